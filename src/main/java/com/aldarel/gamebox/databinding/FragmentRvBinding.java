/*
 * Declares the typed binding for the fragment_rv layout: it holds the layout's RecyclerView and
 * offers static inflate and bind factories. The inflate and bind overloads without a component
 * fill in DataBindingUtil's default component. They forward to the overloads that take a
 * component, which hand R.layout.fragment_rv to the library so the generated implementation is
 * built.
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

/**
 * Binding for fragment_rv, a page holding one list. The layout declares no variables.
 */
public abstract class FragmentRvBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    /**
     * The generated subclass passes the view it found and the count of observed fields, which is 0
     * for this layout.
     */
    protected FragmentRvBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    @NonNull
    public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRvBinding>inflateInternal(inflater, R.layout.fragment_rv, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRvBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is created without being added to
        // any ViewGroup.
        return ViewDataBinding.<FragmentRvBinding>inflateInternal(inflater, R.layout.fragment_rv, null, false, component);
    }

    @NonNull
    public static FragmentRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRvBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a fragment_rv layout.
        return (FragmentRvBinding)bind(component, view, R.layout.fragment_rv);
    }
}
