/*
 * Holds typed references to three views of the activity_web_c layout: a title of plain View type,
 * a TextView and a WebView. There are no bindable variables, so the class only replaces view
 * lookups. Instances come from the inflate overloads, which delegate to
 * ViewDataBinding.inflateInternal with that layout, or from bind on an existing view. The
 * overloads without a component use DataBindingUtil's default component.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

public abstract class ActivityWebCBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers must cast to reach anything beyond View methods.
   */
  public final View title;

  public final TextView tv;

  public final WebView wv;

  protected ActivityWebCBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View title, TextView tv, WebView wv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tv = tv;
    this.wv = wv;
  }

  public static ActivityWebCBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebCBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityWebCBinding>inflateInternal(inflater, R.layout.activity_web_c, root, attachToRoot, component);
  }

  public static ActivityWebCBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebCBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates without a parent: a null root and attachToRoot false.
    return ViewDataBinding.<ActivityWebCBinding>inflateInternal(inflater, R.layout.activity_web_c, null, false, component);
  }

  public static ActivityWebCBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebCBinding bind(View view, Object component) {
    return (ActivityWebCBinding)bind(component, view, R.layout.activity_web_c);
  }
}
