/*
 * Typed binding for the item_title_coupon layout: it holds the CouponBean last handed to setData
 * and gives static ways to inflate the layout or wrap a view that is already inflated. All four
 * inflate overloads end in ViewDataBinding.inflateInternal with R.layout.item_title_coupon, and
 * both bind overloads end in ViewDataBinding.bind. The object returned is whatever binding the
 * data binding library maps to that layout, cast to this type.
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
 * Binding for item_title_coupon, one coupon row inside a title coupon group.
 */
public abstract class ItemTitleCouponBinding extends ViewDataBinding {
    /**
     * Read back by getData. Only setData in a subclass writes it, and that setter also schedules
     * the views to refresh.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.CouponBean mData;

    protected ItemTitleCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable com.aldarel.gamebox.domain.CouponBean data);

    @Nullable
    public com.aldarel.gamebox.domain.CouponBean getData() {
        return mData;
    }

    @NonNull
    public static ItemTitleCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component, which is null unless the app installed
        // one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTitleCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTitleCouponBinding>inflateInternal(inflater, R.layout.item_title_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTitleCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTitleCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the layout root is created unattached and its layout params are
        // not resolved against any container.
        return ViewDataBinding.<ItemTitleCouponBinding>inflateInternal(inflater, R.layout.item_title_coupon, null, false, component);
    }

    @NonNull
    public static ItemTitleCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTitleCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_title_coupon layout.
        return (ItemTitleCouponBinding)bind(component, view, R.layout.item_title_coupon);
    }
}
