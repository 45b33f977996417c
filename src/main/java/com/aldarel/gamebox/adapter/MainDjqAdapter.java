/*
 * Binds coupon entries to main_djq_item rows, showing the coupon amount, the minimum spend as a
 * "满…元可用" label, and the coupon name.
 */
package com.aldarel.gamebox.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MainCouponResult;

import java.util.List;

public class MainDjqAdapter extends BaseQuickAdapter<MainCouponResult.ListsBean, BaseViewHolder> {
    public MainDjqAdapter( List<MainCouponResult.ListsBean> data) {
        super(R.layout.main_djq_item, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainCouponResult.ListsBean item) {
        helper.setText(R.id.money_number,""+item.getCoupon_money());
        // For a pay_money of 100 the label reads "满100元可用", the spend at which the coupon becomes
        // usable.
        helper.setText(R.id.need_money,"满"+item.getPay_money()+"元可用");
        helper.setText(R.id.discount_name,item.getName());
    }
}
