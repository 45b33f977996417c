/*
 * Read-only data holder with no constructor or setters, so every field keeps its default (null, or
 * 0 for the picture sizes) unless it is filled from outside the class. Callers reach the post
 * through getC(), then its pictures through getPic() and its likers through getGood_lists(). Any
 * of these can be null when absent, so check each level before going deeper.
 */
package com.aldarel.gamebox.ui.post;

import java.util.List;

/**
 * A post with its pictures and the users who liked it.
 */
public class PostDetailResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    /**
     * Author, text and counters of the post. good, total and is_good are held as strings, so a
     * caller that needs a number or a flag must parse them and handle null.
     */
    public static class CBean {
        private String id;
        private String uid;
        private String avatar;
        private String user_nicename;
        private String full_name;
        private String vippic;
        private String huiyuanpic;
        private String createtime;
        private String good;
        private String total;
        private String is_good;
        private String title;
        private String content;
        /**
         * The row in PostListResult carries one picture, but the detail carries every picture as a
         * list.
         */
        private List<PicBean> pic;
        private List<GoodListsBean> good_lists;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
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

        public String getCreatetime() {
            return createtime;
        }

        public String getGood() {
            return good;
        }

        public String getTotal() {
            return total;
        }

        public String getIs_good() {
            return is_good;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public List<PicBean> getPic() {
            return pic;
        }

        public List<GoodListsBean> getGood_lists() {
            return good_lists;
        }

        public static class PicBean {
            private String url;
            /**
             * Sizes are plain ints, so a missing value reads as 0. A caller working out an aspect
             * ratio from them must guard against dividing by zero.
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

        /**
         * One entry of good_lists, with its own avatar separate from the post author's avatar in
         * the outer class.
         */
        public static class GoodListsBean {
            private String user_id;
            private String username;
            private String avatar;

            public String getUser_id() {
                return user_id;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
