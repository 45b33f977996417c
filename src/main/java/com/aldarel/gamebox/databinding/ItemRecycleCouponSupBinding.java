/*
 * Gives typed access to the item_recycle_coupon_sup layout: one coupon bean and the one button
 * view that callers need to reach. Every inflate and bind overload passes this layout resource to
 * the data binding library. The library returns a concrete subclass, which implements setData and
 * turns the bean into text. Callers inflate or bind first and then call setData; getData returns
 * only what was last stored.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleCouponResult;

public abstract class ItemRecycleCouponSupBinding extends ViewDataBinding {
  /**
   * Exposed because it has an id but no binding expression, so click handling has to be wired from
   * outside.
   */
  @NonNull
  public final ImageView btn;

  /**
   * Only the subclass's setData writes this field, and it stays null until the first setData call,
   * so getData can return null.
   */
  @Bindable
  protected RecycleCouponResult.ListsBean.CouponBean mData;

  protected ItemRecycleCouponSupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
  }

  public abstract void setData(@Nullable RecycleCouponResult.ListsBean.CouponBean data);

  @Nullable
  public RecycleCouponResult.ListsBean.CouponBean getData() {
    return mData;
  }

  /**
   * Uses the default binding component. The root supplies layout parameters, and attachToRoot
   * decides whether the new view is also added to the root.
   */
  @NonNull
  public static ItemRecycleCouponSupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleCouponSupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleCouponSupBinding>inflateInternal(inflater, R.layout.item_recycle_coupon_sup, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root view gets no parent layout
   * parameters until it is added to a container.
   */
  @NonNull
  public static ItemRecycleCouponSupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleCouponSupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleCouponSupBinding>inflateInternal(inflater, R.layout.item_recycle_coupon_sup, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_recycle_coupon_sup instead of inflating a new
   * one.
   */
  public static ItemRecycleCouponSupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleCouponSupBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleCouponSupBinding)bind(component, view, R.layout.item_recycle_coupon_sup);
  }
}
