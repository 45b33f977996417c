/*
 * Holds the list of games that coins can be exchanged into, under c, beside a string a.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Games into which coins can be exchanged.
 */
public class ExchangeGameResult {
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String id;
        private String gamename;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        /**
         * Returns gamename so that anything that shows an object through toString, such as a text
         * list, shows the game name. It returns null when gamename was never filled.
         */
        @Override
        public String toString() {
            return gamename;
        }
    }
}
