/*
 * Has no fields itself and only scopes the nested CBean, a read-only game row of four strings.
 */
package com.aldarel.gamebox.domain;

/**
 * Holder of the game filter row type.
 */
public class FilterGameBean {
    public static class CBean {
        private String gamename;
        private String otherpay;
        /**
         * flag is a String, so checks on it are text comparisons.
         */
        private String flag;
        private String pic;

        public String getGamename() {
            return gamename;
        }

        public String getOtherpay() {
            return otherpay;
        }

        public String getFlag() {
            return flag;
        }

        public String getPic() {
            return pic;
        }
    }
}
