/*
 * Entry points that inflate the coupon layout, or attach to an existing one, and return it as a
 * binding object. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with the activity_game_coupon layout id. The short forms fill in DataBindingUtil's default
 * component. The forms without a parent pass null and false, so the view comes back unattached.
 * With no variables and no views with ids, the binding adds no fields of its own.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Binding for activity_game_coupon. The layout declares no variables and no views with ids.
 */
public abstract class ActivityGameCouponBinding extends ViewDataBinding {
    /**
     * The local field count is how many observable fields the binding tracks; the subclass passes
     * zero.
     */
    protected ActivityGameCouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ActivityGameCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding for its root; when
        // attachToRoot is true the view is also added to root.
        return ViewDataBinding.<ActivityGameCouponBinding>inflateInternal(inflater, R.layout.activity_game_coupon, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityGameCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, no container supplies layout params, and the caller must attach the
        // returned root itself.
        return ViewDataBinding.<ActivityGameCouponBinding>inflateInternal(inflater, R.layout.activity_game_coupon, null, false, component);
    }

    @NonNull
    public static ActivityGameCouponBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityGameCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_game_coupon layout.
        return (ActivityGameCouponBinding)bind(component, view, R.layout.activity_game_coupon);
    }
}
