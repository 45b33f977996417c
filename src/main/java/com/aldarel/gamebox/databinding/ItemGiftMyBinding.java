/*
 * Typed handle for the item_gift_my layout. It exposes the two views that have ids, the nested
 * RecyclerView and the expand arrow, and it holds the bound row bean. The static factories either
 * inflate a new row or wrap an existing view through the data binding runtime, which builds the
 * concrete subclass. That subclass implements setData and turns the bean into view state.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;

/**
 * Binding for item_gift_my, one gift group of the user: a header that expands or folds the
 * nested list of the group's gift codes.
 */
public abstract class ItemGiftMyBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final ImageView tvMore;

    /**
     * Last bean given to setData, and null before the first call; the subclass reads it again on
     * every rebind.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.MyGiftResult.ListBean mData;

    /**
     * Only the generated subclass calls this, with views it has already located; localFieldCount
     * is how many observable objects that subclass watches.
     */
    protected ItemGiftMyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, ImageView tvMore) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvMore = tvMore;
    }

    public abstract void setData(@Nullable com.aldarel.gamebox.domain.MyGiftResult.ListBean data);

    @Nullable
    public com.aldarel.gamebox.domain.MyGiftResult.ListBean getData() {
        return mData;
    }

    @NonNull
    public static ItemGiftMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGiftMyBinding>inflateInternal(inflater, R.layout.item_gift_my, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGiftMyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not resolved against one; the
        // three-argument form with attachToRoot false gives a parent without adding the view to
        // it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftMyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGiftMyBinding>inflateInternal(inflater, R.layout.item_gift_my, null, false, component);
    }

    @NonNull
    public static ItemGiftMyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftMyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_gift_my layout.
        return (ItemGiftMyBinding)bind(component, view, R.layout.item_gift_my);
    }
}
