/*
 * Shows a two-column, paged grid of deal listings for the game name passed in the launching
 * intent, and opens a deal's detail screen when one is tapped. onCreate builds the grid and an
 * adapter over the shared datas list, then loads page 1. The adapter's load-more callback
 * increments pagecode and calls getDealList again until isOver is set. getDealList appends each
 * returned page to datas and sets the footer to complete, end or fail.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.DealBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealRelatedActivity extends AppCompatActivity {

    private RecyclerView list;
    private Listadapter adapter;

    /**
     * Page number sent to the server. It starts at 1, is incremented before each load-more request
     * and is stepped back on error.
     */
    private int pagecode = 1;
    /**
     * Set when a page comes back short or the server reports failure; from then on load-more
     * requests only close the footer.
     */
    private boolean isOver = false;
    /**
     * Backing list the adapter shares by reference, so appending to it and notifying the adapter
     * is how new pages appear.
     */
    private final List<DealBean.CBean.ListsBean> datas = new ArrayList<>();
    private String gamename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_related);
        ImmersionBar.with(this)
                .statusBarColor(R.color.button_white)
                .statusBarDarkFont(true, 0f)
                .init();

        // Passed unchanged to every list request; it is null if the launcher did not supply the
        // extra.
        gamename = getIntent().getStringExtra("gamename");

        list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new Listadapter(datas);
        // Passing list binds the load-more trigger to scrolling in this RecyclerView.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOver){
                    adapter.loadMoreEnd();
                }else {
                    pagecode++;
                    getDealList();
                }
            }
        }, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly because the adapter wraps that same list.
                DealDetailActivity.startSelf(DealRelatedActivity.this, datas.get(position).getId() + "", DealDetailActivity.DD_ALL_SELLING);
            }
        });
        list.setAdapter(adapter);
        getDealList();
    }

    private void getDealList() {
        NetWork.getInstance().requestDealList(gamename, MyApplication.id, "0", "0", pagecode + "", new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onResponse(DealBean response) {
                // The a field is parsed as an integer status, and any value above zero counts as
                // success; a non-numeric value would throw NumberFormatException here.
                if (Integer.parseInt(response.getA()) > 0) {
                    // Fewer than 4 items marks the last page. For example, a page of 3 sets isOver
                    // and ends the footer, and those 3 items are still appended below.
                    if (response.getC().getLists().size() < 4) {
                        isOver = true;
                        adapter.loadMoreEnd();
                    }
                    datas.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                } else {
                    isOver = true;
                    adapter.loadMoreEnd();
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }

            // A failed request steps the page number back and marks the load-more footer failed,
            // so the same page can be requested again.
            @Override
            public void onError(Request request, Exception e) {
                if (pagecode > 1) {
                    pagecode--;
                }
                adapter.loadMoreFail();
            }
        });
    }
    public class Listadapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

        public Listadapter(List<DealBean.CBean.ListsBean> data) {
            super(R.layout.transaction_list_item_layout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DealBean.CBean.ListsBean item) {
            ((TextView) helper.getView(R.id.time)).setText(item.getTime() + "");
            // Each row loads two images: pic1 into the large image, and pic into the game icon
            // with user_logo shown if that load fails.
            Glide.with(DealRelatedActivity.this).load(item.getPic1()).into((ImageView) helper.getView(R.id.image));
            ((TextView) helper.getView(R.id.said)).setText(item.getTitle());
            ((TextView) helper.getView(R.id.value)).setText("￥" + item.getPrices());
            Glide.with(DealRelatedActivity.this).load(item.getPic()).error(R.mipmap.user_logo).into((ImageView) helper.getView(R.id.game_icon));
            ((TextView) helper.getView(R.id.game_name)).setText(item.getGamename());
        }
    }
}
