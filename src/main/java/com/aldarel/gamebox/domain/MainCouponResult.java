/*
 * Holds only a list of coupons, each with coupon_money, pay_money and name as Strings. Comparing
 * amounts needs parsing, because as text "9" sorts after "10".
 */
package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * Coupons shown on the home page banner.
 */
public class MainCouponResult {
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private String coupon_money;
        private String pay_money;
        private String name;

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getName() {
            return name;
        }
    }
}
