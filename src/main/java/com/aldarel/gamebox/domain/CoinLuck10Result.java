/*
 * Returns status a, message b and the prizes as a list in c, each prize with a title and pic1. The
 * list in c is null, not empty, when the reply lacks it.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Result of ten lucky draws: the prizes won.
 */
public class CoinLuck10Result {
    private String a;
    private String b;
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
        private String title;
        private String pic1;

        public String getTitle() {
            return title;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
