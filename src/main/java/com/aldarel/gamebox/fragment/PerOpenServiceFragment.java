/*
 * Shows a paged, pull-to-refresh list of server entries for the flag given at creation, loading
 * each page from the network. dealView builds the adapter over the mBean list, opens a game detail
 * screen on item click and requests page 1. Reaching the bottom of the list requests the next page
 * until totalPage is passed. A swipe refresh goes back to page 1 and clears the list when that
 * reply arrives. Each reply switches between the empty view and the list, then appends its entries
 * and notifies the adapter.
 */
package com.aldarel.gamebox.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.OpenServiceBrvah;
import com.aldarel.gamebox.domain.OldServerResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PerOpenServiceFragment extends WishesBaseFragment {
    private LinearLayout empty;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView serviceRecycler;
    /**
     * getData clears and appends to this same instance, which was handed to the adapter, before
     * calling notifyDataSetChanged.
     */
    private List<OldServerResult.ServerBean> mBean;
    private OpenServiceBrvah brvah;
    private int mFlag;

    private int page = 1;   //页数
    /**
     * -1 means not yet known; the first successful reply sets it and later replies, refreshes
     * included, never update it.
     */
    private int totalPage = -1;

    /**
     * This is the only place the flag is set; it is sent as a string in every request, so a
     * fragment built with the plain constructor queries with "0".
     */
    public static PerOpenServiceFragment getInstance(int flag) {
        PerOpenServiceFragment fragment = new PerOpenServiceFragment();
        fragment.setFlag(flag);
        return fragment;
    }

    private void setFlag(int flag) {
        this.mFlag = flag;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_server_today;
    }

    @Override
    protected void dealView(View view) {
        mBean = new ArrayList<>();
        initView();
        brvah = new OpenServiceBrvah(R.layout.item_recycler_service, mBean);
        brvah.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mBean, the list passed to the adapter.
                GameDetailsLIActivity.startSelf(getContext(), mBean.get(position).getGid());
            }
        });
        brvah.disableLoadMoreIfNotFullPage(serviceRecycler);    //禁用自动
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        serviceRecycler.setLayoutManager(manager);
        serviceRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The guard is set and cleared within one synchronous call, because getData returns
            // before its reply arrives.
            boolean loading = false;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //是否到达底部，可以上拉加载更多
                boolean bottom = !recyclerView.canScrollVertically(1);
                if(!loading && bottom){
                    loading = true;
                    // page is raised before the check, so every bottom hit past the end keeps
                    // raising it: with totalPage 3, the hit at page 3 makes page 4 and shows the
                    // toast once, and the next makes 5 and stays silent. While totalPage is still
                    // -1, every hit lands in this branch and shows nothing.
                    if (++page > totalPage) {   //数据已经取完
                        if (page == totalPage + 1) {
                            Toast.makeText(mContext, "数据已加载完成", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        getData(false, page);
                    }
                    loading = false;
                }
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        serviceRecycler.setAdapter(brvah);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page lets bottom scrolling walk the pages again after they were used
                // up.
                page = 1;
                getData(true, page);
                refreshLayout.setRefreshing(false);
            }
        });
        // The first load appends page 1 without clearing.
        getData(false, page);
    }

    private void initView() {
        empty = findViewById(R.id.empty);
        serviceRecycler = findViewById(R.id.recycler_service);
        refreshLayout = findViewById(R.id.service_refresh_layout);
    }

    private void getData(final boolean needClear, int page) {
        NetWork.getInstance().requestOpenService(page, String.valueOf(mFlag),new OkHttpClientManager.ResultCallback<OldServerResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(OldServerResult response) {
                // A null reply or a missing list leaves the screen unchanged.
                if (null!=response&&null!=response.getServer()) {
                    // Visibility follows the size of this reply alone, not the size of the
                    // accumulated list.
                    if (response.getServer().size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                        serviceRecycler.setVisibility(View.GONE);
                    } else {
                        empty.setVisibility(View.GONE);
                        serviceRecycler.setVisibility(View.VISIBLE);
                    }
                    // Clearing happens only once the reply arrives, so the old entries stay
                    // visible while a refresh is pending.
                    if (needClear) {
                        mBean.clear();
                    }
                    if (-1 == totalPage) {
                        totalPage = response.getTotal_page();
                    }
                    mBean.addAll(response.getServer());
                    brvah.notifyDataSetChanged();
                }
            }
        });
    }
}
