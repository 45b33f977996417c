/*
 * Holds a, b and c, where c carries one page of items with now_page and total_page. Each item has
 * gid, name, price, quantity and image, all Strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged list of mall items that can be exchanged.
 */
public class MallExchangeResult {
    private String a;
    private String b;
    private CBean c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    /**
     * The paging ints read 0 when unset. With now_page 2 and total_page 5, three more pages
     * follow.
     */
    public static class CBean {
        private List<ListsBean> lists;
        private int now_page;
        private int total_page;

        public List<ListsBean> getLists() {
            return lists;
        }

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        /**
         * Shares gid, name, price, quantity and image with MallResult's CBean, so code that draws
         * one can draw the other field by field.
         */
        public static class ListsBean {
            private String name;
            private String price;
            private String quantity;
            private String image;
            private String gid;

            public String getGid() {
                return gid;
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

            public String getImage() {
                return image;
            }
        }
    }
}
