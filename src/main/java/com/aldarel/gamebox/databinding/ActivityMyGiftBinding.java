/*
 * Entry points that inflate or attach the gift screen's layout and expose its Navigation bar, tab
 * bar and ViewPager as final fields. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the activity_my_gift layout id, and the short forms supply
 * DataBindingUtil's default component. The subclass passes the three views into the constructor,
 * which stores them once. The fields are never reassigned after that.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for activity_my_gift: the Navigation bar, the tab bar and the pager it drives.
 * The layout declares no variables.
 */
public abstract class ActivityMyGiftBinding extends ViewDataBinding {
    @NonNull
    public final Navigation navigation;

    /**
     * The tab bar and the pager are separate fields; any linking between them is left to the code
     * that uses this binding.
     */
    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ViewPager vp;

    /**
     * The views arrive already found by the subclass, in navigation, tab, vp order, and are stored
     * as final, so they cannot be swapped later.
     */
    protected ActivityMyGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, Navigation navigation, TabLayout tab, ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.tab = tab;
        this.vp = vp;
    }

    @NonNull
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_my_gift and returns the binding for its root; root is
        // used as the parent and receives the view only when attachToRoot is true.
        return ViewDataBinding.<ActivityMyGiftBinding>inflateInternal(inflater, R.layout.activity_my_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<ActivityMyGiftBinding>inflateInternal(inflater, R.layout.activity_my_gift, null, false, component);
    }

    @NonNull
    public static ActivityMyGiftBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated, instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_my_gift layout.
        return (ActivityMyGiftBinding)bind(component, view, R.layout.activity_my_gift);
    }
}
