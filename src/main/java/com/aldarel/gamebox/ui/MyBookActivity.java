/*
 * Lists the user's booked games page by page and opens the game details screen when one is tapped.
 * getData requests the page held in page, replaces the adapter's data for page 1 and appends later
 * pages, then advances page. The adapter's load-more hook calls getData again until the reply's
 * page counts mark the last page.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.GameAdapter;
import com.aldarel.gamebox.databinding.ActivityMyBookBinding;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import okhttp3.Request;

public class MyBookActivity extends BaseDataBindingActivity<ActivityMyBookBinding> {

    private GameAdapter gameAdapter;

    @Override
    protected void init() {
        initRv();

        getData();
    }

    void initRv() {
        gameAdapter = new GameAdapter(R.layout.game_item, null);
        mBinding.rv.setAdapter(gameAdapter);
        // Load-more just calls getData, because page already points at the next page after each
        // successful reply.
        gameAdapter.setOnLoadMoreListener(() -> getData(), mBinding.rv);

        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mContext, GameDetailsLIActivity.class);
            // The details screen receives the game's id under gid and its booking value under
            // book.
            intent.putExtra("gid", gameAdapter.getItem(position).getId());
            intent.putExtra("book", gameAdapter.getItem(position).getBooking());
            mContext.startActivity(intent);
        });
    }

    /**
     * Next page to fetch; only a successful reply advances it, so a failed page is asked for again
     * on retry.
     */
    int page = 1;

    private void getData() {
        NetWork.getInstance().getMyBookGame(page, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                gameAdapter.loadMoreFail();
                log(e.getLocalizedMessage());

            }

            @Override
            public void onResponse(AllGameResult response) {
                if (response == null || response.getLists() == null) {
                    gameAdapter.loadMoreFail();
                    return;
                }
                if (page == 1) {
                    gameAdapter.setNewData(response.getLists());
                } else {
                    if (response.getLists().size() > 0) {
                        gameAdapter.addData(response.getLists());
                    }
                }
                // Advanced even when a later page comes back empty; for example, once page 1
                // arrives, page 2 is next.
                page++;
                if (response.getNow_page() >= response.getTotal_page()) {
                    gameAdapter.loadMoreEnd();
                } else {
                    gameAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_book;
    }


}
