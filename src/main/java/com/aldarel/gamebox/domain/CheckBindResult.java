/*
 * Nests the binding data in c under status a. Inside c, state and check are ints that read 0 when
 * absent, while phoneNumber and qq are Strings that read null.
 */
package com.aldarel.gamebox.domain;

/**
 * The user's phone and QQ binding state.
 */
public class CheckBindResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private int state;
        private int check;
        private String phoneNumber;
        private String qq;

        public int getState() {
            return state;
        }

        public int getCheck() {
            return check;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getQq() {
            return qq;
        }
    }
}
