/*
 * Declares the binding for the input dialog: references to a confirm text view, an edit field, a
 * container and a close view, plus one bindable String held in mData. The setter is abstract, so
 * the concrete subclass decides how a new value marks the layout dirty and schedules a rebind.
 * getData only reads the field back. Static inflate and bind overloads produce instances for
 * R.layout.dialog_input.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

@SuppressWarnings("unchecked")
public abstract class DialogInputBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etInput;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final View viewClose;

    /**
     * Written only through setData. DialogInputBindingImpl reads it in executeBindings to fill
     * etInput, and it may be null.
     */
    @Bindable
    protected String mData;

    protected DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnConfirm, EditText etInput, LinearLayout ll, View viewClose) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnConfirm = btnConfirm;
        this.etInput = etInput;
        this.ll = ll;
        this.viewClose = viewClose;
    }

    /**
     * Implementations store the value and request a rebind; DialogInputBindingImpl also notifies
     * property listeners with id 4.
     */
    public abstract void setData(@Nullable String Data);

    @Nullable
    public String getData() {
        return mData;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root view
     * itself.
     */
    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogInputBinding>inflateInternal(inflater, R.layout.dialog_input, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_input, using the default binding component.
     */
    public static DialogInputBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogInputBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogInputBinding)bind(component, view, R.layout.dialog_input);
    }
}
