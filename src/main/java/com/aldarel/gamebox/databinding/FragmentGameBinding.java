/*
 * Exposes each id-bearing view of the fragment_game layout as a final field and carries two
 * bindable variables, a MainDataResult and a click listener. The constructor only stores the views
 * it is handed, so the argument order must line up with the fields for each view to land in the
 * right one. setData and setClick are abstract: a subclass stores the value and drives the rebind,
 * while the getters here just return the stored field. The static inflate and bind methods build
 * an instance from the layout or from a view already inflated from it, each pair delegating to its
 * deprecated variant with the default component.
 */
package com.aldarel.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MainDataResult;
import com.aldarel.gamebox.view.RefreshLayout;
import com.aldarel.gamebox.view.ScollerTextView;

public abstract class FragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView appBarLayout;

  @NonNull
  public final View bg;

  @NonNull
  public final ConvenientBanner cbBanner;

  @NonNull
  public final ImageView collectionImage1;

  @NonNull
  public final ImageView collectionImage2;

  @NonNull
  public final ImageView collectionImage3;

  @NonNull
  public final RecyclerView collectionList;

  @NonNull
  public final TextView collectionName1;

  @NonNull
  public final TextView collectionName2;

  @NonNull
  public final TextView collectionName3;

  @NonNull
  public final ImageView couponIcon1;

  @NonNull
  public final ImageView couponIcon2;

  @NonNull
  public final TextView couponNumber1;

  @NonNull
  public final TextView couponNumber2;

  @NonNull
  public final RecyclerView gameList3;

  @NonNull
  public final RecyclerView gameList4;

  @NonNull
  public final RecyclerView gameTypeList;

  @NonNull
  public final LinearLayout horizontalScrollViewItemContainer;

  @NonNull
  public final ImageView huodongImage;

  @NonNull
  public final TextView huodongName;

  @NonNull
  public final TextView huodongTips;

  @NonNull
  public final ImageView imageAll;

  @NonNull
  public final ImageView imageCoupon;

  @NonNull
  public final ImageView imageRank;

  @NonNull
  public final ImageView ivButie;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RelativeLayout reDjq;

  @NonNull
  public final ImageView redImage;

  @NonNull
  public final RefreshLayout refresh;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final RecyclerView rvNew;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final ScollerTextView stRebate;

  @NonNull
  public final TextView textTag;

  @NonNull
  public final TextView textVideo;

  @NonNull
  public final TextView tips1;

  @NonNull
  public final TextView tips2;

  @NonNull
  public final TextView tips3;

  @NonNull
  public final TextView tv648;

  @NonNull
  public final TextView tvBook;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvDeal;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvOpenServer;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTask;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final RecyclerView videoList;

  @Bindable
  protected MainDataResult mData;

  @Bindable
  protected View.OnClickListener mClick;

  protected FragmentGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView appBarLayout, View bg, ConvenientBanner cbBanner,
      ImageView collectionImage1, ImageView collectionImage2, ImageView collectionImage3,
      RecyclerView collectionList, TextView collectionName1, TextView collectionName2,
      TextView collectionName3, ImageView couponIcon1, ImageView couponIcon2,
      TextView couponNumber1, TextView couponNumber2, RecyclerView gameList3, RecyclerView gameList4,
      RecyclerView gameTypeList, LinearLayout horizontalScrollViewItemContainer,
      ImageView huodongImage, TextView huodongName, TextView huodongTips, ImageView imageAll,
      ImageView imageCoupon, ImageView imageRank, ImageView ivButie, ImageView ivDownload,
      ImageView ivInvite, ImageView ivMore, ImageView ivSearch, LinearLayout llTop,
      RelativeLayout reDjq, ImageView redImage, RefreshLayout refresh, RecyclerView rvHot,
      RecyclerView rvNew, RecyclerView rvRecommend, ScollerTextView stRebate, TextView textTag,
      TextView textVideo, TextView tips1, TextView tips2, TextView tips3, TextView tv648,
      TextView tvBook, TextView tvCoin, TextView tvCoupon, TextView tvDaily, TextView tvDeal,
      TextView tvMore, TextView tvOpenServer, TextView tvRank, TextView tvTask, TextView tvVideo,
      TextView tvVip, RecyclerView videoList) {
    // Passes only the component, the root and the local field count up to the superclass.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments follow the parameter order, which is alphabetical by field name; adding a
    // view means extending the parameters, the fields and these lines in step.
    this.appBarLayout = appBarLayout;
    this.bg = bg;
    this.cbBanner = cbBanner;
    this.collectionImage1 = collectionImage1;
    this.collectionImage2 = collectionImage2;
    this.collectionImage3 = collectionImage3;
    this.collectionList = collectionList;
    this.collectionName1 = collectionName1;
    this.collectionName2 = collectionName2;
    this.collectionName3 = collectionName3;
    this.couponIcon1 = couponIcon1;
    this.couponIcon2 = couponIcon2;
    this.couponNumber1 = couponNumber1;
    this.couponNumber2 = couponNumber2;
    this.gameList3 = gameList3;
    this.gameList4 = gameList4;
    this.gameTypeList = gameTypeList;
    this.horizontalScrollViewItemContainer = horizontalScrollViewItemContainer;
    this.huodongImage = huodongImage;
    this.huodongName = huodongName;
    this.huodongTips = huodongTips;
    this.imageAll = imageAll;
    this.imageCoupon = imageCoupon;
    this.imageRank = imageRank;
    this.ivButie = ivButie;
    this.ivDownload = ivDownload;
    this.ivInvite = ivInvite;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.llTop = llTop;
    this.reDjq = reDjq;
    this.redImage = redImage;
    this.refresh = refresh;
    this.rvHot = rvHot;
    this.rvNew = rvNew;
    this.rvRecommend = rvRecommend;
    this.stRebate = stRebate;
    this.textTag = textTag;
    this.textVideo = textVideo;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.tv648 = tv648;
    this.tvBook = tvBook;
    this.tvCoin = tvCoin;
    this.tvCoupon = tvCoupon;
    this.tvDaily = tvDaily;
    this.tvDeal = tvDeal;
    this.tvMore = tvMore;
    this.tvOpenServer = tvOpenServer;
    this.tvRank = tvRank;
    this.tvTask = tvTask;
    this.tvVideo = tvVideo;
    this.tvVip = tvVip;
    this.videoList = videoList;
  }

  /**
   * Abstract: the concrete subclass decides how a new MainDataResult reaches the views; null is
   * allowed.
   */
  public abstract void setData(@Nullable MainDataResult data);

  @Nullable
  public MainDataResult getData() {
    // Returns whatever setData last stored, or null before any value has been set.
    return mData;
  }

  /**
   * Nullable, so a caller may clear the listener by passing null.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns the last listener stored, or null if none has been set.
    return mClick;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_game under root and returns its binding; attachToRoot keeps
    // LayoutInflater's meaning.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root view comes back detached, without
    // parent layout params.
    return ViewDataBinding.<FragmentGameBinding>inflateInternal(inflater, R.layout.fragment_game, null, false, component);
  }

  public static FragmentGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_game; the layout id selects the binding that is
    // cast here.
    return (FragmentGameBinding)bind(component, view, R.layout.fragment_game);
  }
}
