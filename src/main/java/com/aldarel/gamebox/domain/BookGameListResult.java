/*
 * Carries one page of bookable games in the same shape as the all-games page, with excerpt in
 * place of the second name and the type word. The getters only return fields, with no defaults or
 * checks. When the reply omits them, both page numbers read 0 and every String reads null.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the games open for booking.
 */
public class BookGameListResult {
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
        private String gamename;
        private String pic1;
        private String excerpt;
        private String box_discount;
        private String booking;
        private List<String> fuli;

        public String getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getPic1() {
            return pic1;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getBox_discount() {
            return box_discount;
        }

        public String getBooking() {
            return booking;
        }

        public List<String> getFuli() {
            return fuli;
        }
    }
}
