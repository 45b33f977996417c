/*
 * Holds one page of a users list as its getters return it: the user rows under c, together with
 * the current and last page numbers that tell PersonActivity whether to ask for more.
 */
package com.aldarel.gamebox.ui.post;

import java.util.List;

/**
 * Paged list of the users who follow the logged-in user, or whom the logged-in user follows.
 */
public class FansResult {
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

    public static class CBean {
        private List<ListsBean> lists;
        /**
         * PersonActivity stops asking for more once nowpage is at least totalpage, e.g. 2 of 2.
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
            private String uid;
            private String username;
            /**
             * PersonActivity shows user_nicename and falls back to username when the nickname is
             * null or empty.
             */
            private String user_nicename;
            private String avatar;

            public String getUid() {
                return uid;
            }

            public String getUsername() {
                return username;
            }

            public String getUser_nicename() {
                return user_nicename;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
