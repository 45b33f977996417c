/*
 * Shows past rounds' winners page by page for the item whose id comes from the host activity's
 * intent. The load-more listener and the network callback share datas, pagecode and isOver:
 * scrolling to the end bumps pagecode and fetches that page, each successful reply appends its
 * rows, and reaching the last page sets isOver so later requests only end the loading footer. A
 * failed fetch rolls pagecode back so the same page is asked for again on retry.
 */
package com.aldarel.gamebox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CoinDetailsHistoryResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 往期客
 */

public class CoinTreeasureHistoryFragment extends Fragment {

    private View view;
    private final List<CoinDetailsHistoryResult.CBean.ListsBean> datas = new ArrayList<>();
    private RecyclerView list;
    private CoinTreeasureHistoryFragment.ListAdapter listAdapter;
    /**
     * Number of the page most recently requested, starting at 1; raised before each load-more
     * fetch and lowered again when that fetch fails.
     */
    private int pagecode = 1;
    /**
     * Becomes true once a reply reports it is the last page; it is never reset, so no further
     * pages are fetched for this fragment.
     */
    private boolean isOver = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as the current-round list, so that layout must contain the list id
        // used below.
        view = inflater.inflate(R.layout.fragment_coin_treasure_now, container, false);
        initview();
        // Loads page 1; later pages come only from the load-more listener.
        getdatas();
        return view;
    }

    private void initview() {
        list = (RecyclerView) view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        listAdapter = new CoinTreeasureHistoryFragment.ListAdapter(datas);
        list.setAdapter(listAdapter);
        // Passing the RecyclerView lets the adapter detect when the user scrolls to the bottom and
        // call onLoadMoreRequested.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOver) {
                    listAdapter.loadMoreEnd();
                } else {
                    // Incremented before fetching because getdatas reads pagecode directly, e.g.
                    // after page 1 this requests page 2.
                    pagecode++;
                    getdatas();
                }
            }
        }, list);
    }

    private void getdatas() {

        // Unlike the current-round fragment this never clears datas, so every page is appended
        // below the earlier ones.
        NetWork.getInstance().getCoinDetailsHistory("" + getActivity().getIntent().getIntExtra("id", -1), "" + pagecode, new OkHttpClientManager.ResultCallback<CoinDetailsHistoryResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoes the increment so a retry asks for the same page, e.g. a failed page 3
                // returns pagecode to 2 and the next load-more requests 3 again; page 1 is never
                // lowered.
                if (pagecode > 1) {
                    pagecode--;
                }
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(CoinDetailsHistoryResult response) {
                if (response != null && response.getA().equals("1") && response.getC().getLists().size() > 0) {
                    datas.addAll(response.getC().getLists());
                    listAdapter.notifyDataSetChanged();
                    // When the reported page equals the total, e.g. now_page 4 of total_page 4,
                    // the list is marked finished and the end footer is shown.
                    if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                        isOver = true;
                        listAdapter.loadMoreEnd();
                    }
                    listAdapter.loadMoreComplete();
                } else {
                    // A null reply, a status other than "1" or an empty page all end loading
                    // without setting isOver.
                    listAdapter.loadMoreEnd();
                }
            }


        });
    }

    class ListAdapter extends BaseQuickAdapter<CoinDetailsHistoryResult.CBean.ListsBean, BaseViewHolder> {

        public ListAdapter(List<CoinDetailsHistoryResult.CBean.ListsBean> data) {
            super(R.layout.coin_before__user_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoinDetailsHistoryResult.CBean.ListsBean item) {
            ImageView imageView = helper.getView(R.id.user_icon);
            if (item.getAvatar() != null) {
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                Glide.with(getActivity()).load(item.getAvatar()).apply(options).error(R.mipmap.user_logo).into(imageView);
            }
            // Prefixes the round number with its label, e.g. qishu 12 shows 期号:12.
            helper.setText(R.id.qihao, "期号:" + item.getQishu());
            helper.setText(R.id.user_name, item.getNickname());
            // Shows the round's draw time, where the current-round rows use the purchase day
            // instead.
            helper.setText(R.id.time, item.getTreasure_time());
            helper.setText(R.id.coin_number, "购买" + item.getNum() + "个夺宝码");


            SpannableStringBuilder spannableString = new SpannableStringBuilder("获奖号码:" + item.getTreasure_code());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(foregroundColorSpan, 5, ("" + item.getTreasure_code()).length() + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            helper.setText(R.id.luck_number, "获奖号码:" + item.getTreasure_code());


        }
    }

}
