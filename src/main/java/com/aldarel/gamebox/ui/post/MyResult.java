/*
 * Holds one profile answer for PersonActivity: under c, the user's uid and names, the avatar and
 * two badge image links, the post, follow and fans counts, and the flag that says whether the
 * viewer follows this user.
 */
package com.aldarel.gamebox.ui.post;

/**
 * Profile of a post author: name, avatar, badges, counters and whether the viewer follows them.
 */
public class MyResult {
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
        private String uid;
        private String username;
        private String user_nicename;
        private String avatar;
        /**
         * A non-empty vippic makes PersonActivity show both badge images and draw the name in red;
         * huiyuanpic only fills the second badge.
         */
        private String vippic;
        private String huiyuanpic;
        private int post_num;
        private int care_num;
        private int fans_num;
        /**
         * Only "1" counts as followed; any other value, null included, shows the follow button.
         */
        private String is_care;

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

        public String getVippic() {
            return vippic;
        }

        public String getHuiyuanpic() {
            return huiyuanpic;
        }

        public int getPost_num() {
            return post_num;
        }

        public int getCare_num() {
            return care_num;
        }

        public int getFans_num() {
            return fans_num;
        }

        public String getIs_care() {
            return is_care;
        }
    }
}
