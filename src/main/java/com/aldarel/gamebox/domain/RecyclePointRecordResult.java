/*
 * One page of point changes. getC() returns a DataBean holding the rows and paging numbers, and
 * each ListsBean has a title, a signed point text and a time.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged records of recycle points.
 */
public class RecyclePointRecordResult {
    private DataBean c;

    public DataBean getC() {
        return c;
    }

    public static class DataBean {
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

        /** One change of the points: what it was for, the signed amount ("+320", "-100") and when. */
        public static class ListsBean {
            private String title;
            /**
             * Integer.parseInt accepts a leading sign, so "+320" gives 320 and "-100" gives -100;
             * null or "" throws NumberFormatException.
             */
            private String point;
            private String time;

            public String getTitle() {
                return title;
            }

            public String getPoint() {
                return point;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
