/*
 * Holds an int a and a list of notices, each with username, gamename and money as Strings. Because
 * a is an int, an unset value reads 0 and never equals 1.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Rebate notices scrolled on the home page; a is 1 on success.
 */
public class MarqueeResult {
    private int a;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String username;
        private String gamename;
        private String money;

        public String getUsername() {
            return username;
        }

        public String getGamename() {
            return gamename;
        }

        public String getMoney() {
            return money;
        }
    }
}
