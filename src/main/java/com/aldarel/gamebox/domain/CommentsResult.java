/*
 * Wraps one page of comment items under c, next to a string a. Each item can carry its own
 * pictures, a flag object and a short list of nested replies. Unlike most of these holders,
 * ListsBean has setters. A caller can change an item in place, such as its like count and like
 * state, and every holder of that same list instance sees the change.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of comments or questions on a game, or of the replies to one.
 */
public class CommentsResult {
    /**
     * Kept as a String and never parsed here. Any check on it is a string comparison done by the
     * caller.
     */
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * An int that arrives with the page and defaults to 0 when nothing fills it.
         */
        private int isgame;
        private List<ListsBean> lists;
        /**
         * The paging counters sit inside c, not on the outer object, so reaching them takes getC()
         * first; c itself may be null.
         */
        private int now_page;
        private int total_page;

        public int getIsgame() {
            return isgame;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public static class ListsBean {
            private String id;
            private String avatar;
            private String full_name;
            private String content;
            private String createtime;
            private int gamescore;
            private String gamepic;
            /**
             * Both counts are kept as Strings. Showing them needs no conversion, but arithmetic,
             * such as adding one after a like, needs parsing first; Integer.parseInt throws on
             * null or non-numeric text.
             */
            private String good;
            /**
             * An int beside the String count good; the two are separate fields and stay consistent
             * only if a caller updates both.
             */
            private int isgood;
            private String number_reply;
            private String huiyuanpic;
            private String vippic;
            /**
             * score is a String and gamescore an int. They are independent fields, and neither is
             * derived from the other here.
             */
            private String score;
            private DataflagBean dataflag;
            private List<PicBean> pic;
            /**
             * Nested replies are held in a list whose element type is the lowercase class
             * listscomments. It has only a getter, so it is replaced only when the whole item is
             * filled again.
             */
            private List<listscomments> listscomments;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getFull_name() {
                return full_name;
            }

            public void setFull_name(String full_name) {
                this.full_name = full_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public int getGamescore() {
                return gamescore;
            }

            public void setGamescore(int gamescore) {
                this.gamescore = gamescore;
            }

            /**
             * gamepic can be set but has no getter in this class.
             */
            public void setGamepic(String gamepic) {
                this.gamepic = gamepic;
            }

            public String getGood() {
                return good;
            }

            public void setGood(String good) {
                this.good = good;
            }

            public int getIsgood() {
                return isgood;
            }

            public void setIsgood(int isgood) {
                this.isgood = isgood;
            }

            public String getNumber_reply() {
                return number_reply;
            }

            public void setNumber_reply(String number_reply) {
                this.number_reply = number_reply;
            }

            public String getHuiyuanpic() {
                return huiyuanpic;
            }

            public void setHuiyuanpic(String huiyuanpic) {
                this.huiyuanpic = huiyuanpic;
            }

            public String getVippic() {
                return vippic;
            }

            public void setVippic(String vippic) {
                this.vippic = vippic;
            }

            public String getScore() {
                return score;
            }

            public void setDataflag(DataflagBean dataflag) {
                this.dataflag = dataflag;
            }

            public List<PicBean> getPic() {
                return pic;
            }

            public void setPic(List<PicBean> pic) {
                this.pic = pic;
            }

            public List<listscomments> getListscomments() {
                return listscomments;
            }

            /**
             * Holds four string values, fz, pl, qd and th, that can be set but not read back
             * through this class.
             */
            public static class DataflagBean {
                private String fz;
                private String pl;
                private String qd;
                private String th;

                public void setFz(String fz) {
                    this.fz = fz;
                }

                public void setPl(String pl) {
                    this.pl = pl;
                }

                public void setQd(String qd) {
                    this.qd = qd;
                }

                public void setTh(String th) {
                    this.th = th;
                }
            }

            /**
             * One picture attached to an item. Width and height are Strings with setters only;
             * only url can be read back.
             */
            public static class PicBean {
                private String url;
                private String width;
                private String height;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setWidth(String width) {
                    this.width = width;
                }

                public void setHeight(String height) {
                    this.height = height;
                }
            }

            /**
             * A nested reply carrying only an author name and text, read-only.
             */
            public static class listscomments {
                private String full_name;
                private String content;

                public String getFull_name() {
                    return full_name;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
