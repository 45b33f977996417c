/*
 * One page of posts or comments, reached as getC().getLists(), with nowpage and totalpage telling
 * the caller where that page sits. Each ListsBean is one row holding author fields, text, counters
 * and a single picture. Only good and is_good can be changed after the values come in, through
 * their setters; every other field stays as filled.
 */
package com.aldarel.gamebox.ui.post;

import java.util.List;

/**
 * Paged posts or comments.
 */
public class PostListResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        /**
         * Both page numbers are ints and read 0 when absent. Comparing nowpage with totalpage is
         * left to the caller.
         */
        private int nowpage;
        private int totalpage;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNowpage() {
            return nowpage;
        }

        public int getTotalpage() {
            return totalpage;
        }

        public static class ListsBean {
            private String id;
            private String uid;
            private String topicid;
            private String avatar;
            private String user_nicename;
            private String full_name;
            private String vippic;
            private String huiyuanpic;
            private String title;
            private String content;
            private String createtime;
            /**
             * The like count and the like flag are strings, so any update through the setters
             * below must write strings too.
             */
            private String good;
            private String is_good;
            private String total;
            private String share;
            /**
             * One PicBean rather than a list as in PostDetailResult. It is null for a row that
             * arrived without a picture.
             */
            private PicBean pic;

            public String getId() {
                return id;
            }

            public String getUid() {
                return uid;
            }

            public String getTopicid() {
                return topicid;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getUser_nicename() {
                return user_nicename;
            }

            public String getFull_name() {
                return full_name;
            }

            public String getVippic() {
                return vippic;
            }

            public String getHuiyuanpic() {
                return huiyuanpic;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getGood() {
                return good;
            }

            /**
             * Changes this row in place and does nothing else, so any view showing the row must be
             * redrawn separately.
             */
            public void setGood(String good) {
                this.good = good;
            }

            public String getIs_good() {
                return is_good;
            }

            public void setIs_good(String is_good) {
                this.is_good = is_good;
            }

            public String getTotal() {
                return total;
            }

            public String getShare() {
                return share;
            }

            public PicBean getPic() {
                return pic;
            }

            public static class PicBean {
                private String url;
                /**
                 * Width and height read 0 when missing, so guard any ratio worked out from them.
                 */
                private int width;
                private int height;

                public String getUrl() {
                    return url;
                }

                public int getWidth() {
                    return width;
                }

                public int getHeight() {
                    return height;
                }
            }
        }
    }
}
