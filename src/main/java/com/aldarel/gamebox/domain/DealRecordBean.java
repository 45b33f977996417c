/*
 * Holds one page of the user's trade records under c, with int paging counters. Each record adds a
 * status, a status label and an auditing remark to the listing fields.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the user's trade records.
 */
public class DealRecordBean {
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
         * Both counters are ints defaulting to 0, as in DealBean.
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
            private String id;
            private String title;
            private String gamename;
            private String pic;
            private String pic1;
            private String prices;
            private String time;
            /**
             * status has a setter, and so does its display text status_str. Changing one does not
             * update the other, so a caller must set both to keep them consistent.
             */
            private String status;
            private String status_str;
            /**
             * A String with only a getter; it is null when the record has none.
             */
            private String auditing_remark;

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

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus_str() {
                return status_str;
            }

            public void setStatus_str(String status_str) {
                this.status_str = status_str;
            }

            public String getAuditing_remark() {
                return auditing_remark;
            }
        }
    }
}
