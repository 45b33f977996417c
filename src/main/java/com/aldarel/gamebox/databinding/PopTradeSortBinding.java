/*
 * Typed binding for pop_trade_sort: it exposes the three choice views tv1 to tv3 as final fields
 * and holds no bindable data, so it only inflates the layout and hands out its views. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.pop_trade_sort and the bind
 * overloads in ViewDataBinding.bind, returning the binding the library maps to that layout.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Binding for pop_trade_sort, the sort choices of the flea market. The layout declares no
 * variables; the popup reads the chosen text.
 */
public abstract class PopTradeSortBinding extends ViewDataBinding {
    /**
     * Anything shown or handled on these views is set by callers. The binding writes nothing to
     * them.
     */
    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tv3;

    /**
     * The views come from the concrete binding in the order tv1, tv2, tv3.
     */
    protected PopTradeSortBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tv1, TextView tv2, TextView tv3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tv3 = tv3;
    }

    @NonNull
    public static PopTradeSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopTradeSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopTradeSortBinding>inflateInternal(inflater, R.layout.pop_trade_sort, root, attachToRoot, component);
    }

    @NonNull
    public static PopTradeSortBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root comes back unattached, ready to be set as the content of a
        // window.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopTradeSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopTradeSortBinding>inflateInternal(inflater, R.layout.pop_trade_sort, null, false, component);
    }

    @NonNull
    public static PopTradeSortBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PopTradeSortBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a pop_trade_sort layout.
        return (PopTradeSortBinding)bind(component, view, R.layout.pop_trade_sort);
    }
}
