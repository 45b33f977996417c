/*
 * Gives typed access to the two views of R.layout.activity_recycle_list, by inflating the layout
 * or by binding a view already inflated from it. Each overload without a component argument
 * forwards DataBindingUtil.getDefaultComponent() to its deprecated twin. That twin passes the
 * layout id to ViewDataBinding, and the views are assigned once in the constructor.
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
 * Binding for activity_recycle_list: the Navigation bar (its more button opens the records)
 * and the list of sub-accounts that can be recycled. The layout declares no variables.
 */
public abstract class ActivityRecycleListBinding extends ViewDataBinding {
    /**
     * Final field set from the subclass's lookup; it never changes after construction.
     */
    @NonNull
    public final Navigation navigation;

    /**
     * This class sets neither an adapter nor a layout manager on the list.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * Receives views the subclass has already found. _localFieldCount is the number of observable
     * fields to track, and the subclass shown here passes 0.
     */
    protected ActivityRecycleListBinding(Object _bindingComponent, View _root, int _localFieldCount, Navigation navigation, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.rv = rv;
    }

    /**
     * With attachToRoot true the new tree is added to root; a null root gives no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through ViewDataBinding.inflateInternal with this layout's id; component may be
     * null.
     */
    @NonNull
    @Deprecated
    public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecycleListBinding>inflateInternal(inflater, R.layout.activity_recycle_list, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityRecycleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRecycleListBinding>inflateInternal(inflater, R.layout.activity_recycle_list, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    @NonNull
    public static ActivityRecycleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding from ViewDataBinding.bind for this layout id and casts it.
     */
    @NonNull
    @Deprecated
    public static ActivityRecycleListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_recycle_list layout.
        return (ActivityRecycleListBinding)bind(component, view, R.layout.activity_recycle_list);
    }
}
