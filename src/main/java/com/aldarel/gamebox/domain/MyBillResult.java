/*
 * Holds a and c, where c carries one page of records with now_page and total_page. Each record has
 * time, money and remark as Strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged bill records of coins or money.
 */
public class MyBillResult {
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

        /**
         * money is a String, so totals need parsing, e.g. "-5" and "20" sum to 15. A value such as
         * "abc" makes Double.parseDouble throw.
         */
        public static class ListsBean {
            private String time;
            private String money;
            private String remark;

            public String getTime() {
                return time;
            }

            public String getMoney() {
                return money;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
