/*
 * Pages through the user's draw prizes: status a sits beside c, and c holds lists with now_page
 * and total_page. Each entry is just two Strings, lottery_log_cont and lottery_log_time.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the user's prizes from the lucky draw.
 */
public class CoinDrawMyPrizeResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;
        private int now_page;
        /**
         * Ints that default to 0, so a reply without paging reads as page 0 of 0.
         */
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
            private String lottery_log_cont;
            private String lottery_log_time;

            public String getLottery_log_cont() {
                return lottery_log_cont;
            }

            public String getLottery_log_time() {
                return lottery_log_time;
            }
        }
    }
}
