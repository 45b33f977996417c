/*
 * Lists rebate entries for the logged-in user and opens a rebate detail screen when an entry is
 * tapped. Loads start from onResume and from pull-to-refresh, and each load clears mBeans and
 * fills it from the response's c list. The adapter shares mBeans, so every change is followed by
 * notifyDataSetChanged. No request is made while no user is logged in.
 */
package com.aldarel.gamebox.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.RebateApplyAdapter;
import com.aldarel.gamebox.domain.RebateBean;
import com.aldarel.gamebox.myinterface.OnItemClickListenerImp;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.RebateInfoActivity;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 返利申请
 */

public class RebateApplyFragment extends WishesBaseFragment {
    private LinearLayout emptyView;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Shared with the adapter, so it is only changed in place.
     */
    private final List<RebateBean.CBean> mBeans = new ArrayList<>();
    private RebateApplyAdapter mAdapter;
    /**
     * Set from the login state when the view is built and again on each refresh.
     */
    private String userName;
    private String date;

    @Override
    public void onResume() {
        super.onResume();
        // Rows are reloaded, old ones cleared, each time the fragment resumes while a user is
        // logged in.
        if (MyApplication.isLogined) {
            getData(true,MyApplication.username);
        }
    }

    @Override
    protected void dealView(View view) {
        refreshLayout = findViewById(R.id.rebate_refresh);
        emptyView = findViewById(R.id.empty_root);
        mRecyclerView = findViewById(R.id.recycler_rebate);
        mAdapter = new RebateApplyAdapter(mContext, mBeans);
        mAdapter.setClickListener(new OnItemClickListenerImp() {
            @Override
            public void onItemClick(int position) {
                // The tapped entry is posted as a sticky event so that a subscriber registering
                // after this post can still receive it; selected fields are also passed to the
                // detail screen directly.
                EventBus.getDefault().postSticky(mBeans.get(position));
                RebateInfoActivity.startSelf(mContext, MyApplication.username, mBeans.get(position).getDate(),
                        mBeans.get(position).getGid(),mBeans.get(position).getAddition(),
                        mBeans.get(position).getUser_amount(),mBeans.get(position).getGamename());
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private final boolean loading = false;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // userName is read again from the login state on each refresh; while logged out
                // it is null, getData makes no request, so the spinner is stopped here.
                userName = MyApplication.isLogined ? MyApplication.username : null;
                if (userName == null) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                getData(true,userName);
            }
        });

        if (MyApplication.isLogined) {
            userName = MyApplication.username;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_rebate_apply;
    }

    /**
     * A null name skips the request entirely; onRefresh stops the spinner itself when logged out.
     */
    private void getData(final Boolean isNeedClear, String name) {
        if (name != null) {
            NetWork.getInstance().getRebateData(new OkHttpClientManager.ResultCallback<RebateBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    e.printStackTrace();
                    // A failure only stops the spinner, and the rows already shown stay.
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onResponse(RebateBean response) {
                    // Clearing waits for a response, so old rows stay visible while the request
                    // runs.
                    if (isNeedClear) {
                        mBeans.clear();
                    }

                    List<RebateBean.CBean> c = response != null ? response.getC() : null;
                    // A missing body or c list still leaves the list cleared, and the empty view
                    // keeps its current visibility.
                    if (response == null || c == null) {
                        mAdapter.notifyDataSetChanged();
                        refreshLayout.setRefreshing(false);
                        return;
                    }

                    mBeans.addAll(c);
                    mAdapter.notifyDataSetChanged();
                    refreshLayout.setRefreshing(false);
                    // The empty view is hidden after any non-null c list, even an empty one.
                    emptyView.setVisibility(View.GONE);
                }
            }, name);
        }
    }
}
