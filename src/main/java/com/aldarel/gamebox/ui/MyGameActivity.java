/*
 * Lists the games the user has played, loading them page by page into one shared list that backs a
 * GameAdapter; tapping a row opens that game's detail screen by id. pagecode holds the next page
 * to request and is post-incremented at each call, so the first call asks for page 1 and leaves 2.
 * When a request fails or returns null, the callback writes the requested page back into pagecode
 * so the next load-more asks for it again. Successful pages are appended and never cleared, and
 * selecting a tab only stores its position in gameType.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.GameAdapter;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyGameActivity extends BaseActivity {
    private TabLayout tab;
    private int gameType = 0;
    private RecyclerView rv;
    private GameAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private final List<AllGameResult.ListsBean> data = new ArrayList<>();
    private int pagecode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_game);
        initTitle("我的游戏");
        initView();
        // Requests page 1 and leaves pagecode at 2.
        getData(pagecode++);
    }

    private void initView() {
        tab = (TabLayout) findViewById(R.id.tab);
        rv = (RecyclerView) findViewById(R.id.rv);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only records the position; no reload is started here.
                gameType = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        initRV();

    }

    private void initRV() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GameAdapter(R.layout.game_item2, data);
        rv.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page advances when the request is made; a failed request moves it back so
                // the failed page is requested again.
                getData(pagecode++);
            }
        }, rv);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position is used directly as an index into data.
                GameDetailsLIActivity.startSelf(context, data.get(position).getId());
            }
        });

        adapter.setEmptyView(R.layout.view_empty);
    }


    /**
     * The parameter shadows the field, which is why the callback writes through
     * MyGameActivity.this.
     */
    private void getData(int pagecode) {
        NetWork.getInstance().getPlayedGame(pagecode, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.toString());
                // Example: a request for page 3 fails after pagecode moved to 4, so it is reset to
                // 3.
                MyGameActivity.this.pagecode = pagecode;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(AllGameResult response) {
                // A null reply is handled like an error: the page is restored and the footer
                // marked failed.
                if (response == null) {
                    MyGameActivity.this.pagecode = pagecode;
                    adapter.loadMoreFail();
                    return;
                }
                data.addAll(response.getLists());
                adapter.notifyDataSetChanged();
                // Loading ends once the reported current page reaches the total.
                if (response.getNow_page() >= response.getTotal_page()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

            }
        });
    }
}
