/*
 * One page of games with a point value each. The top level holds the rows and paging numbers, and
 * each ListsBean has an int id, name, type, size, picture and an int point_off.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged games offered for recycle points.
 */
public class RecycleIndexResult {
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
        private int id;
        private String gamename;
        private String gametype;
        private String gamesize;
        private String pic1;
        /**
         * An int, so it can be summed or compared without parsing; it reads 0 when the data lacks
         * it, which cannot be told apart from a real 0.
         */
        private int point_off;

        public int getId() {
            return id;
        }

        public String getGamename() {
            return gamename;
        }

        public String getGametype() {
            return gametype;
        }

        public String getGamesize() {
            return gamesize;
        }

        public String getPic1() {
            return pic1;
        }

        public int getPoint_off() {
            return point_off;
        }
    }
}
