/*
 * Declares the public view fields and the inflate and bind entry points of a record row binding
 * for layout item_flea_market_record. It binds the same ListsBean type as the listing row, but
 * exposes only an image and three text views. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that does the work. All paths
 * reach inflateInternal or ViewDataBinding.bind with this layout id, and setData is left to a
 * subclass.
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
 * The four child views are exposed as final fields, so callers need no findViewById.
 */
public abstract class ItemFleaMarketRecordBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iv;
    @NonNull
    public final TextView tvGame;
    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvNickname;
    /**
     * Holds the bound item for getData; a subclass's setData writes it, and it may be null.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean mData;
    /**
     * Only stores the four views; a subclass must pass them in this parameter order.
     */
    protected ItemFleaMarketRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iv,
        TextView tvGame, TextView tvHint, TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iv = iv;
        this.tvGame = tvGame;
        this.tvHint = tvHint;
        this.tvNickname = tvNickname;
    }
    /**
     * A subclass implements this to store the item and schedule the view update.
     */
    public abstract void setData(@Nullable com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean Data);
    @Nullable
    public com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean getData() {
        return mData;
    }
    @NonNull
    public static ItemFleaMarketRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the work is delegated to the four-argument overload with the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFleaMarketRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemFleaMarketRecordBinding>inflateInternal(inflater, com.aldarel.gamebox.R.layout.item_flea_market_record, root, attachToRoot, component);
    }
    @NonNull
    public static ItemFleaMarketRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places the returned root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFleaMarketRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemFleaMarketRecordBinding>inflateInternal(inflater, com.aldarel.gamebox.R.layout.item_flea_market_record, null, false, component);
    }
    @NonNull
    public static ItemFleaMarketRecordBinding bind(@NonNull View view) {
        // For a view already inflated from item_flea_market_record, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemFleaMarketRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast to this type, so the view must come from this layout.
        return (ItemFleaMarketRecordBinding)bind(component, view, com.aldarel.gamebox.R.layout.item_flea_market_record);
    }
}
