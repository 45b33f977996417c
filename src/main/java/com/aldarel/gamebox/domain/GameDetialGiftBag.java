/*
 * Scopes the gift pack row type: neither the outer class nor CBean has fields, only the nested
 * ListsBean, whose fields are all read-only Strings.
 */
package com.aldarel.gamebox.domain;

/**
 * The gift packs of a game.
 */
public class GameDetialGiftBag {
    public static class CBean {
        public static class ListsBean {
            private String name;
            private String excerpt;
            private String card_image;
            /**
             * remain_num and status are Strings, so any count or state check compares text unless
             * a caller parses it first.
             */
            private String remain_num;
            private String status;

            public String getName() {
                return name;
            }

            public String getExcerpt() {
                return excerpt;
            }

            public String getCard_image() {
                return card_image;
            }

            public String getRemain_num() {
                return remain_num;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
