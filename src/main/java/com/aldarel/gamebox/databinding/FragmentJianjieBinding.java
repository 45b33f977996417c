/*
 * Declares the view fields and factory methods for the fragment_jianjie layout and leaves the
 * binding logic to a subclass. The constructor receives already-resolved views and stores each one
 * in a public final field. The static inflate and bind methods route through ViewDataBinding with
 * R.layout.fragment_jianjie, and the overloads without a component fall back to DataBindingUtil's
 * default component. The bindable mData holds a GameDetail.CBean, and the subclass must implement
 * setData.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.GameDetail;
import com.aldarel.gamebox.view.WancmsStandardPlayer;

/**
 * Abstract because setData and the view-update logic live in a subclass; callers only obtain
 * instances through inflate or bind.
 */
public abstract class FragmentJianjieBinding extends ViewDataBinding {
    @NonNull
    public final ImageView centerImg;
    @NonNull
    public final WancmsStandardPlayer detailsPlay;
    @NonNull
    public final LinearLayout gameDetailGame1;
    @NonNull
    public final LinearLayout gameDetailGame2;
    @NonNull
    public final LinearLayout gameDetailGame3;
    @NonNull
    public final LinearLayout gameDetailGame4;
    @NonNull
    public final ImageView gameIcon1;
    @NonNull
    public final ImageView gameIcon2;
    @NonNull
    public final ImageView gameIcon3;
    @NonNull
    public final ImageView gameIcon4;
    @NonNull
    public final TextView gamename1;
    @NonNull
    public final TextView gamename2;
    @NonNull
    public final TextView gamename3;
    @NonNull
    public final TextView gamename4;
    @NonNull
    public final RelativeLayout headLayout;
    @NonNull
    public final RecyclerView jianjieRv;
    @NonNull
    public final LinearLayout llGuess;
    @NonNull
    public final NestedScrollView nsvJianjie;
    @NonNull
    public final TextView problem;
    @NonNull
    public final RecyclerView rvVip;
    @NonNull
    public final TextView tvIntroduce;
    @NonNull
    public final TextView tvIntroduceSup;
    @NonNull
    public final TextView tvJianjie;
    @NonNull
    public final TextView tvJianjieSup;
    @Bindable
    protected GameDetail.CBean mData;

    /**
     * Parameter order defines which resolved view lands in which field, so a subclass must pass
     * them in exactly this sequence; _localFieldCount is handed unchanged to ViewDataBinding.
     */
    protected FragmentJianjieBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView centerImg, WancmsStandardPlayer detailsPlay, LinearLayout gameDetailGame1,
        LinearLayout gameDetailGame2, LinearLayout gameDetailGame3, LinearLayout gameDetailGame4,
        ImageView gameIcon1, ImageView gameIcon2, ImageView gameIcon3, ImageView gameIcon4,
        TextView gamename1, TextView gamename2, TextView gamename3, TextView gamename4,
        RelativeLayout headLayout, RecyclerView jianjieRv, LinearLayout llGuess,
        NestedScrollView nsvJianjie, TextView problem, RecyclerView rvVip, TextView tvIntroduce,
        TextView tvIntroduceSup, TextView tvJianjie, TextView tvJianjieSup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.centerImg = centerImg;
        this.detailsPlay = detailsPlay;
        this.gameDetailGame1 = gameDetailGame1;
        this.gameDetailGame2 = gameDetailGame2;
        this.gameDetailGame3 = gameDetailGame3;
        this.gameDetailGame4 = gameDetailGame4;
        this.gameIcon1 = gameIcon1;
        this.gameIcon2 = gameIcon2;
        this.gameIcon3 = gameIcon3;
        this.gameIcon4 = gameIcon4;
        this.gamename1 = gamename1;
        this.gamename2 = gamename2;
        this.gamename3 = gamename3;
        this.gamename4 = gamename4;
        this.headLayout = headLayout;
        this.jianjieRv = jianjieRv;
        this.llGuess = llGuess;
        this.nsvJianjie = nsvJianjie;
        this.problem = problem;
        this.rvVip = rvVip;
        this.tvIntroduce = tvIntroduce;
        this.tvIntroduceSup = tvIntroduceSup;
        this.tvJianjie = tvJianjie;
        this.tvJianjieSup = tvJianjieSup;
    }

    /**
     * The subclass implementation is expected to store the bean in mData and schedule a rebind.
     */
    public abstract void setData(@Nullable GameDetail.CBean Data);

    /**
     * Returns whatever setData last stored, or null before any call.
     */
    @Nullable
    public GameDetail.CBean getData() {
        return mData;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot false, root only supplies layout
     * parameters for the inflated view.
     */
    @NonNull
    public static FragmentJianjieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.fragment_jianjie through ViewDataBinding.inflateInternal with an explicit
     * binding component.
     */
    @Deprecated
    @NonNull
    public static FragmentJianjieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentJianjieBinding>inflateInternal(inflater, R.layout.fragment_jianjie, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the root view has no layout parameters from a container.
     */
    @NonNull
    public static FragmentJianjieBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes null as parent and false for attaching, matching the single-argument overload but
     * with an explicit component.
     */
    @Deprecated
    @NonNull
    public static FragmentJianjieBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentJianjieBinding>inflateInternal(inflater, R.layout.fragment_jianjie, null, false, component);
    }

    /**
     * Attaches a binding to an already-inflated fragment_jianjie view using the default component.
     */
    public static FragmentJianjieBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from R.layout.fragment_jianjie; another layout yields
     * a different binding type and the cast fails.
     */
    @Deprecated
    public static FragmentJianjieBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentJianjieBinding)bind(component, view, R.layout.fragment_jianjie);
    }
}
