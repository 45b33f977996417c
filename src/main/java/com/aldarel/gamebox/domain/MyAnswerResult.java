/*
 * Holds one page of the user's posts under comments, with tiwen and huida kept beside the paging
 * ints. Each entry mirrors the comment in GameDtailsCommentResult but adds post_id, gamename and
 * gamepic and drops the reply list. It also keeps good and number_reply as Strings rather than
 * ints. No field has a setter, so entries stay as filled.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged questions and answers of the user.
 */
public class MyAnswerResult {
    private CommentsBean comments;

    public CommentsBean getComments() {
        return comments;
    }

    public static class CommentsBean {
        private List<ListsBean> lists;
        private int now_page;
        private int total_page;
        /**
         * tiwen and huida are Strings held once per page, not per entry, and read null when unset.
         */
        private String tiwen;
        private String huida;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public String getTiwen() {
            return tiwen;
        }

        public String getHuida() {
            return huida;
        }

        /**
         * One post. gamescore and isgood are ints that read 0 when absent, while good and
         * number_reply are Strings that read null, so those counters need parsing, e.g. "12" to
         * 12.
         */
        public static class ListsBean {
            private String id;
            /**
             * post_id is a field separate from id; the two are not interchangeable, and either
             * reads null when unset.
             */
            private String post_id;
            private String avatar;
            private String full_name;
            private String content;
            private String createtime;
            private String gamename;
            private String gamepic;
            private int gamescore;
            private String good;
            private int isgood;
            private String number_reply;
            private String vippic;
            private String huiyuanpic;
            /**
             * pic may be null or empty, and each PicBean gives url, width and height as Strings.
             */
            private List<PicBean> pic;
            private DataflagBean dataflag;

            public String getPost_id() {
                return post_id;
            }

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGamepic() {
                return gamepic;
            }

            public int getGamescore() {
                return gamescore;
            }

            public String getGood() {
                return good;
            }

            public int getIsgood() {
                return isgood;
            }

            public String getNumber_reply() {
                return number_reply;
            }

            public String getVippic() {
                return vippic;
            }

            public String getHuiyuanpic() {
                return huiyuanpic;
            }

            public List<PicBean> getPic() {
                return pic;
            }

            public DataflagBean getDataflag() {
                return dataflag;
            }

            /**
             * Has the same fields as the PicBean in GameDtailsCommentResult but is a separate
             * type, so values cannot be passed between the two without copying.
             */
            public static class PicBean {
                private String url;
                private String width;
                private String height;

                public String getUrl() {
                    return url;
                }

                public String getWidth() {
                    return width;
                }

                public String getHeight() {
                    return height;
                }
            }

            /**
             * Likewise a separate copy of the four-String DataflagBean shape, not interchangeable
             * with the one in GameDtailsCommentResult.
             */
            public static class DataflagBean {
                private String fz;
                private String pl;
                private String qd;
                private String th;

                public String getFz() {
                    return fz;
                }

                public String getPl() {
                    return pl;
                }

                public String getQd() {
                    return qd;
                }

                public String getTh() {
                    return th;
                }
            }
        }
    }
}
