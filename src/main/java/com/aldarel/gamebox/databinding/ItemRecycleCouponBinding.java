/*
 * Declares the typed binding for the coupon-recycling game row: besides the bindable
 * RecycleCouponResult.ListsBean row, it exposes the row's RecyclerView and the ImageView named
 * tvMore for direct use by callers. Static factories inflate R.layout.item_recycle_coupon or
 * attach to an existing view. A concrete subclass implements setData, observes the row and keeps
 * the views in step with it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleCouponResult;

public abstract class ItemRecycleCouponBinding extends ViewDataBinding {
  /**
   * Row shown by this layout, possibly null; getData returns it unchanged.
   */
  @Bindable
  protected RecycleCouponResult.ListsBean mData;

  /**
   * The RecyclerView in the row; the subclass fills it from the row's coupons and shows it only
   * while the row is selected.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * The ImageView whose selected state the subclass sets from the row's selected flag.
   */
  @NonNull
  public final ImageView tvMore;

  /**
   * Both views arrive already looked up, so these public fields are set once here and never
   * reassigned.
   */
  protected ItemRecycleCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, ImageView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.tvMore = tvMore;
  }

  /**
   * The implementation also registers the row for change tracking, so later property changes
   * inside it can trigger rebinds.
   */
  public abstract void setData(@Nullable RecycleCouponResult.ListsBean data);

  @Nullable
  public RecycleCouponResult.ListsBean getData() {
    return mData;
  }

  @NonNull
  public static ItemRecycleCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static ItemRecycleCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the layout is added to root; a null root attaches nothing and applies
    // no parent layout parameters.
    return ViewDataBinding.<ItemRecycleCouponBinding>inflateInternal(inflater, R.layout.item_recycle_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecycleCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static ItemRecycleCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent; the caller adds the returned root view to the hierarchy.
    return ViewDataBinding.<ItemRecycleCouponBinding>inflateInternal(inflater, R.layout.item_recycle_coupon, null, false, component);
  }

  public static ItemRecycleCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as {@code Object}.
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ItemRecycleCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from item_recycle_coupon; the cast depends on that layout
    // having been used.
    return (ItemRecycleCouponBinding)bind(component, view, R.layout.item_recycle_coupon);
  }
}
