/*
 * Declares the typed binding for item_gift: a bindable gift-list bean, its abstract setter and
 * getter, and static inflate and bind factories that resolve R.layout.item_gift through the data
 * binding library. The overloads without a component pass DataBindingUtil's default component to
 * the ones that take it. All inflation and binding therefore goes through those two calls.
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
 * Binding for item_gift, one claimed gift code row.
 */
public abstract class ItemGiftBinding extends ViewDataBinding {
    /**
     * Set only through setData in the generated subclass and read back by getData; it may be null.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.MyGift.CBean.ListsBean mData;

    protected ItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the bean, raises its data bit and schedules a pass that rewrites the
     * four texts.
     */
    public abstract void setData(@Nullable com.aldarel.gamebox.domain.MyGift.CBean.ListsBean data);

    @Nullable
    public com.aldarel.gamebox.domain.MyGift.CBean.ListsBean getData() {
        return mData;
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Routes through inflateInternal with the layout id, so the library picks the
        // implementation for item_gift.
        return ViewDataBinding.<ItemGiftBinding>inflateInternal(inflater, R.layout.item_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGiftBinding>inflateInternal(inflater, R.layout.item_gift, null, false, component);
    }

    @NonNull
    public static ItemGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_gift layout.
        return (ItemGiftBinding)bind(component, view, R.layout.item_gift);
    }
}
