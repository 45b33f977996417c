/*
 * Typed handle for item_recycle_record. It exposes four views that have ids, the redeem button,
 * the icon, the game name text and the sub-account text, plus the bound
 * RecycleListResult.CBean.ListsBean. The static factories inflate or attach the layout through the
 * data binding runtime, which builds the subclass that implements setData. No expression binds the
 * button, so callers reach it only through btnRecycle.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Binding for item_recycle_record, one recycled sub-account with its redeem button.
 */
public abstract class ItemRecycleRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnRecycle;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvGame;

    @NonNull
    public final TextView tvNickname;

    /**
     * Last bean passed to setData, and null before the first call; the subclass reads it on each
     * rebind pass.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean mData;

    /**
     * The generated subclass passes in the views it found, in this order: button, icon, game name,
     * sub-account.
     */
    protected ItemRecycleRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnRecycle, ImageView iv, TextView tvGame, TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnRecycle = btnRecycle;
        this.iv = iv;
        this.tvGame = tvGame;
        this.tvNickname = tvNickname;
    }

    public abstract void setData(@Nullable com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean data);

    @Nullable
    public com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean getData() {
        return mData;
    }

    @NonNull
    public static ItemRecycleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app's default component, so any binding adapters installed through
        // DataBindingUtil take part in this row as well.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecycleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemRecycleRecordBinding>inflateInternal(inflater, R.layout.item_recycle_record, root, attachToRoot, component);
    }

    @NonNull
    public static ItemRecycleRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecycleRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Builds the row with no parent and without attaching it, so the root's layout params are
        // not resolved against a parent.
        return ViewDataBinding.<ItemRecycleRecordBinding>inflateInternal(inflater, R.layout.item_recycle_record, null, false, component);
    }

    @NonNull
    public static ItemRecycleRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemRecycleRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_recycle_record layout.
        return (ItemRecycleRecordBinding)bind(component, view, R.layout.item_recycle_record);
    }
}
