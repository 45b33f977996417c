/*
 * Holds the one RecyclerView of the fragment_flea_market layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each overload without a
 * component passes the library's default component to its deprecated twin, and the twin does the
 * work through ViewDataBinding.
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

public abstract class FragmentFleaMarketBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rv;

  protected FragmentFleaMarketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
  }

  @NonNull
  public static FragmentFleaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFleaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and creates the matching binding instance.
    return ViewDataBinding.<FragmentFleaMarketBinding>inflateInternal(inflater, R.layout.fragment_flea_market, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFleaMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFleaMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the view comes back detached, and no parent
    // layout params are applied.
    return ViewDataBinding.<FragmentFleaMarketBinding>inflateInternal(inflater, R.layout.fragment_flea_market, null, false, component);
  }

  public static FragmentFleaMarketBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFleaMarketBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for a view already inflated from this layout; the cast assumes the view
    // came from fragment_flea_market.
    return (FragmentFleaMarketBinding)bind(component, view, R.layout.fragment_flea_market);
  }
}
