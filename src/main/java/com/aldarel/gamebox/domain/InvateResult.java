package com.aldarel.gamebox.domain;

/**
 * The user's invite totals: friends invited and gold earned.
 */
public class InvateResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * number and money are Strings; parse them before doing arithmetic with them.
         */
        private String number;
        private String money;

        public String getNumber() {
            return number;
        }

        public String getMoney() {
            return money;
        }
    }
}
