/*
 * Typed handle for item_permission_list. It carries only the bound PermissionListBean. The static
 * factories inflate a fresh row or attach to an existing view, and the runtime supplies the
 * subclass that implements setData and writes the bean into the views.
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
 * Binding for item_permission_list: one permission name with its description. The views
 * have no ids, so the class holds only the bound PermissionListBean.
 */
public abstract class ItemPermissionListBinding extends ViewDataBinding {
    /**
     * Holds what setData last received, and null before the first call; getData hands back this
     * same reference.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.PermissionListBean mData;

    /**
     * Takes no view arguments; the generated subclass passes only localFieldCount on to the base
     * class.
     */
    protected ItemPermissionListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setData(@Nullable com.aldarel.gamebox.domain.PermissionListBean data);

    @Nullable
    public com.aldarel.gamebox.domain.PermissionListBean getData() {
        return mData;
    }

    @NonNull
    public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies the layout params for the row and, when attachToRoot is true, also becomes
        // the parent the row is added to.
        return ViewDataBinding.<ItemPermissionListBinding>inflateInternal(inflater, R.layout.item_permission_list, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPermissionListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument form with a null root and attachToRoot false, so the root's
        // layout params are not resolved against any parent.
        return ViewDataBinding.<ItemPermissionListBinding>inflateInternal(inflater, R.layout.item_permission_list, null, false, component);
    }

    @NonNull
    public static ItemPermissionListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemPermissionListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a item_permission_list layout.
        return (ItemPermissionListBinding)bind(component, view, R.layout.item_permission_list);
    }
}
