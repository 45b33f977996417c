/*
 * Lists the logged-in user's own complaints in two tabs, and sends a logged-out user to the login
 * screen instead. Selecting a tab sets type, resets the paging state and clears the rows, then
 * getData asks for page 1; scrolling to the end asks for the next page through the adapter's
 * load-more listener. getData picks the request by type and turns either result kind into Row
 * objects, so one adapter draws both kinds. show and fail close each load-more cycle: show appends
 * rows and decides whether more pages exist, and fail undoes the page step so a retry asks for the
 * same page.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MyComPlaintGameResult;
import com.aldarel.gamebox.domain.MyComplaintPeopleResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * What the user sent from ComplaintActivity, in its two tabs and order: game feedback (type 1)
 * and reports about people (type 2), paged, each with its state and the staff's reply.
 */
public class MyComplainActivity extends BaseActivity {

    /**
     * The value the a field of a response must equal for its rows to be used; any other value goes
     * to fail.
     */
    private final String SUCCED = "1";
    /** Problem kinds in ComplainFragment's order; the server keeps them 1-based. */
    private static final String[] QUESTIONS = {"色情内容", "暴力内容", "反动内容", "侵犯版权", "携带病毒",
            "恶意扣费", "含有不良插件", "无法安装或重启", "其他"};

