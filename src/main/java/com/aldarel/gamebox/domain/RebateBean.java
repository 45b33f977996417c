/*
 * Holds a list c of recharges, each a CBean with game id and name, image, the user's amount, a
 * date and an addition text.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Recharges for which a rebate can be applied.
 */
public class RebateBean {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String gid;
        private String gamename;
        private String image;
        /**
         * The amount is kept as text, for example "648.00"; new BigDecimal("648.00") keeps both
         * decimals, where a double could round.
         */
        private String user_amount;
        private String date;
        private String addition;

        public String getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getImage() {
            return image;
        }

        public String getUser_amount() {
            return user_amount;
        }

        public String getDate() {
            return date;
        }

        public String getAddition() {
            return addition;
        }
    }
}
