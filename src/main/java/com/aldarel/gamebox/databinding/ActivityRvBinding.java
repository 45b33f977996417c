/*
 * Gives typed access to the navigation bar, refresh layout and list of R.layout.activity_rv, by
 * inflating that layout or by binding a view already inflated from it. Each overload without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated twin. That
 * twin passes the layout id to ViewDataBinding, and the three final view fields are assigned once
 * in the constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;

/**
 * Binding for activity_rv, the shared list screen: a Navigation bar and a list inside a
 * swipe refresh layout. The layout declares no variables.
 */
public abstract class ActivityRvBinding extends ViewDataBinding {
    /**
     * Final; set from the subclass's lookup.
     */
    @NonNull
    public final Navigation navigation;

    /**
     * This class sets neither an adapter nor a layout manager on the list.
     */
    @NonNull
    public final RecyclerView rv;

    /**
     * Neither a refresh listener nor a refreshing state is set here.
     */
    @NonNull
    public final SwipeRefreshLayout srl;

    /**
     * The parameter order is navigation, list, refresh layout, which differs from the slot order
     * in the subclass.
     */
    protected ActivityRvBinding(Object _bindingComponent, View _root, int _localFieldCount, Navigation navigation, RecyclerView rv, SwipeRefreshLayout srl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.rv = rv;
        this.srl = srl;
    }

    /**
     * With attachToRoot true the new tree is added to root; a null root gives no parent layout
     * parameters.
     */
    @NonNull
    public static ActivityRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates through ViewDataBinding.inflateInternal with this layout's id; component may be
     * null.
     */
    @NonNull
    @Deprecated
    public static ActivityRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityRvBinding>inflateInternal(inflater, R.layout.activity_rv, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, using the default component.
     */
    @NonNull
    public static ActivityRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null root and attachToRoot false.
     */
    @NonNull
    @Deprecated
    public static ActivityRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityRvBinding>inflateInternal(inflater, R.layout.activity_rv, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout.
     */
    @NonNull
    public static ActivityRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the binding from ViewDataBinding.bind for this layout id and casts it.
     */
    @NonNull
    @Deprecated
    public static ActivityRvBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_rv layout.
        return (ActivityRvBinding)bind(component, view, R.layout.activity_rv);
    }
}
