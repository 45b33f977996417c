/*
 * Holds one page of trade listings under c, with the paging counters kept beside the list. Each
 * listing is read-only.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of account trade listings.
 */
public class DealBean {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        /**
         * Null when the page carries no list, so a caller should check it before adapting it.
         */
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

        public static class ListsBean {
            private String id;
            private String title;
            private String gamename;
            private String pic;
            private String pic1;
            /**
             * The price is kept as a String, so sorting or summing listings needs parsing first.
             */
            private String prices;
            /**
             * sell is the only int among the listing fields and defaults to 0 when absent.
             */
            private int sell;
            private String time;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getGamename() {
                return gamename;
            }

            public String getPic() {
                return pic;
            }

            public String getPic1() {
                return pic1;
            }

            public String getPrices() {
                return prices;
            }

            public int getSell() {
                return sell;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