    private TabLayout tab;
    private RecyclerView list;
    private ListAdapter adapter;
    /**
     * Backs the adapter directly, so rows are changed here and then announced with
     * notifyDataSetChanged; a tab switch empties it.
     */
    private final List<Row> datas = new ArrayList<>();
    /** 1 game feedback, 2 reports about people. */
    private int type = 1;
    /**
     * The page the last request asked for; load-more raises it before asking, and fail lowers it
     * again but never below 1.
     */
    private int pagecode = 1;
    /**
     * Set once a response says its page is the last, so later load-more calls end at once without
     * a request; a tab switch clears it.
     */
    private boolean isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login there is nothing to list, so the login screen opens and this one closes
        // before any view is built.
        if (!MyApplication.isLogined) {
            Util.toast(this, "请先登录");
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_my_complain);
        APPUtil.settoolbar(getWindow(), this);
        initTitle("我的投诉");
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOver) {
                    adapter.loadMoreEnd();
                } else {
                    // Raised before getData reads it, e.g. 1 becomes 2 for the second page; if
                    // that request fails, fail brings it back to 1.
                    pagecode++;
                    getData();
                }
            }
        }, list);
        adapter.setEmptyView(R.layout.empty_view);

        tab = findViewById(R.id.tab);
        tab.addTab(tab.newTab().setText("游戏反馈"));
        tab.addTab(tab.newTab().setText("举报投诉"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                // Tab position 0 gives type 1 and position 1 gives type 2, following the order in
                // which the tabs were added above.
                type = t.getPosition() + 1;
                pagecode = 1;
                isOver = false;
                // The old tab's rows are cleared and shown as empty before the new first page
                // arrives, so the two kinds never mix in datas.
                datas.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        // The listener was attached after the tabs were added, so the first page of type 1 is
        // asked for here.
        getData();
    }

    private void getData() {
        // The type is captured when the request goes out, and each callback compares it with the
        // current type.
        final int requestType = type;
        if (requestType == 1) {
            NetWork.getInstance().MyComplaint1(pagecode + "", requestType, new OkHttpClientManager.ResultCallback<MyComPlaintGameResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    // An error for a tab no longer shown leaves the paging state alone, because
                    // that state now belongs to the other tab.
                    if (requestType == type) {
                        fail(null);
                    }
                }

                @Override
                public void onResponse(MyComPlaintGameResult response) {
                    // An answer for the tab left meanwhile is dropped.
                    if (requestType != type) {
                        return;
                    }
                    // A null answer, an a other than "1", or a missing page or row list all count
                    // as failure; fail toasts the b text when there is one.
                    if (response == null || !SUCCED.equals(response.getA()) || response.getC() == null
                            || response.getC().getLists() == null) {
                        fail(response == null ? null : response.getB());
                        return;
                    }
                    List<Row> rows = new ArrayList<>();
                    for (MyComPlaintGameResult.CBean.ListsBean item : response.getC().getLists()) {
                        // A game row is titled by the game name and the problem kind, e.g.
                        // question "2" gives the second entry of QUESTIONS.
                        rows.add(new Row(item.getGamename() + " · " + question(item.getQuestion()),
                                item.getDescription(), item.getCreatetime(), item.getStatus(), item.getReply()));
                    }
                    show(rows, response.getC().getNow_page(), response.getC().getTotal_page());
                }
            });
        } else {
            NetWork.getInstance().MyComplaint2(pagecode + "", requestType, new OkHttpClientManager.ResultCallback<MyComplaintPeopleResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (requestType == type) {
                        fail(null);
                    }
                }

                @Override
                public void onResponse(MyComplaintPeopleResult response) {
                    if (requestType != type) {
                        return;
                    }
                    if (response == null || !SUCCED.equals(response.getA()) || response.getC() == null
                            || response.getC().getLists() == null) {
                        fail(response == null ? null : response.getB());
                        return;
                    }
                    List<Row> rows = new ArrayList<>();
                    for (MyComplaintPeopleResult.CBean.ListsBean item : response.getC().getLists()) {
                        // A report row has no game, so it is titled by the reported object with
                        // its contact in full-width parentheses.
                        rows.add(new Row("举报 " + item.getObject() + "（" + item.getObjectcontact() + "）",
                                item.getDescription(), item.getCreatetime(), item.getStatus(), item.getReply()));
                    }
                    show(rows, response.getC().getNow_page(), response.getC().getTotal_page());
                }
            });
        }
    }

    /**
     * Turns the server's 1-based index into text: "1" gives QUESTIONS[0]. A null or non-numeric
     * value throws NumberFormatException and an index outside 1 to 9 throws
     * ArrayIndexOutOfBoundsException; both are RuntimeExceptions, so both give the last entry.
     */
    private String question(String index) {
        try {
            return QUESTIONS[Integer.parseInt(index) - 1];
        } catch (RuntimeException e) {
            return QUESTIONS[QUESTIONS.length - 1];
        }
    }

    /**
     * Appends a page and ends the load-more cycle. When nowPage reaches totalPage, e.g. page 3 of
     * 3, or a total of 0, isOver stops further requests; otherwise the adapter may ask again.
     */
    private void show(List<Row> rows, int nowPage, int totalPage) {
        datas.addAll(rows);
        adapter.notifyDataSetChanged();
        if (nowPage >= totalPage) {
            isOver = true;
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Leaves the adapter in its retry state; a network error passes null, so only a server message
     * is toasted.
     */
    private void fail(String message) {
        if (message != null) {
            Util.toast(context, message);
        }
        // Undoes the raise made by load-more, e.g. a failed page 2 sets pagecode back to 1 so the
        // retry asks for 2 again.
        if (pagecode > 1) pagecode--;
        adapter.loadMoreFail();
    }

    /** One complaint of either kind as the list shows it. */
    static class Row {
        /**
         * Holds display text already built from either result kind, so the adapter does not need
         * to know which tab a row came from.
         */
        final String title, content, time, status, reply;

        Row(String title, String content, String time, String status, String reply) {
            this.title = title;
            this.content = content;
            this.time = time;
            this.status = status;
            this.reply = reply;
        }
    }

    class ListAdapter extends BaseQuickAdapter<Row, BaseViewHolder> {
        public ListAdapter(List<Row> data) {
            super(R.layout.item_my_complain, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Row item) {
            helper.setText(R.id.title, item.title);
            helper.setText(R.id.content, item.content);
            helper.setText(R.id.time, item.time);
            // Only status "1" reads as handled; any other value, null included, reads as pending.
            helper.setText(R.id.status, "1".equals(item.status) ? "已处理" : "待处理");
            boolean replied = !TextUtils.isEmpty(item.reply);
            // The reply line is filled and shown only for a non-empty reply; otherwise it is GONE
            // and takes no space.
            helper.setText(R.id.reply, replied ? "客服回复：" + item.reply : "");
            helper.getView(R.id.reply).setVisibility(replied ? View.VISIBLE : View.GONE);
        }
    }
}
