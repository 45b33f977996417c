/*
 * One page of recycle records. getC() gives a CBean with paging numbers and a list, and each
 * ListsBean has an id, game, nickname, picture, title, prices, time, and a status held both as an
 * int and as text.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Records of recycled accounts.
 */
public class RecycleRecordResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private int now_page;
        private int total_page;
        private List<ListsBean> lists;

        public int getNow_page() {
            return now_page;
        }

        public int getTotal_page() {
            return total_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String id;
            private String gamename;
            private String nickname;
            private String pic1;
            private String title;
            /**
             * prices is text, for example "25.00"; parse it before arithmetic.
             */
            private String prices;
            private String time;
            /**
             * status is an int code, with status_str as text beside it; when status is absent it
             * reads 0, so a missing value looks the same as code 0.
             */
            private int status;
            private String status_str;

            public String getId() {
                return id;
            }

            public String getGamename() {
                return gamename;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPic1() {
                return pic1;
            }

            public String getTitle() {
                return title;
            }

            public String getPrices() {
                return prices;
            }

            public String getTime() {
                return time;
            }

            public int getStatus() {
                return status;
            }

            public String getStatus_str() {
                return status_str;
            }
        }
    }
}
