/*
 * Holds one page of the user's own game comments as nested plain objects. getC() gives a CBean
 * with the page's rows and paging numbers, and each ListsBean row carries the game, the author's
 * display data, the text, counters and a list of PicBean images. No field here has a setter or is
 * assigned in these classes, so each keeps its default of null or 0 unless set from outside.
 * Readers go through getC(), then getLists(), then each row, and any step may return null when the
 * data lacked that key.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the comments the user wrote on games (MyCommentActivity).
 */
public class MyCommentResult extends ABResult {

    /**
     * Null until set from outside; getC() returns it as is, so check it for null before reading
     * the page.
     */
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        /**
         * Primitive ints, so a missing value reads as 0 rather than null; an empty answer gives
         * now_page 0 and total_page 0.
         */
        private int now_page;
        private int total_page;
        /** Number of comments the user wrote in all. */
        private String count;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public String getCount() {
            return count;
        }

        public static class ListsBean {
            private String id;
            /** Id of the game the comment is on. */
            private String gid;
            private String gamename;
            private String gamepic;
            private String avatar;
            private String full_name;
            private String content;
            private String createtime;
            /**
             * gamescore is an int, while counters such as good and number_reply are strings that
             * must be parsed; Integer.parseInt throws on null or an empty string.
             */
            private int gamescore;
            private String good;
            private int isgood;
            private String number_reply;
            private String vippic;
            private String huiyuanpic;
            /**
             * Images attached to the comment; null when absent, and getPic() returns this same
             * list, so changes made through it change this row.
             */
            private List<PicBean> pic;

            public String getId() {
                return id;
            }

            public String getGid() {
                return gid;
            }

            public String getGamename() {
                return gamename;
            }

            public String getGamepic() {
                return gamepic;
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

            /**
             * Width and height are strings; a pixel size needs parsing first, for example
             * Integer.parseInt("640") gives 640.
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
        }
    }
}
