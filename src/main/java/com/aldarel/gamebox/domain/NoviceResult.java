/*
 * The outer class has no fields of its own and only names the ListsBean type: one gift for new
 * players with ids, name, card image, excerpt, remaining count and status.
 */
package com.aldarel.gamebox.domain;

/**
 * Gifts for new players.
 */
public class NoviceResult {

    public static class ListsBean {
        private String id;
        private String lastid;
        private String name;
        private String card_image;
        private String excerpt;
        /**
         * remain_num is text here, while RecycleGameGiftResult keeps its remain_num as an int;
         * parse it before comparing.
         */
        private String remain_num;
        private int status;

        public String getId() {
            return id;
        }

        public String getLastid() {
            return lastid;
        }

        public String getName() {
            return name;
        }

        public String getCard_image() {
            return card_image;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public int getStatus() {
            return status;
        }
    }
}
