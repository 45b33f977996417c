/*
 * Holds a text status a and one CBean under c with membership fields, an int vipgetcoupon and a
 * list of TaskBean rows. Apart from vipgetcoupon and the task list, every CBean field is a String.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Member centre: level, experience and member tasks.
 */
public class VipCencerResult {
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
         * isvip is text, so testing it needs equals on strings.
         */
        private String isvip;
        /**
         * vipgetcoupon is the only int in CBean and reads 0 when never filled.
         */
        private int vipgetcoupon;
        private String avatar;
        private String user_nicename;
        private String endtime;
        private String vippic;
        private String huiyuanpic;
        private String additionalgold;
        private String jiazhi;
        /**
         * todayexp, userexp, nextexp and nowexp are text, so a ratio of two of them needs parsing
         * first. With "30" and "120", Integer.parseInt gives 30 and 120. In int arithmetic 30 /
         * 120 is 0, so cast to double to get 0.25, and guard against a parsed divisor of 0.
         */
        private String todayexp;
        private String userexp;
        private String nextexp;
        private String nowexp;
        /**
         * nowlevel and nextlevel are text as well.
         */
        private String nowlevel;
        private String nextlevel;
        /**
         * task reads null when never filled.
         */
        private List<TaskBean> task;

        public String getIsvip() {
            return isvip;
        }

        public int getVipgetcoupon() {
            return vipgetcoupon;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getVippic() {
            return vippic;
        }

        public String getHuiyuanpic() {
            return huiyuanpic;
        }

        public String getAdditionalgold() {
            return additionalgold;
        }

        public String getJiazhi() {
            return jiazhi;
        }

        public String getTodayexp() {
            return todayexp;
        }

        public String getUserexp() {
            return userexp;
        }

        public String getNextexp() {
            return nextexp;
        }

        public String getNowexp() {
            return nowexp;
        }

        public String getNowlevel() {
            return nowlevel;
        }

        public String getNextlevel() {
            return nextlevel;
        }

        public List<TaskBean> getTask() {
            return task;
        }

        /**
         * Every TaskBean field, finished included, is a String.
         */
        public static class TaskBean {
            private String title;
            private String image_box;
            private String integral;
            private String additional;
            private String finished;

            public String getTitle() {
                return title;
            }

            public String getImage_box() {
                return image_box;
            }

            public String getIntegral() {
                return integral;
            }

            public String getAdditional() {
                return additional;
            }

            public String getFinished() {
                return finished;
            }
        }
    }
}
