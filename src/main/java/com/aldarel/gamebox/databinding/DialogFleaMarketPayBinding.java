/*
 * Declares the binding for the dialog_flea_market_pay layout: two pay buttons, a CheckBox and one
 * bindable list entry from RecycleListResult. Callers inflate or bind it through the static
 * factories, all of which resolve that layout through ViewDataBinding, and then supply the entry
 * with setData. The concrete binding decides how the checkbox and the entry reach the views.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleListResult;

public abstract class DialogFleaMarketPayBinding extends ViewDataBinding {
  public final ShapeTextView btnAlipay;

  public final ShapeTextView btnWechat;

  public final CheckBox cb;

  /**
   * Latest entry passed to setData; getData returns it unchanged, null included.
   */
  @Bindable
  protected RecycleListResult.CBean.ListsBean mData;

  protected DialogFleaMarketPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeTextView btnAlipay, ShapeTextView btnWechat, CheckBox cb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAlipay = btnAlipay;
    this.btnWechat = btnWechat;
    this.cb = cb;
  }

  /**
   * Implementations store the entry and schedule a rebind rather than writing to the views at
   * once.
   */
  public abstract void setData(@Nullable RecycleListResult.CBean.ListsBean data);

  @Nullable
  public RecycleListResult.CBean.ListsBean getData() {
    return mData;
  }

  public static DialogFleaMarketPayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFleaMarketPayBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false the dialog root is returned unattached and must be added to a parent
    // by the caller.
    return ViewDataBinding.<DialogFleaMarketPayBinding>inflateInternal(inflater, R.layout.dialog_flea_market_pay, root, attachToRoot, component);
  }

  public static DialogFleaMarketPayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFleaMarketPayBinding inflate(LayoutInflater inflater, Object component) {
    // Parentless inflate: the returned root carries no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<DialogFleaMarketPayBinding>inflateInternal(inflater, R.layout.dialog_flea_market_pay, null, false, component);
  }

  public static DialogFleaMarketPayBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFleaMarketPayBinding bind(View view, Object component) {
    // The cast assumes the view was inflated from dialog_flea_market_pay.
    return (DialogFleaMarketPayBinding)bind(component, view, R.layout.dialog_flea_market_pay);
  }
}
