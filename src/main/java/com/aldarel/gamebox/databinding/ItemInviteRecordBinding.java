/*
 * Declares the typed binding for the invite-record row layout: it keeps one bindable
 * InviteListResult.CBean.ListsBean row and provides static factories that inflate
 * R.layout.item_invite_record or bind a view already inflated from it. The generated subclass
 * implements setData and pushes the row into the views. Create the binding with inflate or bind
 * first, then hand it a row through setData.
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
import com.aldarel.gamebox.domain.InviteListResult;

public abstract class ItemInviteRecordBinding extends ViewDataBinding {
  /**
   * Row being displayed, possibly null; getData hands back whatever setData last stored.
   */
  @Bindable
  protected InviteListResult.CBean.ListsBean mData;

  protected ItemInviteRecordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementation records the row and schedules a rebind, so the text changes on the next
   * binding pass, not inside this call.
   */
  public abstract void setData(@Nullable InviteListResult.CBean.ListsBean data);

  @Nullable
  public InviteListResult.CBean.ListsBean getData() {
    return mData;
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component on the caller's behalf.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A true attachToRoot adds the inflated layout to root; a null root attaches nothing and
    // applies no parent layout parameters.
    return ViewDataBinding.<ItemInviteRecordBinding>inflateInternal(inflater, R.layout.item_invite_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemInviteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment; the caller places the returned root view itself.
    return ViewDataBinding.<ItemInviteRecordBinding>inflateInternal(inflater, R.layout.item_invite_record, null, false, component);
  }

  public static ItemInviteRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemInviteRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from item_invite_record; the cast relies on the view having been
    // inflated from that layout.
    return (ItemInviteRecordBinding)bind(component, view, R.layout.item_invite_record);
  }
}
