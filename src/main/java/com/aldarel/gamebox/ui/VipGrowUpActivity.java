/*
 * Shows the user's member experience history as a paged list that loads further pages as the user
 * scrolls. pagecode names the page to fetch, datas is the list the adapter displays, and isOver
 * stops further requests once the server reports the last page. onCreate fetches page 1, and each
 * load-more request raises pagecode and calls getdata, which appends that page to datas.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.VipExpResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class VipGrowUpActivity extends AppCompatActivity {

    private RecyclerView list;
    private ListAdapter adapter;
    private int pagecode = 1;
    private boolean isOver = false;
    private final List<VipExpResult.CBean.ListsBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_grow_up);

        ImmersionBar.with(this)
                .statusBarColor(R.color.button_white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0.2f) //状态栏字体是深色，不写默认为亮色
                .init();


        list = (RecyclerView) findViewById(R.id.list);

        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page has arrived, load-more only closes the footer and sends no
                // request.
                if (isOver) {
                    adapter.loadMoreEnd();
                } else {
                    pagecode++;
                    getdata();
                }
            }
        }, list);
        getdata();
    }

    private void getdata() {
        // On error pagecode is stepped back, so the page that failed is retried by the next
        // load-more.
        NetWork.getInstance().GetVipExp(pagecode, new OkHttpClientManager.ResultCallback<VipExpResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (pagecode > 1) {
                    pagecode--;
                }
                adapter.loadMoreFail();
                Util.toast(VipGrowUpActivity.this, "加载失败，请稍后再试");
            }

            @Override
            public void onResponse(VipExpResult response) {
                if (response != null) {
                    if (response.getA().equals("1")) {
                        // Rows are appended, never replaced, so pages build up in order. An empty
                        // page adds nothing and leaves the footer as it was, unless it is also the
                        // last page.
                        if (response.getC().getLists().size() > 0) {
                            datas.addAll(response.getC().getLists());
                            adapter.loadMoreComplete();
                        }
                        // The end is detected by exact equality of the current and total page, for
                        // example page 3 of 3.
                        if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                            isOver = true;
                            adapter.loadMoreEnd();
                        }

                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    class ListAdapter extends BaseQuickAdapter<VipExpResult.CBean.ListsBean, BaseViewHolder> {

        public ListAdapter(List<VipExpResult.CBean.ListsBean> data) {
            super(R.layout.vip_exp_item, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, VipExpResult.CBean.ListsBean item) {
            // The time cell shows getYtime and getHtime on two lines.
            helper.setText(R.id.time, item.getYtime() + "\n" + item.getHtime());
            helper.setText(R.id.vip_exp, "+" + item.getExp());
            helper.setText(R.id.exp_said, item.getRemarks());
        }
    }
}
