/*
 * Declares the public view fields and the inflate and bind entry points of the listing row binding
 * for layout item_flea_market. The bound item is a RecycleListResult.CBean.ListsBean. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overload that does the work. All paths reach inflateInternal or ViewDataBinding.bind with the
 * same layout id, and the view updates live in ItemFleaMarketBindingImpl.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Callers reach these six views through final fields; btnRecycle has no expression, but it is
 * exposed for click handling in code.
 */
public abstract class ItemFleaMarketBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnRecycle;
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView tvGame;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvSuffix;
    /**
     * Holds the bound item; it is written by the subclass's setData and may be null.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean mData;
    /**
     * Only stores the views; ItemFleaMarketBindingImpl casts its bindings array in exactly this
     * parameter order.
     */
    protected ItemFleaMarketBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnRecycle,
        ImageView iv, TextView tvGame, TextView tvHint, TextView tvNickname, TextView tvSuffix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecycle = btnRecycle;
        this.iv = iv;
        this.tvGame = tvGame;
        this.tvHint = tvHint;
        this.tvNickname = tvNickname;
        this.tvSuffix = tvSuffix;
    }
    /**
     * The subclass stores the item and marks the binding dirty, so the views change on the next
     * pass rather than at once.
     */
    public abstract void setData(@Nullable com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean Data);
    @Nullable
    public com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean getData() {
        return mData;
    }
    @NonNull
    public static ItemFleaMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the work is delegated to the four-argument overload with the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFleaMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemFleaMarketBinding>inflateInternal(inflater, com.aldarel.gamebox.R.layout.item_flea_market, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFleaMarketBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller must place the returned root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFleaMarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemFleaMarketBinding>inflateInternal(inflater, com.aldarel.gamebox.R.layout.item_flea_market, null, false, component);
    }
    @NonNull
    public static ItemFleaMarketBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFleaMarketBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, so the view must come from this layout.
        return (ItemFleaMarketBinding)bind(component, view, com.aldarel.gamebox.R.layout.item_flea_market);
    }
}
