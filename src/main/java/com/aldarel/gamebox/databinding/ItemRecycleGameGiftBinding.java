/*
 * Gives typed access to the item_recycle_game_gift layout: one gift bean plus the exchange button
 * and the count text view. Every inflate and bind overload passes this layout resource to the data
 * binding library. The library returns a concrete subclass, which implements setData and writes
 * the bean's text into the views. Callers inflate or bind first and then call setData; getData
 * only returns the stored bean.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeButton;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleGameGiftResult;

public abstract class ItemRecycleGameGiftBinding extends ViewDataBinding {
  /**
   * Exposed for callers and also given its label text during binding.
   */
  @NonNull
  public final ShapeButton btnGet;

  /**
   * Exposed for callers, and binding also sets its remaining-count text.
   */
  @NonNull
  public final TextView tvNumber;

  /**
   * Only setData in the subclass writes this field. It is null until the first call.
   */
  @Bindable
  protected RecycleGameGiftResult.ListsBean mData;

  protected ItemRecycleGameGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeButton btnGet, TextView tvNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGet = btnGet;
    this.tvNumber = tvNumber;
  }

  public abstract void setData(@Nullable RecycleGameGiftResult.ListsBean data);

  @Nullable
  public RecycleGameGiftResult.ListsBean getData() {
    return mData;
  }

  /**
   * Uses the default binding component. The root supplies layout parameters, and attachToRoot
   * decides whether the view is added to it.
   */
  @NonNull
  public static ItemRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleGameGiftBinding>inflateInternal(inflater, R.layout.item_recycle_game_gift, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so no parent layout parameters are applied.
   */
  @NonNull
  public static ItemRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleGameGiftBinding>inflateInternal(inflater, R.layout.item_recycle_game_gift, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_recycle_game_gift.
   */
  public static ItemRecycleGameGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleGameGiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleGameGiftBinding)bind(component, view, R.layout.item_recycle_game_gift);
  }
}
