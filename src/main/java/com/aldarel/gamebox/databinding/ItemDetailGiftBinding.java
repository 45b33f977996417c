/*
 * Declares the public view fields and the inflate and bind entry points of the gift list item
 * binding for layout item_detail_gift. setData and all view updates are left to a subclass,
 * ItemDetailGiftBindingImpl. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart does the
 * work through inflateInternal or ViewDataBinding.bind, always with the same layout id.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Callers can reach the six child views directly through these final fields instead of calling
 * findViewById.
 */
public abstract class ItemDetailGiftBinding extends ViewDataBinding {
    @NonNull
    public final TextView gameName;
    @NonNull
    public final TextView giftContent;
    @NonNull
    public final TextView giftDeadline;
    @NonNull
    public final TextView giftNum;
    @NonNull
    public final Button kfHintBtn;
    @NonNull
    public final TextView tvHead;
    /**
     * Holds the bound card; the subclass's setData writes it, getData returns it, and it may be
     * null.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean mData;
    /**
     * Only stores the views it is given; the subclass casts its bindings array in exactly this
     * parameter order.
     */
    protected ItemDetailGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView gameName,
        TextView giftContent, TextView giftDeadline, TextView giftNum, Button kfHintBtn, TextView tvHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameName = gameName;
        this.giftContent = giftContent;
        this.giftDeadline = giftDeadline;
        this.giftNum = giftNum;
        this.kfHintBtn = kfHintBtn;
        this.tvHead = tvHead;
    }
    /**
     * In ItemDetailGiftBindingImpl this stores the card into mData and marks the binding dirty, so
     * the views change only on the next pass.
     */
    public abstract void setData(@Nullable com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean Data);
    @Nullable
    public com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean getData() {
        return mData;
    }
    @NonNull
    public static ItemDetailGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the work is delegated to the four-argument overload with the default
        // component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_detail_gift and returns the binding typed as this class.
        return androidx.databinding.ViewDataBinding.<ItemDetailGiftBinding>inflateInternal(inflater, com.aldarel.gamebox.R.layout.item_detail_gift, root, attachToRoot, component);
    }
    @NonNull
    public static ItemDetailGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller adds the returned root view
        // itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemDetailGiftBinding>inflateInternal(inflater, com.aldarel.gamebox.R.layout.item_detail_gift, null, false, component);
    }
    @NonNull
    public static ItemDetailGiftBinding bind(@NonNull View view) {
        // For a view already inflated from item_detail_gift; the work is delegated with the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemDetailGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind result is cast, so it must come from this layout.
        return (ItemDetailGiftBinding)bind(component, view, com.aldarel.gamebox.R.layout.item_detail_gift);
    }
}
