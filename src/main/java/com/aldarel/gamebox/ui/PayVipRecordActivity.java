/*
 * Shows the user's membership purchase history as a list loaded page by page from the server. The
 * first page is fetched in onCreate, and each load-more request raises pagecode and fetches the
 * next page, adding its entries to the list the adapter shows. Paging stops once the server
 * reports the current page equals the total page count; a failed request steps pagecode back so
 * the same page is requested again.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.BuyVipRecordResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class PayVipRecordActivity extends AppCompatActivity {


    private ImageView back;
    private RecyclerView list;

    private ListAdapter adapter;
    /**
     * Page numbers start at 1 and always name the last page requested.
     */
    private int pagecode = 1;
    private boolean isOver = false;
    /**
     * The adapter is given this same list, so rows are added here and then redrawn with
     * notifyDataSetChanged.
     */
    private final List<BuyVipRecordResult.CBean.ListsBean> datas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip_record);
        ImmersionBar.with(this).statusBarColor(R.color.button_white).
                statusBarDarkFont(true, 0f).init();
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page has arrived no more requests are made; the adapter just shows
                // that the end was reached.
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
        NetWork.getInstance().BuyVipRecord(pagecode, new OkHttpClientManager.ResultCallback<BuyVipRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Undoing the increment makes the next load-more retry the failed page; page 1 is
                // never stepped below.
                if (pagecode > 1) pagecode--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(BuyVipRecordResult response) {
                if (response != null && response.getA().equals("1")) {
                    // An empty page adds nothing and does not mark loading as complete; only the
                    // page-count check below can end paging then.
                    if (response.getC().getLists().size() > 0) {
                        datas.addAll(response.getC().getLists());
                        adapter.loadMoreComplete();
                    }
                    // When the current page equals the total page count, paging stops.
                    if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                        isOver = true;
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    class ListAdapter extends BaseQuickAdapter<BuyVipRecordResult.CBean.ListsBean, BaseViewHolder> {
        public ListAdapter(List<BuyVipRecordResult.CBean.ListsBean> data) {
            super(R.layout.pay_vip_record_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BuyVipRecordResult.CBean.ListsBean item) {
            // Type 1 is a CDK exchange and type 2 a monthly card; any other value is shown as a
            // yearly card.
            if (item.getType() == 1) {
                helper.setText(R.id.type, "会员套餐:CDK兑换");
                helper.setText(R.id.charge_type, "充值类型:兑换");
            } else if (item.getType() == 2) {
                helper.setText(R.id.type, "会员套餐:月卡");
                helper.setText(R.id.charge_type, "充值类型:充值");
            } else {
                helper.setText(R.id.type, "会员套餐:年卡");
                helper.setText(R.id.charge_type, "充值类型:充值");
            }
            helper.setText(R.id.add_time, "+" + item.getAddtime());
            helper.setText(R.id.buy_time, "购买时间:" + item.getGettime());
            helper.setText(R.id.end_time, "有效期至:" + item.getEndtime());
        }
    }
}
