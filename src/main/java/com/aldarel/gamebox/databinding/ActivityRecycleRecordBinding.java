/*
 * Typed access to the views of the activity_recycle_record layout, a Navigation bar and a
 * RecyclerView, held as final fields once the layout is inflated or bound. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout resource. bind casts the
 * result of the base lookup for an existing view. The overloads without a component argument fill
 * in DataBindingUtil's default component.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.view.Navigation;

public abstract class ActivityRecycleRecordBinding extends ViewDataBinding {
  public final Navigation navigation;

  public final RecyclerView rv;

  protected ActivityRecycleRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Navigation navigation, RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
    this.rv = rv;
  }

  /**
   * Inflates under root, attaching only when attachToRoot is true; when not attaching, root still
   * supplies the layout parameters for the new view.
   */
  public static ActivityRecycleRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityRecycleRecordBinding>inflateInternal(inflater, R.layout.activity_recycle_record, root, attachToRoot, component);
  }

  /**
   * Parentless variant: it passes a null root and false, so the returned root view gets no layout
   * parameters from a parent.
   */
  public static ActivityRecycleRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleRecordBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityRecycleRecordBinding>inflateInternal(inflater, R.layout.activity_recycle_record, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_recycle_record instead of inflating a new one; the
   * cast assumes the view came from this layout.
   */
  public static ActivityRecycleRecordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecycleRecordBinding bind(View view, Object component) {
    return (ActivityRecycleRecordBinding)bind(component, view, R.layout.activity_recycle_record);
  }
}
