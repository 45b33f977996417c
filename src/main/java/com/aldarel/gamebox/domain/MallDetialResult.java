/*
 * c is a list even for one item, so a caller reading a single item's detail must index it and
 * guard against null or empty.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Detail of one mall item.
 */
public class MallDetialResult {
    private String a;
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public List<CBean> getC() {
        return c;
    }

    /**
     * quantity and price are Strings. Parse them before comparing, e.g. a price "50" against gold
     * "120".
     */
    public static class CBean {
        private String image;
        private String name;
        private String quantity;
        private String price;
        private String details;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getPrice() {
            return price;
        }

        public String getDetails() {
            return details;
        }
    }
}
