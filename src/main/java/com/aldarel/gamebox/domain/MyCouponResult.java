/*
 * Describes one page of the user's coupons, grouped by game. The top level holds the rows and
 * paging numbers, and each ListsBean pairs one GameBean with its CouponBean list and a selected
 * flag that the screen can flip. Unlike most results here there is no c wrapper, so the lists sit
 * directly on this object.
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Paged coupons of the user, grouped by game.
 */
public class MyCouponResult {
    /**
     * Null if the data had no lists; getLists() returns this same list, not a copy.
     */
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
        private GameBean game;
        private List<CouponBean> coupon;
        /**
         * The only field with a setter; it defaults to false, so every row starts unselected.
         */
        private boolean selected;

        public GameBean getGame() {
            return game;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * Sets the flag without any change event, so a view showing it does not redraw by itself;
         * the caller has to refresh the row.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public static class GameBean {
            private String gamename;
            private String gametype;
            private String gamesize;
            private String downloadnum;
            private String coupon;
            private String pic1;
            private List<String> fuli;

            public String getGamename() {
                return gamename;
            }

            public String getGametype() {
                return gametype;
            }

            public String getGamesize() {
                return gamesize;
            }

            public String getDownloadnum() {
                return downloadnum;
            }

            public String getCoupon() {
                return coupon;
            }

            public String getPic1() {
                return pic1;
            }

            public List<String> getFuli() {
                return fuli;
            }
        }

        /**
         * All money values are strings, for example coupon_money "10" and pay_money "100"; compare
         * them only after parsing, since "9" sorts after "10" as text.
         */
        public static class CouponBean {
            private String coupon_money;
            private String pay_money;
            private String coupon_name;
            private String nickname;
            private String time;

            public String getCoupon_money() {
                return coupon_money;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
