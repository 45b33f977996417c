/*
 * Entry points that inflate or attach the gift transfer screen's layout and expose its body
 * FrameLayout and Navigation bar as final fields. Each inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with the activity_my_trans_gift layout id, with
 * DataBindingUtil's default component filled in by the short forms. The subclass finds both views
 * and passes them to the constructor in body, navigation order.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;

/**
 * Binding for activity_my_trans_gift: the Navigation bar and the body container for the gift
 * list fragment. The layout declares no variables.
 */
public abstract class ActivityMyTransGiftBinding extends ViewDataBinding {
    /**
     * A plain container: what goes into it is added by other code, not by this binding.
     */
    @NonNull
    public final FrameLayout body;

    @NonNull
    public final Navigation navigation;

    /**
     * The parameter order is body, then navigation; the subclass casts its slots to match this
     * order, not the order of its id map.
     */
    protected ActivityMyTransGiftBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout body, Navigation navigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.body = body;
        this.navigation = navigation;
    }

    @NonNull
    public static ActivityMyTransGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTransGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_my_trans_gift under root and attaches it only if attachToRoot is true.
        return ViewDataBinding.<ActivityMyTransGiftBinding>inflateInternal(inflater, R.layout.activity_my_trans_gift, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyTransGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTransGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root carries no container layout params and must be
        // added by the caller.
        return ViewDataBinding.<ActivityMyTransGiftBinding>inflateInternal(inflater, R.layout.activity_my_trans_gift, null, false, component);
    }

    @NonNull
    public static ActivityMyTransGiftBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyTransGiftBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_my_trans_gift layout.
        return (ActivityMyTransGiftBinding)bind(component, view, R.layout.activity_my_trans_gift);
    }
}
