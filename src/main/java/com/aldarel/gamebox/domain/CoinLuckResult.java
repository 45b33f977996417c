/*
 * Holds status a, message b and a payload c whose only field is the String info.
 */
package com.aldarel.gamebox.domain;

/**
 * Result of one lucky draw.
 */
public class CoinLuckResult {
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
        private String info;

        public String getInfo() {
            return info;
        }
    }
}
