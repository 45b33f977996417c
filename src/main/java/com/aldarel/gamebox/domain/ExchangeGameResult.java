package com.aldarel.gamebox.domain;

/**
 * Games into which coins can be exchanged.
 */
public class ExchangeGameResult {
    public static class CBean {
        private String id;
        private String gamename;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        @Override
        public String toString() {
            return gamename;
        }
    }
}
