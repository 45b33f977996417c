/*
 * Declares the binding for a dialog built around one RecyclerView, with two bindable values: a raw
 * List in mData and a String title in mTitle. The abstract setters leave dirty marking and rebind
 * scheduling to a subclass, and the getters return the fields as stored. Static inflate and bind
 * overloads create instances for R.layout.dialog_rv.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class DialogRvBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rv;

    /**
     * A raw List, so element types are not checked here; code reading the items has to cast them
     * itself.
     */
    @Bindable
    protected List mData;

    /**
     * Null until setTitle is called.
     */
    @Bindable
    protected String mTitle;

    /**
     * Keeps a final reference to the RecyclerView; the first three arguments pass unchanged to
     * ViewDataBinding.
     */
    protected DialogRvBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
    }

    /**
     * Implementations store the list and schedule a rebind; a null argument is allowed.
     */
    public abstract void setData(@Nullable List Data);

    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public List getData() {
        return mData;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @NonNull
    public static DialogRvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogRvBinding>inflateInternal(inflater, R.layout.dialog_rv, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching; the caller places the returned root view
     * itself.
     */
    @NonNull
    public static DialogRvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRvBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogRvBinding>inflateInternal(inflater, R.layout.dialog_rv, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_rv, using the default binding component.
     */
    public static DialogRvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRvBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogRvBinding)bind(component, view, R.layout.dialog_rv);
    }
}
