/*
 * Keeps the wheel entries as a list in c with no status field; each entry is a title String and a
 * show String.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * The prizes on the lucky draw wheel.
 */
public class CoinDrawPrizeResult {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        private String title;
        private String show;

        public String getTitle() {
            return title;
        }

        public String getShow() {
            return show;
        }
    }
}
