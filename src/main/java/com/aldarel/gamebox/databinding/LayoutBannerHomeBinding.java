/*
 * Typed binding for layout_banner_home, the view of one banner page: it exposes six views of the
 * layout as final fields and holds the SlideResult last given to setData. The views come in
 * through the constructor from the concrete binding, which locates them in the inflated layout.
 * The static inflate overloads all end in ViewDataBinding.inflateInternal with
 * R.layout.layout_banner_home, and the bind overloads end in ViewDataBinding.bind. Callers
 * therefore get the binding the library maps to that layout.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Binding for layout_banner_home, one page of the home banner: picture, name, genre, score
 * and benefits of a SlideResult.
 */
public abstract class LayoutBannerHomeBinding extends ViewDataBinding {
    /**
     * Public so callers can reach these views directly without findViewById. Each field is set
     * once in the constructor and fixed for the life of the binding.
     */
    @NonNull
    public final View bgGame;

    @NonNull
    public final ImageView ivBanner;

    @NonNull
    public final LinearLayout llBenefit;

    @NonNull
    public final LinearLayout llScore;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView tvSup;

    /**
     * Only setData in the concrete binding assigns it. getData returns that value, or null before
     * the first call.
     */
    @Bindable
    protected com.aldarel.gamebox.domain.SlideResult mData;

    /**
     * _localFieldCount is the number of observable fields the concrete binding watches. The view
     * arguments must come in the order of the fields declared above.
     */
    protected LayoutBannerHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, View bgGame, ImageView ivBanner, LinearLayout llBenefit, LinearLayout llScore, TextView textView2, TextView tvSup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgGame = bgGame;
        this.ivBanner = ivBanner;
        this.llBenefit = llBenefit;
        this.llScore = llScore;
        this.textView2 = textView2;
        this.tvSup = tvSup;
    }

    public abstract void setData(@Nullable com.aldarel.gamebox.domain.SlideResult data);

    @Nullable
    public com.aldarel.gamebox.domain.SlideResult getData() {
        return mData;
    }

    @NonNull
    public static LayoutBannerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBannerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the new root is added to root. With false, root is only used to
        // resolve the layout params of the new root.
        return ViewDataBinding.<LayoutBannerHomeBinding>inflateInternal(inflater, R.layout.layout_banner_home, root, attachToRoot, component);
    }

    @NonNull
    public static LayoutBannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBannerHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LayoutBannerHomeBinding>inflateInternal(inflater, R.layout.layout_banner_home, null, false, component);
    }

    @NonNull
    public static LayoutBannerHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutBannerHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a layout_banner_home layout.
        return (LayoutBannerHomeBinding)bind(component, view, R.layout.layout_banner_home);
    }
}
