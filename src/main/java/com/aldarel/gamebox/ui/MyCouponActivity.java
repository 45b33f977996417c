/*
 * Shows the user's coupons grouped by game, fetched page by page, with three tabs that pick the
 * coupon type sent to the server. Selecting a tab maps its position to a type, resets page to 1
 * and calls getData. Load-more calls getData again with the advanced page. getData remembers the
 * page and type it asked for and ignores any reply that no longer matches, so a slow reply for an
 * earlier tab never lands in the list. Tapping a game row toggles a nested list of that game's
 * coupons, and the nested adapter reads the activity's current type to choose each coupon's
 * background.
 */
package com.aldarel.gamebox.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityMyCouponBinding;
import com.aldarel.gamebox.domain.MyCouponResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Util;

import java.util.List;

import okhttp3.Request;

/**
 * 我的优惠券
 */

public class MyCouponActivity extends BaseDataBindingActivity<ActivityMyCouponBinding> {

    /**
     * Next page to request: reset to 1 on a tab change and advanced only after a reply that still
     * matches the current request.
     */
    int page = 1;
    /**
     * Starts at 1, the same value tab position 0 maps to, so the first fetch matches the first
     * tab.
     */
    int type = 1;
    ListAdapter couponAdapter;

    @Override
    protected void init() {
        mBinding.tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to type 1, position 1 to type 2 and position 2 to type 0.
                if (tab.getPosition() == 2) {
                    type = 0;
                } else if (tab.getPosition() == 0) {
                    type = 1;
                } else {
                    type = 2;
                }
                // With page back at 1, the reply replaces the list through setNewData instead of
                // appending to the old tab's rows.
                page = 1;
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        couponAdapter = new ListAdapter();
        mBinding.rv.setAdapter(couponAdapter);
        // The expanded state lives on the bean, so it survives view recycling until a page-1 reply
        // replaces the data.
        couponAdapter.setOnItemClickListener((adapter, view, position) -> couponAdapter.setSelect(position));
        // Load-more reuses getData, which reads the page already advanced by the last successful
        // reply.
        couponAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        couponAdapter.setEmptyView(R.layout.view_empty);
        getData();
    }

    /**
     * Fetches one page for the current type. On error a log line is written and the load-more
     * footer is marked failed so it can be retried; page stays as it was.
     */
    void getData() {
        // Snapshots taken at request time, compared with the live fields when the callback runs.
        final int reqPage = page;
        final int reqType = type;
        NetWork.getInstance().getMyCoupon(page, type, new OkHttpClientManager.ResultCallback<MyCouponResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.getLocalizedMessage());
                // A failure from a superseded request leaves the current footer alone.
                if (reqType == type && reqPage == page) {
                    couponAdapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(MyCouponResult response) {
                // Example: page 1 of type 1 is in flight and the user picks tab 2, so type becomes
                // 0 and reqType 1 no longer matches; the reply is dropped.
                if (reqType != type || reqPage != page) {
                    return;
                }
                if (page == 1) {
                    couponAdapter.setNewData(response.getLists());
                } else {
                    couponAdapter.addData(response.getLists());
                }
                // Advanced only here, so the next load-more asks for the following page.
                page++;
                // Example: now_page 3 and total_page 3 ends loading, so no further load-more
                // requests are made.
                if (response.getNow_page() >= response.getTotal_page()) {
                    couponAdapter.loadMoreEnd();
                } else {
                    couponAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_coupon;
    }

    /**
     * 以游戏 Item为父 Item
     */
    class ListAdapter extends BaseQuickAdapter<MyCouponResult.ListsBean, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_coupon_my);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyCouponResult.ListsBean item) {
            // In this adapter library setGone shows the view when the flag is true and hides it
            // otherwise, so the suffix appears only when non-empty and the nested list only while
            // the row is expanded.
            holder.setText(R.id.tv_game, Util.formatGameName2(item.getGame().getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGame().getGamename()))
                    .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGame().getGamename()).length() > 0)
                    .setText(R.id.tv_intro, item.getGame().getGametype() + " " + item.getGame().getGamesize() + " " + item.getGame().getDownloadnum() + "人在玩")
                    .setText(R.id.tv_more, item.isSelected() ? "收起" : "查看全部" + item.getGame().getCoupon() + "张券")
                    .setGone(R.id.rv, item.isSelected())
                    .getView(R.id.tv_more).setSelected(item.isSelected());
            Glide.with(mContext).load(item.getGame().getPic1()).error(R.mipmap.no_png).placeholder(R.mipmap.no_png).into((ImageView) holder.getView(R.id.iv_game));

            LinearLayout ll_benefit = holder.getView(R.id.ll_benefit);
            // Rows are recycled, so old benefit views are cleared first or they would pile up from
            // earlier items.
            ll_benefit.removeAllViews();
            for (int i = 0; i < item.getGame().getFuli().size(); i++) {
                Util.addBenefitWord(mContext, i, item.getGame().getFuli().get(i), ll_benefit);
            }

            // A new nested adapter is built on every bind from this item's coupon list.
            CouponAdapter adapter = new CouponAdapter(item.getCoupon());
            ((RecyclerView) holder.getView(R.id.rv)).setAdapter(adapter);
        }


        /**
         * Flips the expanded flag and rebinds just this row, which shows or hides its nested list
         * and switches the label.
         */
        public void setSelect(int position) {
            getItem(position).setSelected(!getItem(position).isSelected());
            notifyItemChanged(position);
        }
    }

    /**
     * Inner class, so convert reads the activity's type as it is when each row is bound.
     */
    class CouponAdapter extends BaseQuickAdapter<MyCouponResult.ListsBean.CouponBean, BaseViewHolder> {

        public CouponAdapter(List<MyCouponResult.ListsBean.CouponBean> data) {
            super(R.layout.discount_item2, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyCouponResult.ListsBean.CouponBean item) {
            // Type 1 uses the plain background; types 0 and 2 use the selected variant.
            if (type == 1) {
                holder.setBackgroundRes(R.id.li1, R.mipmap.bg_coupon_left);
            } else {
                holder.setBackgroundRes(R.id.li1, R.mipmap.bg_coupon_left_selected);
            }
            holder.setText(R.id.coupon_number, item.getCoupon_money() + "")
                    .setText(R.id.need_number, "满" + item.getPay_money() + "元可用")
                    .setText(R.id.discount_name, item.getCoupon_name())
                    .setText(R.id.game_name, "小号" + item.getNickname() + "可用")
                    .setText(R.id.endtime, "有效期：" + item.getTime());
        }
    }
}
