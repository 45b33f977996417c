/*
 * Shows a paged, pull-to-refresh list of completed deals fetched from NetWork. The page number,
 * the end flag and the shared allDealData list tie together three paths: the refresh listener, the
 * adapter's load-more callback and getDealList's response handling. A refresh resets all three and
 * asks for page 1. Load-more advances pagecode until the server reports the last page, and a
 * failed request steps pagecode back so the same page is requested again.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.DealBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealDynamicFragment extends Fragment {

    private View containerView;
    private RecyclerView list;
    private ListAdapter adapter;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One-based number of the page most recently requested.
     */
    private int pagecode = 1;
    /**
     * Becomes true once the server's current page reaches its total page count. Further load-more
     * requests are then answered with loadMoreEnd instead of a request.
     */
    private boolean isOver = false;

    private final List<DealBean.CBean.ListsBean> allDealData =
            new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_deal_dynamic,container,false);
        initview();
        return containerView;
    }

    private void initview(){
        list = containerView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeRefreshLayout = containerView.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DealDynamicFragment.this.getDealList_refresh();
            }
        });
        adapter = new ListAdapter(allDealData);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (!isOver) {
                    pagecode++;
                    getDealList();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        },list);
        list.setAdapter(adapter);

        getDealList();
    }

    private void getDealList_refresh() {
        allDealData.clear();
        adapter.notifyDataSetChanged();
        // setNewData is given the same list instance, so later additions in getDealList appear
        // through notifyDataSetChanged.
        adapter.setNewData(allDealData);
        isOver = false;
        pagecode = 1;
        getDealList();
    }

    private void getDealList() {
        // The request uses the user id from MyApplication with DealFragment's time and sold-out
        // constants, so only finished sales are listed.
        NetWork.getInstance().requestDealList("", MyApplication.id, DealFragment.TIME_NAVIGATION, DealFragment.TYPE_SELLOUT, pagecode + "", new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onError(Request request, Exception e) {
                swipeRefreshLayout.setRefreshing(false);
                // Page 1 is never decremented. For example, if page 3 fails, pagecode returns to 2
                // and the next load-more asks for 3 again.
                if (pagecode > 1) {
                    pagecode--;
                }
                adapter.loadMoreFail();
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealBean response) {
                swipeRefreshLayout.setRefreshing(false);
                // A result code parsed from getA above 0 counts as success. A non-numeric code
                // makes parseInt throw.
                if (Integer.parseInt(response.getA()) > 0) {
                    for (int i = 0; i < response.getC().getLists().size(); i++) {
                        boolean isHad = false;
                        // Each incoming entry is compared by id against everything already loaded.
                        // Entries already shown are skipped, so overlapping pages add no duplicate
                        // rows.
                        for (int j = 0; j < allDealData.size(); j++) {
                            if (response.getC().getLists().get(i).getId().equals(allDealData.get(j).getId())) {
                                isHad = true;
                                break;
                            }
                        }

                        if (!isHad) {
                            allDealData.add(response.getC().getLists().get(i));
                        }
                    }

                } else {
                    // On failure the page number is restored and the load-more footer is marked
                    // failed, so the same page can be requested again.
                    LogUtils.e("获取成交动态返回数据失败");
                    if (pagecode > 1) {
                        pagecode--;
                    }
                    adapter.loadMoreFail();
                    return;
                }
                // For example, if now_page is 4 and total_page is 4, the list is marked complete
                // and the next load-more shows the end footer.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    isOver = true;
                }

                adapter.loadMoreComplete();


                adapter.notifyDataSetChanged();
            }

        });
    }

        class ListAdapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

            public ListAdapter(List<DealBean.CBean.ListsBean> data) {
                super(R.layout.item_trade_history, data);

            }

            @Override
            protected void convert(BaseViewHolder helper, DealBean.CBean.ListsBean item) {
                ImageView icon = helper.getView(R.id.iv_game);
                helper.setText(R.id.tv_game, Util.formatGameName2(item.getGamename()));
                helper.setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()));
                // The suffix label is visible only when the name yields a non-empty suffix, and
                // gone otherwise.
                helper.setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);

                ImageView pic = helper.getView(R.id.iv_goods);
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_price, item.getPrices());

                Glide.with(DealDynamicFragment.this.getActivity()).load(item.getPic1()).into(pic);
                // The game icon falls back to the no_png image when loading fails. The goods
                // picture has no fallback.
                Glide.with(DealDynamicFragment.this.getActivity()).load(item.getPic()).error(R.mipmap.no_png).into(icon);

            }
        }
}
