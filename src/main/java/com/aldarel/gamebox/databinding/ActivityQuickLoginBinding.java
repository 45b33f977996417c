/*
 * Declares the quick-login binding: a final Navigation field and three bindable strings (game,
 * nickname, username) whose setters the subclass must supply. The getters just return the stored
 * fields, while the setters in the subclass store the value, mark it dirty and schedule a rebind.
 * The inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with the
 * activity_quick_login layout id.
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
import com.aldarel.gamebox.view.Navigation;

/**
 * Binding for activity_quick_login: shows the game icon and the signed-in account before
 * the game is entered.
 */
public abstract class ActivityQuickLoginBinding extends ViewDataBinding {
    @NonNull
    public final Navigation navigation;

    /**
     * Written only through setGame; the getter returns whatever was last set, null until then.
     */
    @Bindable
    protected String mGame;

    @Bindable
    protected String mNickname;

    @Bindable
    protected String mUsername;

    /**
     * Only the Navigation bar is passed in; the views shown from the strings stay private to the
     * subclass.
     */
    protected ActivityQuickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, Navigation navigation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigation = navigation;
    }

    /**
     * Abstract so that the subclass, which owns the dirty flags, also sets the flag and requests a
     * rebind when it stores the value.
     */
    public abstract void setGame(@Nullable String game);

    @Nullable
    public String getGame() {
        // Returns the stored value as is, even if it has not yet been drawn by a binding pass.
        return mGame;
    }

    public abstract void setNickname(@Nullable String nickname);

    @Nullable
    public String getNickname() {
        return mNickname;
    }

    public abstract void setUsername(@Nullable String username);

    @Nullable
    public String getUsername() {
        return mUsername;
    }

    @NonNull
    public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_quick_login under root and attaches it only when attachToRoot is true.
        return ViewDataBinding.<ActivityQuickLoginBinding>inflateInternal(inflater, R.layout.activity_quick_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller attaches the returned root and then sets the three
        // strings.
        return ViewDataBinding.<ActivityQuickLoginBinding>inflateInternal(inflater, R.layout.activity_quick_login, null, false, component);
    }

    @NonNull
    public static ActivityQuickLoginBinding bind(@NonNull View view) {
        // Wraps an existing view of this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityQuickLoginBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a activity_quick_login layout.
        return (ActivityQuickLoginBinding)bind(component, view, R.layout.activity_quick_login);
    }
}
