/*
 * Runs the account-recycling screen with one RecyclerView that shows either of two adapters. The
 * first is a game list fetched once in onCreate; the second is a paged list of recycle records,
 * fetched again each time its tab is selected. Tapping a game asks the server for the logged-in
 * user's accounts in it and lists them in a plain dialog. Tapping a record's redeem button sends a
 * redeem request and, on success, reloads the records from page 1. Tab switches and redemption
 * reset pagecode to 1 before calling getRecords, and getRecords advances it after each page it
 * adds.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.RecycleGameAdapter;
import com.aldarel.gamebox.adapter.RecycleRecordAdapter;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.AccountDetailResult;
import com.aldarel.gamebox.domain.RecycleGameResult;
import com.aldarel.gamebox.domain.RecycleRecordResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Account recycling (opened from the shortcut menu, logged in only). Tab 0 lists the games whose
 * accounts can be recycled; a game shows the user's accounts in it. Tab 1 lists the user's recycle
 * records, where a recycled account can be redeemed.
 */
public class AccountRecycleActivity extends BaseActivity {
    private TabLayout tab;
    private RecyclerView rv;
    private RecycleGameAdapter gameAdapter;
    private RecycleRecordAdapter recordAdapter;
    /**
     * Backing list handed to gameAdapter; it is cleared and refilled in place, never replaced, so
     * the adapter keeps seeing the same object.
     */
    private final List<RecycleGameResult.CBean> games = new ArrayList<>();
    /**
     * Backing list of recordAdapter, refilled the same way: page 1 clears it and later pages
     * append to it.
     */
    private final List<RecycleRecordResult.CBean.ListsBean> records = new ArrayList<>();
    /**
     * Next record page; it advances only on a successful answer.
     */
    private int pagecode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_recycle);
        initTitle("小号回收");
        initView();
        getGames();
    }

    private void initView() {
        tab = findViewById(R.id.tab);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));

        // Both adapters are built once here; the tab listener only swaps which one rv shows, so
        // each keeps its rows and load-more state across tab switches.
        gameAdapter = new RecycleGameAdapter(R.layout.item_account_recycle_game, games);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                getAccountDetail(games.get(position));
            }
        });

        recordAdapter = new RecycleRecordAdapter(R.layout.item_account_recycle_record, records);
        recordAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only redeeming has a request in this recycle group.
                if (view.getId() == R.id.tv_redeem) {
                    redeem(records.get(position).getId());
                }
            }
        });

        // Tabs are added before the listener is attached, so the first tab's selection on adding
        // fires no callback; that is why the game adapter is set on rv by hand below.
        tab.addTab(tab.newTab().setText("回收游戏"));
        tab.addTab(tab.newTab().setText("回收记录"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    rv.setAdapter(gameAdapter);
                } else {
                    rv.setAdapter(recordAdapter);
                    // The records are read again each time the tab is opened.
                    pagecode = 1;
                    getRecords();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rv.setAdapter(gameAdapter);
        // Load-more asks for whatever pagecode holds now, which getRecords has already moved past
        // the last page it added.
        recordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getRecords();
            }
        }, rv);
        // The empty view shows while a list has no rows, for example before the first answer
        // arrives or after a failed first request.
        gameAdapter.setEmptyView(R.layout.view_empty);
        recordAdapter.setEmptyView(R.layout.view_empty);
    }

    private void getGames() {
        NetWork.getInstance().getRecycleGameList(new OkHttpClientManager.ResultCallback<RecycleGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed game list is only logged; games keeps its earlier rows, which on the
                // first load means the empty view.
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(RecycleGameResult response) {
                if (response == null || response.getC() == null) {
                    return;
                }
                games.clear();
                games.addAll(response.getC());
                gameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The user's accounts in the game, with what recycling each one gives.
     */
    private void getAccountDetail(RecycleGameResult.CBean game) {
        // The accounts are looked up by the game's gid together with MyApplication.username.
        NetWork.getInstance().getAccountDetail(game.getGid(), MyApplication.username, new OkHttpClientManager.ResultCallback<AccountDetailResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(AccountDetailResult response) {
                if (response == null) {
                    return;
                }
                // Only result code "1" with at least one account opens the dialog; anything else
                // shows the server's message b, or a fallback text when b is null.
                if (!"1".equals(response.getA()) || response.getC() == null || response.getC().isEmpty()) {
                    Util.toast(context, response.getB() != null ? response.getB() : "暂无可回收的小号");
                    return;
                }
                // Each row reads as nickname, four spaces, then the price after a yen sign, e.g.
                // "hero01    ￥12".
                String[] items = new String[response.getC().size()];
                for (int i = 0; i < items.length; i++) {
                    AccountDetailResult.CBean account = response.getC().get(i);
                    items[i] = account.getNickname() + "    ￥" + account.getPrices();
                }
                // setItems gets a null listener, so the rows carry no click action and only show
                // the accounts.
                new AlertDialog.Builder(AccountRecycleActivity.this)
                        .setTitle(game.getGamename())
                        .setItems(items, null)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });
    }

    private void getRecords() {
        // The first argument is fixed at "0"; the page is the current pagecode sent as text.
        NetWork.getInstance().getRecycleRecord("0", String.valueOf(pagecode), new OkHttpClientManager.ResultCallback<RecycleRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.toString());
                // loadMoreFail leaves pagecode unchanged, so the next load-more retry asks for the
                // same page.
                recordAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(RecycleRecordResult response) {
                // A missing body counts as a failed load, again without moving pagecode.
                if (response == null || response.getC() == null || response.getC().getLists() == null) {
                    recordAdapter.loadMoreFail();
                    return;
                }
                // Page 1 replaces the list, which also covers the reload after a redemption.
                if (pagecode == 1) {
                    records.clear();
                }
                records.addAll(response.getC().getLists());
                recordAdapter.notifyDataSetChanged();
                // pagecode advances only here, after rows were added; after page 1 it is 2, which
                // the next load-more requests.
                pagecode++;
                // With now_page 3 of total_page 3 the footer ends and load-more stops; with
                // now_page 2 of 3 it stays ready for page 3.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    recordAdapter.loadMoreEnd();
                } else {
                    recordAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void redeem(String id) {
        NetWork.getInstance().redeemAccount(id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "赎回失败，请稍后再试");
            }

            @Override
            public void onResponse(ABCResult response) {
                if (response == null) {
                    return;
                }
                // The server's message b is shown whether redeeming worked or not.
                Util.toast(context, response.getB());
                // Only code "1" reloads; resetting to page 1 makes getRecords clear the list, so
                // the redeemed record shows its new state.
                if ("1".equals(response.getA())) {
                    pagecode = 1;
                    getRecords();
                }
            }
        });
    }
}
