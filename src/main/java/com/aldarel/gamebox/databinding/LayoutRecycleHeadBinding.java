/*
 * Typed binding for layout_recycle_head: five text views are exposed as final fields, and two
 * bindable values are held, a click listener and the points text. Both setters are left to the
 * concrete binding, which stores the value, marks it dirty and schedules a rebind. The getters
 * return the stored value, or null before any set. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.layout_recycle_head, and every bind overload ends
 * in ViewDataBinding.bind.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Binding for layout_recycle_head, the header of the recycle home screen: the user's points and
 * the links to the recycle sub-screens, all sent to one click listener.
 */
public abstract class LayoutRecycleHeadBinding extends ViewDataBinding {
    @NonNull
    public final TextView tvGift;

    @NonNull
    public final TextView tvMall;

    @NonNull
    public final TextView tvRecord;

    @NonNull
    public final TextView tvRecycle;

    @NonNull
    public final TextView tvRule;

    /**
     * One listener serves all five links, so it has to tell them apart by the View it receives.
     */
    @Bindable
    protected android.view.View.OnClickListener mOnClick;

    /**
     * Set as text with no conversion, so callers format the number before passing it in.
     */
    @Bindable
    protected String mPoint;

    /**
     * The five views come in the order of the field names, which is not their slot order in the
     * layout. The concrete binding does that mapping.
     */
    protected LayoutRecycleHeadBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvGift, TextView tvMall, TextView tvRecord, TextView tvRecycle, TextView tvRule) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvGift = tvGift;
        this.tvMall = tvMall;
        this.tvRecord = tvRecord;
        this.tvRecycle = tvRecycle;
        this.tvRule = tvRule;
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener onClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    public abstract void setPoint(@Nullable String point);

    @Nullable
    public String getPoint() {
        return mPoint;
    }

    @NonNull
    public static LayoutRecycleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRecycleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutRecycleHeadBinding>inflateInternal(inflater, R.layout.layout_recycle_head, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutRecycleHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRecycleHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no layout params until it is added to a container.
        return ViewDataBinding.<LayoutRecycleHeadBinding>inflateInternal(inflater, R.layout.layout_recycle_head, null, false, component);
    }

    @NonNull
    public static LayoutRecycleHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutRecycleHeadBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_recycle_head layout.
        return (LayoutRecycleHeadBinding)bind(component, view, R.layout.layout_recycle_head);
    }
}
