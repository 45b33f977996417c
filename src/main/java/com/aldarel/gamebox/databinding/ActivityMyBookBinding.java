/*
 * Binding for the my-book layout, holding a Navigation view and a RecyclerView and no bindable
 * variables. Its static factories either inflate R.layout.activity_my_book or attach to a view
 * already inflated from it.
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
import com.aldarel.gamebox.view.Navigation;

public abstract class ActivityMyBookBinding extends ViewDataBinding {

    @NonNull
    public final Navigation navigation;

    @NonNull
    public final RecyclerView rv;

    /**
     * Only stores the two views handed over by the subclass after the layout has been mapped.
     */
    protected ActivityMyBookBinding(Object _bindingComponent, View _root, int _localFieldCount, Navigation navigation, RecyclerView rv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
        this.rv = rv;
    }

    @NonNull
    public static ActivityMyBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // view.
        return ViewDataBinding.<ActivityMyBookBinding>inflateInternal(inflater, R.layout.activity_my_book, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyBookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root still has to be added to a container.
        return ViewDataBinding.<ActivityMyBookBinding>inflateInternal(inflater, R.layout.activity_my_book, null, false, component);
    }

    @NonNull
    public static ActivityMyBookBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMyBookBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from activity_my_book, because the layout id selects the binding
        // class.
        return (ActivityMyBookBinding)bind(component, view, R.layout.activity_my_book);
    }
}
