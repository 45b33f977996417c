/*
 * Gives typed access to the views of the activity_game_detail layout. It also carries two bindable
 * variables that layout expressions can read: a GameDetail.CBean game record and a Boolean booking
 * flag. Instances come from the static inflate and bind methods, each of which goes through
 * ViewDataBinding with R.layout.activity_game_detail, and the overloads without a component pass
 * DataBindingUtil's default component. The constructor stores each view once; setData and
 * setBooking are left to a concrete subclass, while the two getters return whatever mData and
 * mBooking hold.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.GameDetail;
import com.aldarel.gamebox.view.WancmsStandardPlayer;

/**
 * Abstract, so callers get instances through the static inflate and bind methods rather than a
 * constructor.
 */
public abstract class ActivityGameDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so it is assigned exactly once, by the
   * constructor, and is never replaced afterwards.
   */
  @NonNull
  public final RelativeLayout activityGameDetails;

  @NonNull
  public final CollapsingToolbarLayout collapsingtoolbar;

  @NonNull
  public final TextView commentNumText;

  @NonNull
  public final TextView commentNumber;

  @NonNull
  public final TextView detailGameDescribe;

  @NonNull
  public final TextView detailGameName;

  /**
   * Typed as the app's own WancmsStandardPlayer view, so its methods are reachable without a cast.
   */
  @NonNull
  public final WancmsStandardPlayer detailsPlay;

  @NonNull
  public final AppBarLayout gameDetailAppbar;

  @NonNull
  public final RelativeLayout gameDetailNavLl1;

  @NonNull
  public final RelativeLayout gameDetailNavLl2;

  @NonNull
  public final RelativeLayout gameDetailNavLl3;

  @NonNull
  public final RelativeLayout gameDetailNavLl4;

  @NonNull
  public final RelativeLayout gameDetailNavLl5;

  @NonNull
  public final Toolbar gameDetailToolbar;

  @NonNull
  public final RelativeLayout gameDetailsImgRl;

  @NonNull
  public final ImageView gameDetailsIv;

  @NonNull
  public final RelativeLayout gameDetailsNavigation;

  @NonNull
  public final TextView gameScore;

  @NonNull
  public final ImageView gamedetailIvComment;

  @NonNull
  public final ImageView gamedetailIvDownload;

  @NonNull
  public final ImageView gamedetailIvShare;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final RelativeLayout layoutDownload;

  @NonNull
  public final LinearLayout llBenefit;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llOrderStatus;

  @NonNull
  public final LinearLayout llVipCoupon;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final AppCompatRatingBar ratingbar;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final RelativeLayout tag1;

  @NonNull
  public final LinearLayout tag2;

  @NonNull
  public final TextView textDownload;

  @NonNull
  public final FrameLayout tlNav;

  @NonNull
  public final ImageView topImg;

  @NonNull
  public final TextView tradeNumText;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvCouponNumber;

  @NonNull
  public final TextView tvCouponWorth;

  @NonNull
  public final TextView tvSuffix;

  /**
   * The vSlider fields are typed as plain View, so only View methods are available on them without
   * a cast.
   */
  @NonNull
  public final View vSlider;

  @NonNull
  public final View vSlider1;

  @NonNull
  public final View vSlider2;

  @NonNull
  public final View vSlider3;

  @NonNull
  public final View vSlider4;

  @NonNull
  public final View vSlider5;

  @NonNull
  public final ViewPager vpGameDetails;

  @Bindable
  protected GameDetail.CBean mData;

  /**
   * As a Boolean object rather than a primitive, this has null as a third state besides true and
   * false, and getBooking can return that null.
   */
  @Bindable
  protected Boolean mBooking;

  /**
   * Passes the component, root view and local field count to ViewDataBinding first, then stores
   * each view. A caller must supply the views in exactly the parameter order, since several share
   * a type and a swap would go unnoticed.
   */
  protected ActivityGameDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout activityGameDetails, CollapsingToolbarLayout collapsingtoolbar,
      TextView commentNumText, TextView commentNumber, TextView detailGameDescribe,
      TextView detailGameName, WancmsStandardPlayer detailsPlay, AppBarLayout gameDetailAppbar,
      RelativeLayout gameDetailNavLl1, RelativeLayout gameDetailNavLl2,
      RelativeLayout gameDetailNavLl3, RelativeLayout gameDetailNavLl4,
      RelativeLayout gameDetailNavLl5, Toolbar gameDetailToolbar, RelativeLayout gameDetailsImgRl,
      ImageView gameDetailsIv, RelativeLayout gameDetailsNavigation, TextView gameScore,
      ImageView gamedetailIvComment, ImageView gamedetailIvDownload, ImageView gamedetailIvShare,
      RelativeLayout headLayout, ImageView ivCoupon, RelativeLayout layoutDownload,
      LinearLayout llBenefit, LinearLayout llBottom, LinearLayout llCoupon,
      LinearLayout llOrderStatus, LinearLayout llVipCoupon, ProgressBar progressDownload,
      AppCompatRatingBar ratingbar, TabLayout tab, RelativeLayout tag1, LinearLayout tag2,
      TextView textDownload, FrameLayout tlNav, ImageView topImg, TextView tradeNumText, TextView tv1,
      TextView tv2, TextView tv3, TextView tv4, TextView tv5, ImageView tvBack, TextView tvBook,
      TextView tvCouponNumber, TextView tvCouponWorth, TextView tvSuffix, View vSlider, View vSlider1,
      View vSlider2, View vSlider3, View vSlider4, View vSlider5, ViewPager vpGameDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityGameDetails = activityGameDetails;
    this.collapsingtoolbar = collapsingtoolbar;
    this.commentNumText = commentNumText;
    this.commentNumber = commentNumber;
    this.detailGameDescribe = detailGameDescribe;
    this.detailGameName = detailGameName;
    this.detailsPlay = detailsPlay;
    this.gameDetailAppbar = gameDetailAppbar;
    this.gameDetailNavLl1 = gameDetailNavLl1;
    this.gameDetailNavLl2 = gameDetailNavLl2;
    this.gameDetailNavLl3 = gameDetailNavLl3;
    this.gameDetailNavLl4 = gameDetailNavLl4;
    this.gameDetailNavLl5 = gameDetailNavLl5;
    this.gameDetailToolbar = gameDetailToolbar;
    this.gameDetailsImgRl = gameDetailsImgRl;
    this.gameDetailsIv = gameDetailsIv;
    this.gameDetailsNavigation = gameDetailsNavigation;
    this.gameScore = gameScore;
    this.gamedetailIvComment = gamedetailIvComment;
    this.gamedetailIvDownload = gamedetailIvDownload;
    this.gamedetailIvShare = gamedetailIvShare;
    this.headLayout = headLayout;
    this.ivCoupon = ivCoupon;
    this.layoutDownload = layoutDownload;
    this.llBenefit = llBenefit;
    this.llBottom = llBottom;
    this.llCoupon = llCoupon;
    this.llOrderStatus = llOrderStatus;
    this.llVipCoupon = llVipCoupon;
    this.progressDownload = progressDownload;
    this.ratingbar = ratingbar;
    this.tab = tab;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.textDownload = textDownload;
    this.tlNav = tlNav;
    this.topImg = topImg;
    this.tradeNumText = tradeNumText;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvBack = tvBack;
    this.tvBook = tvBook;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponWorth = tvCouponWorth;
    this.tvSuffix = tvSuffix;
    this.vSlider = vSlider;
    this.vSlider1 = vSlider1;
    this.vSlider2 = vSlider2;
    this.vSlider3 = vSlider3;
    this.vSlider4 = vSlider4;
    this.vSlider5 = vSlider5;
    this.vpGameDetails = vpGameDetails;
  }

  /**
   * The concrete subclass decides how a new record is stored and reaches the views; this class
   * only declares the setter.
   */
  public abstract void setData(@Nullable GameDetail.CBean data);

  @Nullable
  public GameDetail.CBean getData() {
    // Returns the last stored record, or null if none was set.
    return mData;
  }

  /**
   * The concrete subclass supplies the storing and any refresh; a null argument is allowed.
   */
  public abstract void setBooking(@Nullable Boolean booking);

  @Nullable
  public Boolean getBooking() {
    // Returns the stored flag, which may be null.
    return mBooking;
  }

  /**
   * When root is non-null and attachToRoot is true, the inflated layout is added to root; the
   * binding is returned either way.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as function parameter
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so any binding made through this overload wraps
    // activity_game_detail.
    return ViewDataBinding.<ActivityGameDetailBinding>inflateInternal(inflater, R.layout.activity_game_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view's layout params from a container are not applied and
   * nothing is attached.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as function parameter
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGameDetailBinding>inflateInternal(inflater, R.layout.activity_game_detail, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout rather than inflating a new one.
   */
  public static ActivityGameDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as function parameter
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityGameDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_game_detail.
    return (ActivityGameDetailBinding)bind(component, view, R.layout.activity_game_detail);
  }
}
