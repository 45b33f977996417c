/*
 * Declares the typed binding for the invite-income row layout: it holds one bindable
 * InviteIncomeResult.CBean.ListsBean row and offers static factories that either inflate
 * R.layout.item_invite_income or attach to a view already inflated from it. A concrete subclass
 * supplies setData and the view updates. Callers create the binding through inflate or bind, then
 * pass a row to setData.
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
import com.aldarel.gamebox.domain.InviteIncomeResult;

public abstract class ItemInviteIncomeBinding extends ViewDataBinding {
  /**
   * Row currently shown by the layout, possibly null; getData returns it exactly as last stored.
   */
  @Bindable
  protected InviteIncomeResult.CBean.ListsBean mData;

  protected ItemInviteIncomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass stores the row, marks it dirty and schedules a rebind, so the views change on the
   * next binding pass rather than during this call.
   */
  public abstract void setData(@Nullable InviteIncomeResult.CBean.ListsBean data);

  @Nullable
  public InviteIncomeResult.CBean.ListsBean getData() {
    return mData;
  }

  @NonNull
  public static ItemInviteIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemInviteIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with a null root nothing is
    // attached and no parent layout parameters are applied.
    return ViewDataBinding.<ItemInviteIncomeBinding>inflateInternal(inflater, R.layout.item_invite_income, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInviteIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemInviteIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<ItemInviteIncomeBinding>inflateInternal(inflater, R.layout.item_invite_income, null, false, component);
  }

  public static ItemInviteIncomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemInviteIncomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_invite_income; the cast assumes the view really came
    // from that layout.
    return (ItemInviteIncomeBinding)bind(component, view, R.layout.item_invite_income);
  }
}
