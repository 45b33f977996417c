/*
 * Holds one page. c groups a list of entries with now_page and total_page, and each entry has
 * payusername, gold and time, all Strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the gold earned from invited friends.
 */
public class InviteIncomeResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    /**
     * now_page and total_page are ints that read 0 when unset, so an empty answer gives page 0 of
     * 0; lists is then null rather than empty.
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
         * gold is a String, so summing entries needs parsing, e.g. "5" and "10" give 15.
         */
        public static class ListsBean {
            private String payusername;
            private String gold;
            private String time;

            public String getPayusername() {
                return payusername;
            }

            public String getGold() {
                return gold;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
