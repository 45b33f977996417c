package com.aldarel.gamebox.domain;

/**
 * Answer of claiming a gift pack: the gift code; a is compared as a number.
 */
public class GiftCode {
    private int a;
    private String b;
    private CBean c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * c, and so code, stays null when the answer carries no c; check c before calling
         * getCode().
         */
        private String code;

        public String getCode() {
            return code;
        }
    }
}
