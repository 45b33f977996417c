/*
 * Declares the typed binding for item_game_coupon: a bindable CouponBean field, an abstract setter
 * the generated subclass implements, and static inflate and bind factories. Factories without a
 * component use DataBindingUtil's default and forward to the component overloads. Those pass
 * R.layout.item_game_coupon to the library so it constructs the concrete binding for that layout.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Binding for item_game_coupon, one coupon row of the game coupon dialog.
 */
public abstract class ItemGameCouponBinding extends ViewDataBinding {
    @Bindable
    protected com.aldarel.gamebox.domain.CouponBean mData;

    protected ItemGameCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the bean, mark the row dirty and request a rebind. Null is accepted
     * and produces null texts.
     */
    public abstract void setData(@Nullable com.aldarel.gamebox.domain.CouponBean data);

    @Nullable
    public com.aldarel.gamebox.domain.CouponBean getData() {
        return mData;
    }

    @NonNull
    public static ItemGameCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root. With false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ItemGameCouponBinding>inflateInternal(inflater, R.layout.item_game_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGameCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGameCouponBinding>inflateInternal(inflater, R.layout.item_game_coupon, null, false, component);
    }

    @NonNull
    public static ItemGameCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGameCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_game_coupon layout.
        return (ItemGameCouponBinding)bind(component, view, R.layout.item_game_coupon);
    }
}
