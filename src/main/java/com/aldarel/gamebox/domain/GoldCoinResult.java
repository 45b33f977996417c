/*
 * Holds a and a CBean whose only value, gold, is a String. A caller wanting a number must parse
 * it, and it reads null if unset.
 */
package com.aldarel.gamebox.domain;

/**
 * The user's gold.
 */
public class GoldCoinResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private String gold;

        public String getGold() {
            return gold;
        }
    }
}
