/*
 * Gives typed access to the views of the game-coupon dialog layout: a get button, a close image, a
 * VIP row, a RecyclerView and three text views. The static inflate overloads build the layout and
 * return its binding, and bind wraps a view that is already inflated. Every overload ends in a
 * ViewDataBinding helper called with R.layout.dialog_game_coupon. No bindable variables are
 * declared, so callers fill the views directly through the public fields.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;

@SuppressWarnings("unchecked")
public abstract class DialogGameCouponBinding extends ViewDataBinding {
    @NonNull
    public final Button btnGet;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout llVip;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvCouponNumber;

    @NonNull
    public final TextView tvCouponWorth;

    @NonNull
    public final TextView tvTitle;

    /**
     * Receives the view references already resolved from the layout and keeps them in final
     * fields, so they stay fixed for the life of the binding. The first three arguments pass
     * unchanged to ViewDataBinding.
     */
    protected DialogGameCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnGet, ImageView ivClose, LinearLayout llVip, RecyclerView rv,
        TextView tvCouponNumber, TextView tvCouponWorth, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGet = btnGet;
        this.ivClose = ivClose;
        this.llVip = llVip;
        this.rv = rv;
        this.tvCouponNumber = tvCouponNumber;
        this.tvCouponWorth = tvCouponWorth;
        this.tvTitle = tvTitle;
    }

    /**
     * Uses the default binding component. When attachToRoot is true the new view is added to root;
     * otherwise root, if given, only supplies layout parameters.
     */
    @NonNull
    public static DialogGameCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGameCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogGameCouponBinding>inflateInternal(inflater, R.layout.dialog_game_coupon, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * to a window or container itself.
     */
    @NonNull
    public static DialogGameCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGameCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogGameCouponBinding>inflateInternal(inflater, R.layout.dialog_game_coupon, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from dialog_game_coupon, using the default binding
     * component.
     */
    public static DialogGameCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGameCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed to dialog_game_coupon, which is what makes the cast to this type
        // line up.
        return (DialogGameCouponBinding)bind(component, view, R.layout.dialog_game_coupon);
    }
}
