/*
 * Declares the binding type for layout_flea_market_head: final references to nine views and a
 * bindable MarketBean, with setData left to a concrete subclass. Its static inflate methods create
 * the layout and its bind methods attach to an existing root view; both route through
 * ViewDataBinding with this layout's id. The overloads without a component use DataBindingUtil's
 * default component.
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

import com.hjq.shape.view.ShapeTextView;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MarketBean;

/**
 * Subclasses supply the views in the fixed constructor order below and implement setData.
 */
public abstract class LayoutFleaMarketHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv0;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ShapeTextView tvGame;

  @NonNull
  public final ImageView tvHistory;

  @NonNull
  public final TextView tvSort;

  /**
   * Written by the subclass's setData; getData returns it and gives null until data is set.
   */
  @Bindable
  protected MarketBean mData;

  /**
   * _localFieldCount is the number of bound objects the subclass observes; the view arguments are
   * stored as they are and never replaced.
   */
  protected LayoutFleaMarketHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv0, ImageView iv1, ImageView iv2, ImageView iv3, ImageView ivClear,
      LinearLayout llTitle, ShapeTextView tvGame, ImageView tvHistory, TextView tvSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv0 = iv0;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivClear = ivClear;
    this.llTitle = llTitle;
    this.tvGame = tvGame;
    this.tvHistory = tvHistory;
    this.tvSort = tvSort;
  }

  public abstract void setData(@Nullable MarketBean data);

  @Nullable
  public MarketBean getData() {
    return mData;
  }

  @NonNull
  public static LayoutFleaMarketHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot has its LayoutInflater meaning, adding
    // the view to root when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFleaMarketHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout's id through ViewDataBinding and casts the result to this type.
    return ViewDataBinding.<LayoutFleaMarketHeadBinding>inflateInternal(inflater, R.layout.layout_flea_market_head, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFleaMarketHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters from XML are not applied and the view
    // is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFleaMarketHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFleaMarketHeadBinding>inflateInternal(inflater, R.layout.layout_flea_market_head, null, false, component);
  }

  public static LayoutFleaMarketHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFleaMarketHeadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The given view must be the root of this layout for the cast to this type to succeed.
    return (LayoutFleaMarketHeadBinding)bind(component, view, R.layout.layout_flea_market_head);
  }
}
