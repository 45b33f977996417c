/*
 * Holds a and a list of games found, each with id, gamename, pic1 and the int isusedk.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Games found by name in the coupon search dialog.
 */
public class LookUpCdkGameResult {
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
        private String pic1;
        /**
         * isusedk is an int that reads 0 when absent, so an unset value cannot be told apart from
         * a sent 0.
         */
        private int isusedk;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public int getIsusedk() {
            return isusedk;
        }
    }
}
