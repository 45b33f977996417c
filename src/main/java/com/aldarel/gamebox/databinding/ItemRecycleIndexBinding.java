/*
 * Gives typed access to the item_recycle_index layout: one index bean plus six views that callers
 * can reach. The container, the plain text view and the second image have ids only. The icon,
 * game-name text and size text also receive values during binding. Every inflate and bind overload
 * passes this layout resource to the data binding library. The library returns a concrete
 * subclass, which implements setData. Callers inflate or bind first and then set the bean.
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
import com.aldarel.gamebox.domain.RecycleIndexResult;

public abstract class ItemRecycleIndexBinding extends ViewDataBinding {
  /**
   * Has an id but no binding expression, so binding leaves it as inflated.
   */
  @NonNull
  public final ImageView imageView3;

  /**
   * Binding passes the bean's pic1 to the icon helper for this view.
   */
  @NonNull
  public final ImageView iv;

  /**
   * Has an id only. Binding never changes it.
   */
  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final TextView textView;

  /**
   * Binding sets this view to the formatted game name.
   */
  @NonNull
  public final TextView tvGame;

  /**
   * Binding sets this view to the game type and size joined by a space.
   */
  @NonNull
  public final TextView tvNickname;

  /**
   * Written only by setData. Stays null until the first call.
   */
  @Bindable
  protected RecycleIndexResult.ListsBean mData;

  protected ItemRecycleIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView3, ImageView iv, LinearLayout llGame, TextView textView, TextView tvGame,
      TextView tvNickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.iv = iv;
    this.llGame = llGame;
    this.textView = textView;
    this.tvGame = tvGame;
    this.tvNickname = tvNickname;
  }

  public abstract void setData(@Nullable RecycleIndexResult.ListsBean data);

  @Nullable
  public RecycleIndexResult.ListsBean getData() {
    return mData;
  }

  /**
   * Uses the default binding component. The root supplies layout parameters, and attachToRoot
   * decides whether the view is added to it.
   */
  @NonNull
  public static ItemRecycleIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleIndexBinding>inflateInternal(inflater, R.layout.item_recycle_index, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout parameters are applied.
   */
  @NonNull
  public static ItemRecycleIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecycleIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecycleIndexBinding>inflateInternal(inflater, R.layout.item_recycle_index, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_recycle_index.
   */
  public static ItemRecycleIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecycleIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecycleIndexBinding)bind(component, view, R.layout.item_recycle_index);
  }
}
