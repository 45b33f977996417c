/*
 * Shows a paged history of balance changes for one currency at a time, chosen by the text buttons
 * across the top, narrowed by a recharge/deduct tab and, for some currencies, by a category from a
 * drop-down. Every filter change runs the same reset: clear the shared list, rewind to page 1,
 * clear isOver and call getdata. getdata asks NetWork for the current ptType, addType, screenType
 * and page. Load-more from the adapter advances pagecode and calls getdata again, and replies
 * append to datas and use the page counts to stop loading. requestId ties each reply to the call
 * that made it, so only the latest call changes the list.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.VoucherTypePop;
import com.aldarel.gamebox.domain.MyBillResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MyBillActivity extends AppCompatActivity {
    private RecyclerView list;
    private TabLayout tab;
    private TextView money;
    private ListAdapter adapter;
    private TextView voucher;
    private ImageView back;
    private int ptType = 0;//平台币0 金币1 人民币2 代金券3 星币4 钱包5
    private int addType = 0;//充值0 扣除1
    /**
     * For ptType 3 and 4 this instead holds 1 by default or the id picked in VoucherTypePop, so
     * the listed codes apply only to the other currencies' drop-down.
     */
    private int screenType = 0;//游戏充值0 会员购买1 小号交易2 平台币充值3
    /**
     * 1-based page sent to the server, rewound to 1 on every filter change.
     */
    private int pagecode = 1;
    /**
     * Set when a reply reports the last page, so any further load-more request ends at once
     * instead of fetching.
     */
    private boolean isOver = false;
    private TextView rmb;
    private TextView star;
    private TextView screen;
    private TextView gold;
    private TextView wallet;
    private TextView text_tag;
    /**
     * Backs the adapter: each reset clears it and passes it back with setNewData, and getdata
     * appends each reply's rows to it.
     */
    private final List<MyBillResult.CBean.ListsBean> datas = new ArrayList<>();
    /**
     * Number of the latest request; replies carrying an older number are dropped.
     */
    private int requestId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bill);
        ImmersionBar.with(this).statusBarColor(R.color.button_white).statusBarDarkFont(true, 0f).init();

        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        // Load-more bumps the page before fetching; a failed fetch steps it back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //首先进行state的判断
                if (isOver) {
                    adapter.loadMoreEnd();
                } else {
//                    加载下一页
                    pagecode++;
                    getdata();
                }
            }
        }, list);
        tab = (TabLayout) findViewById(R.id.tab);
        money = (TextView) findViewById(R.id.money);
        gold = (TextView) findViewById(R.id.gold);
        voucher = (TextView) findViewById(R.id.voucher);
        back = (ImageView) findViewById(R.id.back);

        rmb = (TextView) findViewById(R.id.rmb);
        star = (TextView) findViewById(R.id.star);
        wallet = (TextView) findViewById(R.id.wallet);
        screen = (TextView) findViewById(R.id.screen);
        // Voucher and star currencies use VoucherTypePop and the others use the fixed four-item
        // menu; the selected state shows while a pop-up is open and is cleared when it is
        // dismissed.
        screen.setOnClickListener(v -> {
            screen.setSelected(true);
            if (ptType == 3 || ptType == 4) {
//                显示代金券状态
                showVoucherType();
            } else {
                showPopMenu();
            }

        });
        text_tag = (TextView) findViewById(R.id.text_tag);

        back.setOnClickListener(v -> finish());
        // The currency buttons repeat the same reset with their own ptType; platform coin and gold
        // hide the screen button and leave screenType at whatever it last held.
        money.setOnClickListener(v -> {
            screen.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
            ptType = 0;
            text_tag.setText("平台币");
            datas.clear();
            pagecode = 1;
            adapter.setNewData(datas);
            isOver = false;
            getdata();
        });
        gold.setOnClickListener(v -> {
            screen.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
            ptType = 1;
            text_tag.setText("金币");
            datas.clear();
            pagecode = 1;
            adapter.setNewData(datas);
            isOver = false;
            getdata();
        });
        // Voucher and star start at screenType 1 rather than 0, the same default the tab listener
        // restores for these two currencies.
        voucher.setOnClickListener(v -> {
            screen.setVisibility(View.VISIBLE);
            tab.setVisibility(View.VISIBLE);
            ptType = 3;
            screenType = 1;
            screen.setText("筛选");
            text_tag.setText("代金券");
            datas.clear();
            pagecode = 1;
            adapter.setNewData(datas);
            isOver = false;
            getdata();
        });
        star.setOnClickListener(v -> {
            screen.setVisibility(View.VISIBLE);
            tab.setVisibility(View.VISIBLE);
            ptType = 4;
            screenType = 1;
            screen.setText("筛选");
            text_tag.setText("星币");
            datas.clear();
            pagecode = 1;
            adapter.setNewData(datas);
            isOver = false;
            getdata();
        });
        // RMB hides the tab, so addType keeps the last selected tab's value, and its category
        // drop-down starts at game recharge (0).
        rmb.setOnClickListener(v -> {
            screen.setVisibility(View.VISIBLE);
            tab.setVisibility(View.GONE);
            ptType = 2;
            screenType = 0;
            text_tag.setText("人民币");
            datas.clear();
            pagecode = 1;
            adapter.setNewData(datas);
            isOver = false;
            getdata();
        });
        wallet.setOnClickListener(v -> {
            screen.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
            ptType = 5;
            screenType = 0;
            text_tag.setText("钱包");
            datas.clear();
            pagecode = 1;
            adapter.setNewData(datas);
            isOver = false;
            getdata();
        });

        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                screen.setText("筛选");
                // Switching tab resets the category, for example voucher (ptType 3) gives
                // screenType 1 and RMB (ptType 2) gives 0; the tab index becomes addType, 0 for
                // recharge and 1 for deduct.
                screenType = ptType == 3 || ptType == 4 ? 1 : 0;
                addType = tab.getPosition();
                datas.clear();
                adapter.setNewData(datas);
                pagecode = 1;
                isOver = false;
                getdata();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // First load uses the field defaults: platform coin, recharge, screenType 0, page 1.
        getdata();
    }

    private void getdata() {
        // Replies from a request older than the latest one are ignored, so a slow reply from a
        // previous filter cannot append to the list.
        final int id = ++requestId;
        NetWork.getInstance().getGoldPtbRecord(ptType, addType, screenType, pagecode + "", new OkHttpClientManager.ResultCallback<MyBillResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (id != requestId) return;
                LogUtils.e("加载出错：" + e.getLocalizedMessage());
                // Stepping back here makes the footer's retry ask for the same page that just
                // failed.
                if (pagecode > 1) pagecode--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(MyBillResult response) {
                if (id != requestId) return;
                // "1" in field A marks success; any other reply leaves the load-more footer as
                // it was.
                if (response != null && "1".equals(response.getA()) && response.getC() != null) {
                    // An empty page still completes the load; loading stops only through the page
                    // counts below.
                    if (response.getC().getLists().size() > 0) {
                        datas.addAll(response.getC().getLists());
                    }
                    adapter.loadMoreComplete();
                    // For example now_page 3 with total_page 3 marks the end; loadMoreEnd runs
                    // after loadMoreComplete, so the end state is the one left showing.
                    if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                        isOver = true;
                        adapter.loadMoreEnd();
                    }

                    // Needed because the rows were added straight into datas rather than through
                    // the adapter's own add methods.
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Drop-down of four fixed categories for currencies other than voucher and star; each item
     * sets screenType to a value from 0 to 3 and restarts the list from page 1.
     */
    private void showPopMenu() {
        new BasePopupWindow.Builder<>(this)
                .setContentView(R.layout.mibll_pop_select)
                .addOnDismissListener(popupWindow -> screen.setSelected(false))
                .setOnClickListener(R.id.game, (popupWindow, view1) -> {
                    popupWindow.dismiss();
                    screen.setText("游戏充值");
                    screenType = 0;
                    datas.clear();
                    pagecode = 1;
                    adapter.setNewData(datas);
                    isOver = false;
                    getdata();
                })
                .setOnClickListener(R.id.vip, (popupWindow, view1) -> {
                    popupWindow.dismiss();
                    screen.setText("会员购买");
                    screenType = 1;
                    datas.clear();
                    pagecode = 1;
                    adapter.setNewData(datas);
                    isOver = false;
                    getdata();
                })
                .setOnClickListener(R.id.deal, (popupWindow, view1) -> {
                    popupWindow.dismiss();
                    screen.setText("小号交易");
                    screenType = 2;
                    datas.clear();
                    pagecode = 1;
                    adapter.setNewData(datas);
                    isOver = false;
                    getdata();
                })
                .setOnClickListener(R.id.ptb, (popupWindow, view1) -> {
                    popupWindow.dismiss();
                    screen.setText("平台币充值");
                    screenType = 3;
                    datas.clear();
                    pagecode = 1;
                    adapter.setNewData(datas);
                    isOver = false;
                    getdata();
                })
                .showAsDropDown(screen)
        ;
    }

    /**
     * VoucherTypePop is given the current tab and currency; the id of the picked item becomes
     * screenType as it is, and the list restarts from page 1.
     */
    private void showVoucherType() {
        new VoucherTypePop(this, addType, ptType, item -> {
            screen.setSelected(false);
            screenType = item.getId();
            datas.clear();
            pagecode = 1;
            adapter.setNewData(datas);
            isOver = false;
            getdata();
        }).addOnDismissListener(popupWindow -> screen.setSelected(false)).showAsDropDown(screen);
    }

    /**
     * Each row shows time, amount and remark; the amount's sign comes from the activity's current
     * addType when the row is bound, not from the item.
     */
    class ListAdapter extends BaseQuickAdapter<MyBillResult.CBean.ListsBean, BaseViewHolder> {

        public ListAdapter(List<MyBillResult.CBean.ListsBean> data) {
            super(R.layout.my_bill_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyBillResult.CBean.ListsBean item) {
            helper.setText(R.id.tv_time, item.getTime());
            if (addType == 0) {
//                充值
                helper.setText(R.id.tv_money, "+" + item.getMoney());
            } else {
//                扣除
                helper.setText(R.id.tv_money, "-" + item.getMoney());
            }
            helper.setText(R.id.tv_state, item.getRemark());
        }
    }
}
