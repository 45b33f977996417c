package com.aldarel.gamebox.domain;

import java.util.List;

/**
 * One page of the coupons of a game.
 */
public class GameCouponResult {
    /**
     * Holds the package-level CouponBean, whose amounts are strings; lists is null unless filled.
     */
    private List<CouponBean> lists;
    private int now_page;
    private int total_page;

    public List<CouponBean> getLists() {
        return lists;
    }

    public int getNow_page() {
        return now_page;
    }

    public int getTotal_page() {
        return total_page;
    }
}
