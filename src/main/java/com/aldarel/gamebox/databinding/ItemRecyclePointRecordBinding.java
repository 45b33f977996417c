/*
 * Typed handle for item_recycle_point_record, carrying only the bound record bean and no view
 * fields. The static factories inflate or attach the layout through the data binding runtime. The
 * concrete subclass that the runtime builds implements setData and fills the row from the bean.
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
 * Binding for item_recycle_point_record, one recycle point record row.
 */
public abstract class ItemRecyclePointRecordBinding extends ViewDataBinding {
    /**
     * Last value passed to setData, and null until the first call; getData returns it unchanged.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.RecyclePointRecordResult.DataBean.ListsBean mData;

    /**
     * Reached only from the generated subclass, which has no views to pass up and forwards only
     * its observed-field count.
     */
    protected ItemRecyclePointRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable com.aldarel.gamebox.domain.RecyclePointRecordResult.DataBean.ListsBean data);

    @Nullable
    public com.aldarel.gamebox.domain.RecyclePointRecordResult.DataBean.ListsBean getData() {
        return mData;
    }

    @NonNull
    public static ItemRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so adapters set through DataBindingUtil.setDefaultComponent
        // also apply here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecyclePointRecordBinding>inflateInternal(inflater, R.layout.item_recycle_point_record, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and never attaches, so the caller adds the root view wherever it
        // belongs.
        return ViewDataBinding.<ItemRecyclePointRecordBinding>inflateInternal(inflater, R.layout.item_recycle_point_record, null, false, component);
    }

    @NonNull
    public static ItemRecyclePointRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecyclePointRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_recycle_point_record layout.
        return (ItemRecyclePointRecordBinding)bind(component, view, R.layout.item_recycle_point_record);
    }
}
