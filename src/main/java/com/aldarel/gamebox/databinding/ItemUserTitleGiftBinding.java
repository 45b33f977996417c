/*
 * Declares the view handles and the bindable list item for the item_user_title_gift layout, plus
 * static factories that inflate that layout or attach to an existing view. A caller gets a binding
 * through inflate or bind and then passes a ListBean to setData. The concrete implementation
 * stores that bean and copies its values into these views on the next binding pass.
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
import com.aldarel.gamebox.domain.UserTitleGiftResult;

public abstract class ItemUserTitleGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final LinearLayout llBenefit;

  /**
   * Nested list inside the row. Its content and visibility are set by the implementation from the
   * bound item.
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
   * Item passed to setData and returned unchanged by getData. It may be null.
   */
  @Bindable
  protected UserTitleGiftResult.ListBean mData;

  /**
   * The implementation finds each view before this runs. _localFieldCount tells the base class how
   * many observed objects the binding tracks.
   */
  protected ItemUserTitleGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Provided by the implementation, which stores the item and schedules a rebind, so the views
   * change later rather than during this call.
   */
  public abstract void setData(@Nullable UserTitleGiftResult.ListBean data);

  @Nullable
  public UserTitleGiftResult.ListBean getData() {
    return mData;
  }

  @NonNull
  public static ItemUserTitleGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil, if one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserTitleGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_user_title_gift and returns its generated binding. When
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ItemUserTitleGiftBinding>inflateInternal(inflater, R.layout.item_user_title_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUserTitleGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUserTitleGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the inflated view unattached and without parent layout
    // parameters.
    return ViewDataBinding.<ItemUserTitleGiftBinding>inflateInternal(inflater, R.layout.item_user_title_gift, null, false, component);
  }

  public static ItemUserTitleGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserTitleGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view, which must be the root of an item_user_title_gift layout for
    // the cast to hold.
    return (ItemUserTitleGiftBinding)bind(component, view, R.layout.item_user_title_gift);
  }
}
