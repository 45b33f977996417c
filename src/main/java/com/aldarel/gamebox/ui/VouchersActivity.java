/*
 * Shows a paged list of voucher records in a RecyclerView, fetching one page per network call and
 * appending it to a list the adapter shares. Scrolling to the end fires the load-more listener,
 * which bumps pageCode and calls getData; the response callback then sets the Over and
 * lastPageHadRows flags that the next load-more request reads. Rows are appended only when the
 * response field A equals "1", and a failed later page steps pageCode back.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.VouchersAdapter;
import com.aldarel.gamebox.domain.VoucherResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class VouchersActivity extends BaseActivity {

    private RecyclerView rvVouchers;

    private VouchersAdapter adapter;
    /**
     * The adapter is built on this same list instance, so getData appends to it and notifies the
     * adapter instead of replacing it.
     */
    private final List<VoucherResult.CBean.ListsBean> datas = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. It is raised before each load-more fetch
     * and lowered again if that fetch fails.
     */
    private int pageCode = 1;
    /**
     * Set once a response's current page reaches the total page count. Nothing here clears it, so
     * every later load-more request just ends the list.
     */
    private boolean Over = false;
    // true while the last page returned items, so more may be loaded
    private boolean lastPageHadRows = true;
    private TextView empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        APPUtil.settoolbar(getWindow(), this);
        initTitle(R.id.navigation_title, R.id.tv_back, "代金券记录");
        empty = (TextView) findViewById(R.id.empty);
        initRV();
    }

    private void initRV() {
        rvVouchers = (RecyclerView) findViewById(R.id.rv_vouchers);
        adapter = new VouchersAdapter(datas);
        LinearLayoutManager l = new LinearLayoutManager(this);
        l.setOrientation(LinearLayoutManager.VERTICAL);
        rvVouchers.setLayoutManager(l);
        rvVouchers.setAdapter(adapter);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Checked in this order: a finished list ends loading before the empty-page flag
                // is considered. For example, with total_page 3, the page-3 response sets Over,
                // and the next scroll calls loadMoreEnd.
                if (Over) {
                    adapter.loadMoreEnd();
                } else if (lastPageHadRows) {
                    pageCode++;
                    getData();
                    //完成加载
                    adapter.loadMoreComplete();
                } else {
                    //加载失败
                    adapter.loadMoreFail();
                }

            }
        }, rvVouchers);
        // Initial fetch of page 1; later pages come only from the load-more listener.
        getData();
    }

    private void getData() {
        NetWork.getInstance().getVouchersResult(pageCode + "", new OkHttpClientManager.ResultCallback<VoucherResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed first page leaves pageCode at 1 and does not signal the adapter. A
                // failed later page rolls back, so the next attempt requests the same page again.
                if (pageCode > 1) {
                    pageCode--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(VoucherResult response) {
                // For example, now_page 2 with total_page 2 marks the list finished even if this
                // page has rows.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    Over = true;
                }
                // The empty view is only ever hidden here, never shown again. An empty page only
                // switches load-more to its failure state.
                if (response.getC().getLists().size() > 0) {
                    empty.setVisibility(View.GONE);
                    lastPageHadRows = true;
                } else {
                    lastPageHadRows = false;
                }
                // Only A equal to "1" appends rows, but the flags above are updated for any
                // response.
                if (response.getA().equals("1")) {
                    datas.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }
}
