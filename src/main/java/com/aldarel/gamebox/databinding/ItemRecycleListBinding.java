/*
 * Gives typed access to the item_recycle_list layout: one list bean plus six views that callers
 * can reach, including the recycle button, icon, container and three text views. Every inflate and
 * bind overload passes this layout resource to the data binding library, which returns the
 * concrete binding. Callers inflate or bind and then call setData; getData returns only the bean
 * last stored.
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
import com.aldarel.gamebox.domain.RecycleListResult;

public abstract class ItemRecycleListBinding extends ViewDataBinding {
  /**
   * Exposed so that click handling for the recycle action can be attached from outside.
   */
  @NonNull
  public final ImageView btnRecycle;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNickname;

  /**
   * Holds the nested CBean.ListsBean item. It is null until setData is first called.
   */
  @Bindable
  protected RecycleListResult.CBean.ListsBean mData;

  /**
   * The library calls this with the views it found, in this parameter order, and each one is kept
   * in a final field.
   */
  protected ItemRecycleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRecycle, ImageView iv, LinearLayout llGame, TextView tvGame, TextView tvHint,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecycle = btnRecycle;
    this.iv = iv;
    this.llGame = llGame;
    this.tvGame = tvGame;
    this.tvHint = tvHint;
    this.tvNickname = tvNickname;
  }

  /**
   * The instance returned by inflate or bind implements this method. Callers use it to hand the
   * row its bean.
   */
  public abstract void setData(@Nullable RecycleListResult.CBean.ListsBean data);

  @Nullable
  public RecycleListResult.CBean.ListsBean getData() {
    return mData;
  }

  /**
   * Uses the default binding component. The root supplies layout parameters, and attachToRoot
   * decides whether the view is added to it.
   */
  @NonNull
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleListBinding>inflateInternal(inflater, R.layout.item_recycle_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied.
   */
  @NonNull
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleListBinding>inflateInternal(inflater, R.layout.item_recycle_list, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_recycle_list.
   */
  public static ItemRecycleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleListBinding)bind(component, view, R.layout.item_recycle_list);
  }
}
