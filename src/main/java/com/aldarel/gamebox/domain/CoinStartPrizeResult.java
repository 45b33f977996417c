/*
 * Holds status a, message b and the winner in c: avatar, user_nicename, treasure_code,
 * treasure_qishu and count, every one a String. Because count is text, a caller that shows it or
 * compares it as a number must parse it and allow for null.
 */
package com.aldarel.gamebox.domain;

/**
 * The winner of a finished coin treasure round.
 */
public class CoinStartPrizeResult {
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
        private String avatar;
        private String user_nicename;
        private String treasure_code;
        private String treasure_qishu;
        private String count;

        public String getAvatar() {
            return avatar;
        }

        public String getUser_nicename() {
            return user_nicename;
        }

        public String getTreasure_code() {
            return treasure_code;
        }

        public String getTreasure_qishu() {
            return treasure_qishu;
        }

        public String getCount() {
            return count;
        }
    }
}
