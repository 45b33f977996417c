/*
 * Gives typed access to the navigation bar and list of R.layout.activity_recycle_game_gift, plus a
 * RecycleGameGiftResult data property. Inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated twins, which call ViewDataBinding with
 * the layout id. The data field is declared here and read by getData. Writing it is left to the
 * subclass through the abstract setData, which in the subclass shown also marks the value dirty
 * and schedules a rebind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;

/**
 * Binding for activity_recycle_game_gift: the Navigation bar and the gift list of one game.
 * The first page's RecycleGameGiftResult is kept as the data variable.
 */
public abstract class ActivityRecycleGameGiftBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the subclass's lookup.
     */
    @NonNull
    public final Navigation navigation;

    /**
     * This class sets neither an adapter nor a layout manager on the list.
     */
    @NonNull
    public final RecyclerView rv;

    @Bindable
    protected com.aldarel.gamebox.domain.RecycleGameGiftResult mData;

    /**
     * _localFieldCount is the number of observable fields to track; the subclass passes 0.
     */
    protected ActivityRecycleGameGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, Navigation navigation, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.rv = rv;
    }

    /**
     * The subclass stores the value, sets dirty bit 0x1 and schedules a rebind. Null is accepted
     * and results in null being passed to every header view setter.
     */
    public abstract void setData(@Nullable com.aldarel.gamebox.domain.RecycleGameGiftResult data);

    @Nullable
    public com.aldarel.gamebox.domain.RecycleGameGiftResult getData() {
        return mData;
    }

    @NonNull
    public static ActivityRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; a null root gives no parent layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates through ViewDataBinding.inflateInternal with this layout's id; component may be
        // null.
        return ViewDataBinding.<ActivityRecycleGameGiftBinding>inflateInternal(inflater, R.layout.activity_recycle_game_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<ActivityRecycleGameGiftBinding>inflateInternal(inflater, R.layout.activity_recycle_game_gift, null, false, component);
    }

    @NonNull
    public static ActivityRecycleGameGiftBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding from ViewDataBinding.bind for this layout id and casts it to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityRecycleGameGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_recycle_game_gift layout.
        return (ActivityRecycleGameGiftBinding)bind(component, view, R.layout.activity_recycle_game_gift);
    }
}
