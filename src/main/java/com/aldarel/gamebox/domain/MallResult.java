/*
 * Holds only a list c of mall items, each with gid, image, name, price and quantity as Strings.
 * The list reads null when unset.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Items of the coin mall.
 */
public class MallResult {
    private List<CBean> c;

    public List<CBean> getC() {
        return c;
    }

    /**
     * gid is a String. Compare it with equals, not ==, since two separately filled "7" values need
     * not be the same object.
     */
    public static class CBean {
        private String gid;
        private String image;
        private String name;
        private String price;
        private String quantity;

        public String getGid() {
            return gid;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getQuantity() {
            return quantity;
        }
    }
}
