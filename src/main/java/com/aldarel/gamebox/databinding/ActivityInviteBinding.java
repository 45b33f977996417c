/*
 * Abstract binding for the invite layout. It exposes four clickable views, holds a bindable
 * InvateResult.CBean and offers static factories that either inflate R.layout.activity_invite or
 * attach to an existing view of that layout. A subclass supplies setData and the work of pushing
 * data into views.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.InvateResult;

public abstract class ActivityInviteBinding extends ViewDataBinding {

    @NonNull
    public final Button btnIncome;

    @NonNull
    public final ImageView btnInvate;

    @NonNull
    public final Button btnRecord;

    @NonNull
    public final Button btnRule;

    /**
     * Written by the subclass's setData; getData returns whatever was last set, possibly null.
     */
    @Bindable
    protected InvateResult.CBean mData;

    protected ActivityInviteBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnIncome, ImageView btnInvate, Button btnRecord, Button btnRule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnIncome = btnIncome;
        this.btnInvate = btnInvate;
        this.btnRecord = btnRecord;
        this.btnRule = btnRule;
    }

    /**
     * Implementations store the value, mark it dirty and schedule a rebind.
     */
    public abstract void setData(@Nullable InvateResult.CBean data);

    public InvateResult.CBean getData() {
        return mData;
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // supplies layout parameters.
        return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned root view
        // to a container.
        return ViewDataBinding.<ActivityInviteBinding>inflateInternal(inflater, R.layout.activity_invite, null, false, component);
    }

    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityInviteBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must already be inflated from activity_invite, since the layout id decides
        // which binding class is created.
        return (ActivityInviteBinding)bind(component, view, R.layout.activity_invite);
    }
}
