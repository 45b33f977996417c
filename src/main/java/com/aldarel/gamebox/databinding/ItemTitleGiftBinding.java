/*
 * Declares the view handles and the bindable card variable for the item_title_gift layout, plus
 * static factories that either inflate that layout or attach to a view that is already inflated.
 * Callers get a binding from inflate or bind and then pass a card to setData. The concrete
 * subclass stores the card and copies its fields into these views on the next binding pass.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.WelfareResult;

public abstract class ItemTitleGiftBinding extends ViewDataBinding {
  @NonNull
  public final TextView gameName;

  @NonNull
  public final TextView giftContent;

  @NonNull
  public final TextView giftDeadline;

  @NonNull
  public final TextView giftNum;

  @NonNull
  public final ImageView kfHintBtn;

  @NonNull
  public final TextView tvHead;

  /**
   * Last card passed to setData and returned by getData. It may be null, and the binding pass then
   * fills the views from default values.
   */
  @Bindable
  protected WelfareResult.CBean.CardBean mData;

  /**
   * The subclass constructor locates each view before calling this. _localFieldCount tells the
   * base class how many observed objects this binding tracks.
   */
  protected ItemTitleGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView gameName, TextView giftContent, TextView giftDeadline, TextView giftNum,
      ImageView kfHintBtn, TextView tvHead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameName = gameName;
    this.giftContent = giftContent;
    this.giftDeadline = giftDeadline;
    this.giftNum = giftNum;
    this.kfHintBtn = kfHintBtn;
    this.tvHead = tvHead;
  }

  /**
   * The implementation stores the card, marks it dirty and schedules a rebind, so the views change
   * on the next binding pass rather than at once.
   */
  public abstract void setData(@Nullable WelfareResult.CBean.CardBean data);

  @Nullable
  public WelfareResult.CBean.CardBean getData() {
    return mData;
  }

  @NonNull
  public static ItemTitleGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set through DataBindingUtil, if there is one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding generated for it. When
    // attachToRoot is false, root only supplies layout parameters and the new view is not added to
    // it.
    return ViewDataBinding.<ItemTitleGiftBinding>inflateInternal(inflater, R.layout.item_title_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTitleGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTitleGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflated view is attached nowhere and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ItemTitleGiftBinding>inflateInternal(inflater, R.layout.item_title_gift, null, false, component);
  }

  public static ItemTitleGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTitleGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for view, which must be the root of an item_title_gift layout for the
    // cast to match.
    return (ItemTitleGiftBinding)bind(component, view, R.layout.item_title_gift);
  }
}
