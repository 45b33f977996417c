package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * The picture shown in a window over the home page.
 */
public class HomePicWindowResult {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    public static class CBean {
        /**
         * slide_status is an int beside the picture; it reads 0 when the key is absent, the same
         * as an explicit 0.
         */
        private int slide_status;
        private String slide_pic;

        public int getSlide_status() {
            return slide_status;
        }

        public String getSlide_pic() {
            return slide_pic;
        }
    }
}
