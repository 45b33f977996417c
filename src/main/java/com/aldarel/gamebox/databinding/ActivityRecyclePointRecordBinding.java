/*
 * Gives typed access to the two views of R.layout.activity_recycle_point_record, either by
 * inflating the layout or by binding a view already inflated from it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() on to their deprecated twins.
 * Those twins hand the layout id to ViewDataBinding, and the constructor assigns the final view
 * fields once.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;

/**
 * Binding for activity_recycle_point_record: the Navigation bar and the point record list.
 * The layout declares no variables.
 */
public abstract class ActivityRecyclePointRecordBinding extends ViewDataBinding {
    /**
     * Final; always the navigation view that the subclass looked up.
     */
    @NonNull
    public final Navigation navigation;

    /**
     * This class attaches no adapter and no layout manager to the list.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * Receives views that are already looked up. _localFieldCount is the number of observable
     * fields ViewDataBinding tracks, and the subclass shown here passes 0.
     */
    protected ActivityRecyclePointRecordBinding(Object _bindingComponent, View _root, int _localFieldCount, Navigation navigation, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.rv = rv;
    }

    /**
     * With attachToRoot true the new tree is added to root; a null root leaves it without parent
     * layout parameters.
     */
    @NonNull
    public static ActivityRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the inflation through ViewDataBinding.inflateInternal with this layout's id; component
     * may be null.
     */
    @NonNull
    @Deprecated
    public static ActivityRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecyclePointRecordBinding>inflateInternal(inflater, R.layout.activity_recycle_point_record, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, using the default binding component.
     */
    @NonNull
    public static ActivityRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityRecyclePointRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecyclePointRecordBinding>inflateInternal(inflater, R.layout.activity_recycle_point_record, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from this layout.
     */
    @NonNull
    public static ActivityRecyclePointRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding from ViewDataBinding.bind for this layout id and casts it to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityRecyclePointRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_recycle_point_record layout.
        return (ActivityRecyclePointRecordBinding)bind(component, view, R.layout.activity_recycle_point_record);
    }
}
