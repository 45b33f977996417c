/*
 * Unlike most paged answers here, lists, now_page and total_page sit at the top level rather than
 * inside c. Each article holds id, post_title, post_date, pic1 and openurl as Strings.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged news and activity articles.
 */
public class MessageNewsResult {
    private List<ListsBean> lists;
    /**
     * Both paging ints read 0 when unset, so an empty answer looks like page 0 of 0.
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
        private String post_title;
        private String post_date;
        private String pic1;
        private String openurl;

        public String getId() {
            return id;
        }

        public String getPost_title() {
            return post_title;
        }

        public String getPost_date() {
            return post_date;
        }

        public String getPic1() {
            return pic1;
        }

        public String getOpenurl() {
            return openurl;
        }
    }
}
