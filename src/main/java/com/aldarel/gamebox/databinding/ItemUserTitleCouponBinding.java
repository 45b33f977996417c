/*
 * Declares the view handles and the bindable list item for the item_user_title_coupon layout,
 * together with static factories that inflate that layout or bind to a view that is already
 * inflated. A caller obtains a binding through inflate or bind, then passes a ListsBean to
 * setData. The concrete subclass observes that bean and pushes its game image, name, benefits,
 * coupons and selection state into these views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.UserTitleCouponResult;

public abstract class ItemUserTitleCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final LinearLayout llBenefit;

  /**
   * List view that the subclass fills with the item's coupons and shows or hides based on the
   * item's selected flag.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final ImageView tvMore;

  @NonNull
  public final TextView tvSuffix;

  /**
   * Bean passed to setData and returned by getData. It may be null, and the binding pass then
   * hides the coupon list.
   */
  @Bindable
  protected UserTitleCouponResult.ListsBean mData;

  /**
   * Views arrive already located by the subclass constructor. _localFieldCount tells the base
   * class how many observed objects the subclass watches.
   */
  protected ItemUserTitleCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivGame, LinearLayout llBenefit, RecyclerView rv, TextView tvGame, TextView tvIntro,
      ImageView tvMore, TextView tvSuffix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGame = ivGame;
    this.llBenefit = llBenefit;
    this.rv = rv;
    this.tvGame = tvGame;
    this.tvIntro = tvIntro;
    this.tvMore = tvMore;
    this.tvSuffix = tvSuffix;
  }

  /**
   * The implementation registers the bean for change callbacks as well as storing it, so later
   * changes to the bean also trigger a rebind.
   */
  public abstract void setData(@Nullable UserTitleCouponResult.ListsBean data);

  @Nullable
  public UserTitleCouponResult.ListsBean getData() {
    return mData;
  }

  @NonNull
  public static ItemUserTitleCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component set through DataBindingUtil, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserTitleCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its generated binding. When attachToRoot is
    // false, root only provides layout parameters.
    return ViewDataBinding.<ItemUserTitleCouponBinding>inflateInternal(inflater, R.layout.item_user_title_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserTitleCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserTitleCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the new view is not attached anywhere.
    return ViewDataBinding.<ItemUserTitleCouponBinding>inflateInternal(inflater, R.layout.item_user_title_coupon, null, false, component);
  }

  public static ItemUserTitleCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserTitleCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds the binding for view. The cast matches only when view is the root of an
    // item_user_title_coupon layout.
    return (ItemUserTitleCouponBinding)bind(component, view, R.layout.item_user_title_coupon);
  }
}
