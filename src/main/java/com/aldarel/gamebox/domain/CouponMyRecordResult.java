package com.aldarel.gamebox.domain;

/**
 * Answer of the coupon record request; no field of it is read.
 */
public class CouponMyRecordResult {
}
