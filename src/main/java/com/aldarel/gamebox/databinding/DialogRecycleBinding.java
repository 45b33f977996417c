/*
 * Declares the binding for the recycle dialog: a countdown button, an edit field, an image, a
 * custom row and five text views, plus three bindable values. mData carries the list entry shown,
 * mMode picks between the two sets of texts and visibilities the subclass applies, and mOnClick is
 * the shared click handler. The setters are abstract so the subclass can mark dirty bits and
 * schedule a rebind, and the getters only return the stored fields. Static inflate and bind
 * overloads build instances for R.layout.dialog_recycle.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.view.CountdownView;

@SuppressWarnings("unchecked")
public abstract class DialogRecycleBinding extends ViewDataBinding {
    @NonNull
    public final CountdownView btnVerify;

    @NonNull
    public final EditText et;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final LinearLayout llCustom;

    @NonNull
    public final TextView tvClose;

    @NonNull
    public final TextView tvCustom;

    @NonNull
    public final TextView tvGame;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvNickname;

    /**
     * May be null; DialogRecycleBindingImpl then leaves the name, game and image path null.
     */
    @Bindable
    protected RecycleListResult.CBean.ListsBean mData;

    /**
     * Stays 0 until setMode is called. DialogRecycleBindingImpl treats 0 as recycling and any
     * other value as buying back.
     */
    @Bindable
    protected int mMode;

    /**
     * One listener serves btnVerify, tvClose and tvCustom, so the handler has to tell the clicked
     * view apart itself.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Stores the nine views resolved from the layout. DialogRecycleBindingImpl passes them by
     * array index in exactly this parameter order.
     */
    protected DialogRecycleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CountdownView btnVerify, EditText et, ImageView iv, LinearLayout llCustom, TextView tvClose,
        TextView tvCustom, TextView tvGame, TextView tvHint, TextView tvNickname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnVerify = btnVerify;
        this.et = et;
        this.iv = iv;
        this.llCustom = llCustom;
        this.tvClose = tvClose;
        this.tvCustom = tvCustom;
        this.tvGame = tvGame;
        this.tvHint = tvHint;
        this.tvNickname = tvNickname;
    }

    public abstract void setData(@Nullable RecycleListResult.CBean.ListsBean Data);

    /**
     * Takes a primitive int, so setVariable must unbox its Object argument before calling this.
     */
    public abstract void setMode(int Mode);

    public abstract void setOnClick(@Nullable View.OnClickListener OnClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Returns 0 until setMode has been called.
     */
    public int getMode() {
        return mMode;
    }

    @Nullable
    public RecycleListResult.CBean.ListsBean getData() {
        return mData;
    }

    @NonNull
    public static DialogRecycleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRecycleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRecycleBinding>inflateInternal(inflater, R.layout.dialog_recycle, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root view
     * itself.
     */
    @NonNull
    public static DialogRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRecycleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogRecycleBinding>inflateInternal(inflater, R.layout.dialog_recycle, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_recycle, using the default binding component.
     */
    public static DialogRecycleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRecycleBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRecycleBinding)bind(component, view, R.layout.dialog_recycle);
    }
}
