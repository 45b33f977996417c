/*
 * Models one page of games that each carry coupons bought with points. The top level holds the
 * rows and paging numbers, and each ListsBean holds a game's data, its CouponBean list and a
 * selected flag. ListsBean extends BaseObservable so views bound through data binding follow that
 * flag when it changes.
 */
package com.aldarel.gamebox.domain;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.aldarel.gamebox.BR;

import java.util.List;

/**
 * Paged games with coupons that can be bought with recycle points.
 */
public class RecycleCouponResult {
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

    public static class ListsBean extends BaseObservable {
        private String id;
        private String gamename;
        private String gametype;
        private String gamesize;
        private String downloadnum;
        private String pic1;
        private List<String> fuli;
        private List<CouponBean> coupons;
        /**
         * False by default, so each row starts closed until setSelected(true) is called.
         */
        private boolean selected;

        public String getId() {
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

        public String getDownloadnum() {
            return downloadnum;
        }

        public String getPic1() {
            return pic1;
        }

        public List<String> getFuli() {
            return fuli;
        }

        public List<CouponBean> getCoupons() {
            return coupons;
        }

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            // Fires a change for BR.selected so bound views read isSelected() again; the field is
            // set first so they see the new value.
            notifyPropertyChanged(BR.selected);
        }

        public static class CouponBean {
            /**
             * The coupon id is an int, while the game's id above is a string; a missing value
             * becomes 0.
             */
            private int id;
            private String name;
            private String coupon_money;
            private String pay_money;
            /**
             * point_off is text here but an int in RecycleGameGiftResult and RecycleIndexResult;
             * parse it before arithmetic, for example Integer.parseInt("500") gives 500.
             */
            private String point_off;
            private String remain_number;
            private String time;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public String getPay_money() {
                return pay_money;
            }

            public String getPoint_off() {
                return point_off;
            }

            public String getRemain_number() {
                return remain_number;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
