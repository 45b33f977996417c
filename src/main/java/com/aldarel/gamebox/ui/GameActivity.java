/*
 * Lists new games page by page. onCreate turns the int edition extra into a string, sets the
 * adapter over the shared data list and asks for page 1. Each answer appends its games and either
 * marks the end or lets the next scroll to the bottom request pagecode. Errors and empty answers
 * leave pagecode unchanged, so a retry repeats the same page.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.GameAdapter;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The "more" list of the home page: new games of the home page's edition (extra "edition", an
 * int), page by page. A game opens its detail screen.
 */
public class GameActivity extends BaseActivity {
    private RecyclerView rv;
    private GameAdapter adapter;
    private final List<AllGameResult.ListsBean> data = new ArrayList<>();
    private String edition;
    /**
     * Next page to request; it advances only on a successful answer.
     */
    private int pagecode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // A missing extra gives 0, which is sent as "0".
        edition = String.valueOf(getIntent().getIntExtra("edition", 0));
        initTitle("新游推荐");
        initView();
        getData();
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps data itself, so rows appear through addAll plus notifyDataSetChanged.
        adapter = new GameAdapter(R.layout.game_item, data);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The game is opened by its id. position matches data because the adapter and the
                // activity share the list.
                GameDetailsLIActivity.startSelf(context, data.get(position).getId());
            }
        });
        adapter.setEmptyView(R.layout.view_empty);
    }

    private void getData() {
        // Besides edition and page, the request carries the phone type, agent id and imei held by
        // the application.
        NetWork.getInstance().requestSyNewGameUrl(edition, MyApplication.phoneType, APPUtil.getAgentId(this),
                MyApplication.imei, pagecode, new OkHttpClientManager.ResultCallback<AllGameResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        LogUtils.e(e.toString());
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(AllGameResult response) {
                        // A null list counts as a failure, not as an empty last page. Paging is
                        // therefore not ended, and the footer offers a retry.
                        if (response == null || response.getLists() == null) {
                            adapter.loadMoreFail();
                            return;
                        }
                        data.addAll(response.getLists());
                        adapter.notifyDataSetChanged();
                        pagecode++;
                        // For example, now_page 2 of total_page 5 keeps paging, while now_page 5
                        // of 5 ends it.
                        if (response.getNow_page() >= response.getTotal_page()) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }
}
