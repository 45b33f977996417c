package com.aldarel.gamebox.domain;

/**
 * A game coupon: amount, minimum spend and how many remain.
 */
public class CouponBean {
    /**
     * All four fields are strings, including the amounts and remain_number; parse them before
     * arithmetic or comparison.
     */
    private String id;
    private String coupon_money;
    private String pay_money;
    private String remain_number;

    public String getId() {
        return id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getRemain_number() {
        return remain_number;
    }
}
