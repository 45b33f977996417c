package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * The user's accounts in one game and what recycling each gives (account recycling screen).
 */
public class AccountDetailResult {
    private String a;
    private String b;
    /**
     * The getter returns this list itself, not a copy. It reads null when unfilled.
     */
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String nickname;
        private String prices;

        public String getNickname() {
            return nickname;
        }

        public String getPrices() {
            return prices;
        }
    }
}
