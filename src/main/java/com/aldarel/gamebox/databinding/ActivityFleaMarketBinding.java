/*
 * Holds typed references to the views of the activity_flea_market layout, and creates them by
 * inflating that layout or by binding a view that already has it. Each static entry point ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.activity_flea_market. The overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;

public abstract class ActivityFleaMarketBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout body;

  @NonNull
  public final Navigation navigation;

  /**
   * A concrete subclass passes in the views it found. Both are stored final, so they are set once
   * here and never replaced; the other three arguments go to ViewDataBinding unchanged.
   */
  protected ActivityFleaMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout body, Navigation navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.body = body;
    this.navigation = navigation;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated layout is added to root; the
   * binding is returned in either case.
   */
  @NonNull
  public static ActivityFleaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as function parameter
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityFleaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFleaMarketBinding>inflateInternal(inflater, R.layout.activity_flea_market, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and no attaching, so the layout's root view gets no layout params
   * from a parent container.
   */
  @NonNull
  public static ActivityFleaMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as function parameter
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityFleaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFleaMarketBinding>inflateInternal(inflater, R.layout.activity_flea_market, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one; the cast in the
   * two-argument form relies on the view having come from activity_flea_market.
   */
  public static ActivityFleaMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as function parameter
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityFleaMarketBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFleaMarketBinding)bind(component, view, R.layout.activity_flea_market);
  }
}
