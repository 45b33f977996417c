/*
 * Holds one page of gifts for a single game. The game's picture, type and size sit at the top
 * level with the paging numbers, and each ListsBean gives a gift id, excerpt, point cost and
 * remaining count.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged gifts of one game that can be bought with recycle points.
 */
public class RecycleGameGiftResult {
    private List<ListsBean> lists;
    private int now_page;
    private int total_page;
    /** The game, shown in the screen's header. */
    private String gamename;
    private String pic1;
    private String gametype;
    private String gamesize;

    public List<ListsBean> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }

    public String getGamename() {
        return gamename;
    }

    public String getPic1() {
        return pic1;
    }

    public String getGametype() {
        return gametype;
    }

    public String getGamesize() {
        return gamesize;
    }

    public static class ListsBean {
        private int cid;
        private String excerpt;
        /**
         * point_off and remain_num are ints, so they compare directly, for example remain_num 0
         * against 3; missing values also read as 0.
         */
        private int point_off;
        private int remain_num;

        public int getCid() {
            return cid;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public int getPoint_off() {
            return point_off;
        }

        public int getRemain_num() {
            return remain_num;
        }
    }
}
