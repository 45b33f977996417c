/*
 * Wraps a paged list of VIP records one level deeper than the game pages: a status string a sits
 * beside c, and c holds the list with its page counters. Reading a record means calling
 * getC().getLists(), and either step can return null.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the user's VIP purchase records.
 */
public class BuyVipRecordResult {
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
            /**
             * An int, unlike the time fields, so it reads 0 when the reply leaves it out.
             */
            private int type;
            private String addtime;
            private String gettime;
            private String endtime;

            public int getType() {
                return type;
            }

            public String getAddtime() {
                return addtime;
            }

            public String getGettime() {
                return gettime;
            }

            public String getEndtime() {
                return endtime;
            }
        }
    }
}
