/*
 * Holds a text status a and one CBean under c with profile text fields and two double totals.
 */
package com.aldarel.gamebox.domain;

/**
 * Member state and counters shown on the user page.
 */
public class VIPResult {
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
         * mobile and id_card are text, with no format check here.
         */
        private String mobile;
        private String id_card;
        private String avatar;
        private String vippic;
        private String huiyuanpic;
        private String supermember;
        /**
         * footprint, reviews, huida_tiwen and good are text, so parse them before doing any
         * arithmetic.
         */
        private String footprint;
        private String reviews;
        private String huida_tiwen;
        private String good;
        /**
         * transaction and recovery are doubles and read 0.0 when never filled. Binary doubles hold
         * most decimal values only approximately, so 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double transaction;
        private double recovery;

        public String getMobile() {
            return mobile;
        }

        public String getId_card() {
            return id_card;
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

        public String getSupermember() {
            return supermember;
        }

        public String getFootprint() {
            return footprint;
        }

        public String getReviews() {
            return reviews;
        }

        public String getHuida_tiwen() {
            return huida_tiwen;
        }

        public String getGood() {
            return good;
        }

        public double getTransaction() {
            return transaction;
        }

        public double getRecovery() {
            return recovery;
        }
    }
}
