/*
 * Reads only the payload c, with no status field. Every balance in c, users_point_off included, is
 * kept as a String, so a caller that adds or compares amounts must parse it and handle null.
 */
package com.aldarel.gamebox.domain;

/**
 * The user's balances: platform coins, gold, vouchers, star coins and wallet.
 */
public class CheckPtbResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String money;
        private String gold;
        private String djq;
        private String starcoin;
        private String wallet;
        private String users_point_off;

        public String getMoney() {
            return money;
        }

        public String getGold() {
            return gold;
        }

        public String getDjq() {
            return djq;
        }

        public String getStarcoin() {
            return starcoin;
        }

        public String getWallet() {
            return wallet;
        }

        public String getUsers_point_off() {
            return users_point_off;
        }
    }
}
