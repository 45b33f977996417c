/*
 * Holds the result code a and a list of rebate application records, each with game, money, two
 * time texts, a state string, an addition and ext_pt.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Rebate applications of the user; state "-1" can be applied again.
 */
public class RebateRecord {
    /**
     * a is text, not a number, and null when absent.
     */
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String gid;
        private String gamename;
        private String image;
        private String money;
        private String time;
        private String uptime;
        /**
         * state is a string, so compare it with equals; "-1".equals(getState()) also handles a
         * null state without throwing.
         */
        private String state;
        private String addition;
        private String ext_pt;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getImage() {
            return image;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }

        public String getUptime() {
            return uptime;
        }

        public String getState() {
            return state;
        }

        public String getAddition() {
            return addition;
        }

        public String getExt_pt() {
            return ext_pt;
        }
    }
}
