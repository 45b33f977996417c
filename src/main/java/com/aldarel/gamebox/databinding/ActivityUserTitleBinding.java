/*
 * Declares typed view references and two bindable variables, a User and a TitleBean, for the
 * activity_user_title layout. Callers get an instance from inflate or bind, which resolve the
 * layout resource through ViewDataBinding and cast to this type. They then hand it data through
 * setData and setTitle. The setters are abstract so the concrete binding can register observers
 * and schedule a rebind. The getters only return the last value stored in mData and mTitle, which
 * may be null.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.TitleBean;
import com.aldarel.gamebox.domain.User;
import com.aldarel.gamebox.view.Navigation;

public abstract class ActivityUserTitleBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final ImageView iv;

  public final ImageView ivIntro;

  public final ImageView ivPg;

  public final ImageView ivUser;

  public final Navigation navigation;

  public final ProgressBar pb;

  public final TabLayout tab;

  public final TextView tvNickname;

  public final ViewPager vp;

  /**
   * Last User passed to setData, read by the concrete binding when it rebinds; null until a User
   * is set.
   */
  @Bindable
  protected User mData;

  /**
   * Last TitleBean passed to setTitle; the concrete binding reads its amount and next_pay during a
   * rebind.
   */
  @Bindable
  protected TitleBean mTitle;

  protected ActivityUserTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView iv, ImageView ivIntro, ImageView ivPg, ImageView ivUser,
      Navigation navigation, ProgressBar pb, TabLayout tab, TextView tvNickname, ViewPager vp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.iv = iv;
    this.ivIntro = ivIntro;
    this.ivPg = ivPg;
    this.ivUser = ivUser;
    this.navigation = navigation;
    this.pb = pb;
    this.tab = tab;
    this.tvNickname = tvNickname;
    this.vp = vp;
  }

  /**
   * Implementations store the value and request a rebind rather than writing to the views
   * immediately.
   */
  public abstract void setData(@Nullable User data);

  @Nullable
  public User getData() {
    return mData;
  }

  /**
   * Like setData, this only records the TitleBean and schedules view updates.
   */
  public abstract void setTitle(@Nullable TitleBean title);

  @Nullable
  public TitleBean getTitle() {
    return mTitle;
  }

  /**
   * Default-component inflate; with attachToRoot false the caller must add the returned root view
   * to a parent itself.
   */
  public static ActivityUserTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserTitleBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityUserTitleBinding>inflateInternal(inflater, R.layout.activity_user_title, root, attachToRoot, component);
  }

  public static ActivityUserTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserTitleBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ActivityUserTitleBinding>inflateInternal(inflater, R.layout.activity_user_title, null, false, component);
  }

  /**
   * Binds to an already inflated activity_user_title hierarchy instead of creating a new one; the
   * cast assumes the view came from that layout.
   */
  public static ActivityUserTitleBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserTitleBinding bind(View view, Object component) {
    return (ActivityUserTitleBinding)bind(component, view, R.layout.activity_user_title);
  }
}
