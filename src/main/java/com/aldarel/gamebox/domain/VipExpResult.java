/*
 * Holds a text status a and one CBean under c with a page of ListsBean rows and the int counters
 * now_page and total_page. Each row is flat, with four text fields.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged member experience records.
 */
public class VipExpResult {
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
        /**
         * Both page counters default to 0 when never filled.
         */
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
             * ytime, htime, exp and remarks are all text, so exp must be parsed before it is
             * summed.
             */
            private String ytime;
            private String htime;
            private String exp;
            private String remarks;

            public String getYtime() {
                return ytime;
            }

            public String getHtime() {
                return htime;
            }

            public String getExp() {
                return exp;
            }

            public String getRemarks() {
                return remarks;
            }
        }
    }
}
