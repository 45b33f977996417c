/*
 * Holds a text status a and one CBean under c, which gathers five lists of four row types plus two
 * text fields, fanli and box_content. card and cardvip share CardBean, cardpay uses CardpayBean
 * and cardgrade uses CardgradeBean. The three card types repeat the same fields, yet only CardBean
 * has is_header. They are separate classes, so code written for one kind cannot take another.
 * UserTitleGiftResult also reuses CardBean for its gift rows.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Gifts, activities and rebate text of one game.
 */
public class WelfareResult {
    private String a;
    private CBean c;

    public String getA() {
        return a;
    }

    public CBean getC() {
        return c;
    }

    /**
     * Any of the five lists may be null or empty, and each needs its own check.
     */
    public static class CBean {
        private List<ListsBean> lists;
        /**
         * card and cardvip are both typed List<CardBean>, so one method taking that type can
         * handle either list.
         */
        private List<CardBean> card;
        private List<CardBean> cardvip;
        private List<CardpayBean> cardpay;
        private List<CardgradeBean> cardgrade;
        /**
         * fanli and box_content are single strings, not lists.
         */
        private String fanli;
        private String box_content;

        public List<ListsBean> getLists() {
            return lists;
        }

        public List<CardBean> getCard() {
            return card;
        }

        public List<CardBean> getCardvip() {
            return cardvip;
        }

        public List<CardpayBean> getCardpay() {
            return cardpay;
        }

        public List<CardgradeBean> getCardgrade() {
            return cardgrade;
        }

        public String getFanli() {
            return fanli;
        }

        public String getBox_content() {
            return box_content;
        }

        public static class ListsBean {
            /**
             * ListsBean rows are flat text: post_title, flag, flag_color and openurl. flag_color
             * is a string with no parsing here, so turning it into a colour is left to whoever
             * reads this field.
             */
            private String post_title;
            private String flag;
            private String flag_color;
            private String openurl;

            public String getPost_title() {
                return post_title;
            }

            public String getFlag() {
                return flag;
            }

            public String getFlag_color() {
                return flag_color;
            }

            public String getOpenurl() {
                return openurl;
            }
        }

        public static class CardBean {
            /**
             * id and remain_num are ints that read 0 when never filled, so a remain_num of 0 and a
             * missing remain_num look the same.
             */
            private int id;
            private String name;
            private String card_image;
            private String excerpt;
            /**
             * end_time is text, with no date parsing in this class.
             */
            private String end_time;
            private String draw_condition;
            private String card_context;
            private int remain_num;
            /**
             * is_header and status are Strings, so compare them with equals rather than ==.
             */
            private String is_header;
            private String status;

            public int getId() {
                return id;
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

            public String getEnd_time() {
                return end_time;
            }

            public String getDraw_condition() {
                return draw_condition;
            }

            public String getCard_context() {
                return card_context;
            }

            public int getRemain_num() {
                return remain_num;
            }

            public String getIs_header() {
                return is_header;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * CardpayBean has every CardBean field except is_header, with the same types.
         */
        public static class CardpayBean {
            private int id;
            private String name;
            private String card_image;
            private String excerpt;
            private String end_time;
            private String draw_condition;
            private String card_context;
            /**
             * remain_num reads 0 when never filled.
             */
            private int remain_num;
            private String status;

            public int getId() {
                return id;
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

            public String getEnd_time() {
                return end_time;
            }

            public String getDraw_condition() {
                return draw_condition;
            }

            public String getCard_context() {
                return card_context;
            }

            public int getRemain_num() {
                return remain_num;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * CardgradeBean matches CardpayBean field for field, but it is a separate class.
         */
        public static class CardgradeBean {
            private int id;
            private String name;
            private String card_image;
            private String excerpt;
            private String end_time;
            private String draw_condition;
            private String card_context;
            /**
             * Like the other card types, remain_num here reads 0 when never filled.
             */
            private int remain_num;
            private String status;

            public int getId() {
                return id;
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

            public String getEnd_time() {
                return end_time;
            }

            public String getDraw_condition() {
                return draw_condition;
            }

            public String getCard_context() {
                return card_context;
            }

            public int getRemain_num() {
                return remain_num;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
