/*
 * Abstract binding for the item_hall_type layout that holds one nullable GameTypeResult.CBean and
 * leaves setData to a subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_hall_type. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent(). setData is how an item reaches
 * the views.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.GameTypeResult;

public abstract class ItemHallTypeBinding extends ViewDataBinding {
  @Bindable
  protected GameTypeResult.CBean mData;

  protected ItemHallTypeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemHallTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_hall_type, root, attachToRoot,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ItemHallTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ItemHallTypeBinding>inflateInternal(inflater, R.layout.item_hall_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.item_hall_type, null, false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ItemHallTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view, so no parent layout parameters
    // are applied.
    return ViewDataBinding.<ItemHallTypeBinding>inflateInternal(inflater, R.layout.item_hall_type, null, false, component);
  }

  public static ItemHallTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ItemHallTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_hall_type, since the lookup is keyed by
    // that layout id.
    return (ItemHallTypeBinding)bind(component, view, R.layout.item_hall_type);
  }

  @Nullable
  public GameTypeResult.CBean getData() {
    return mData;
  }

  /**
   * The subclass stores Data, marks it dirty and requests a rebind; null clears the text and
   * unselects the views.
   */
  public abstract void setData(@Nullable GameTypeResult.CBean Data);
}
