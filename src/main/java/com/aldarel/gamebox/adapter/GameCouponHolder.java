/*
 * View holder that binds its item view to the generated coupon binding as it is built, so that
 * adapters reach the coupon views through getDataBinding.
 */
package com.aldarel.gamebox.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.databinding.ItemGameCouponBinding;

/**
 * Description:优惠券ViewHolder
 */
public class GameCouponHolder extends BaseViewHolder {

    ItemGameCouponBinding binding;

    public ItemGameCouponBinding getDataBinding() {
        return binding;
    }

    /**
     * Replaces the binding created in the constructor; getDataBinding returns whatever was set
     * last.
     */
    public void setBinding(ItemGameCouponBinding binding) {
        this.binding = binding;
    }

    public GameCouponHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }
}
