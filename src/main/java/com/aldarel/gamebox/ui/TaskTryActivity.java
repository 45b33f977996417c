/*
 * Shows trial tasks in two lists that are filled from one paged request. The "new" list is filled
 * only from the first page, while the "hot" list grows page by page through load-more. Loading
 * starts in onResume, which sets page to 1, empties both lists and requests page 1, so each return
 * to the screen reloads from the top. getTasks appends the reply's two groups, updates a
 * completion count and tells the hot adapter whether more pages remain, and a failure sets the
 * page field back. Tapping a row in either list opens TaskDetailActivity with that row's tid, and
 * the header links back and to the records screen.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.TaskTryAdapter;
import com.aldarel.gamebox.domain.TaskTryResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TaskTryActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_back;
    private TextView task_record;
    private RecyclerView rv_new;
    private RecyclerView rv_hot;
    /**
     * Holds this activity, set in onCreate, for the layout managers and the intents.
     */
    private Context context;
    private TextView finish_num;
    private final List<TaskTryResult.CBean.AaBean> dataNew = new ArrayList<>();
    private final List<TaskTryResult.CBean.AaBean> dataHot = new ArrayList<>();
    private TaskTryAdapter adapterNew;
    private TaskTryAdapter adapterHot;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_try);
        context = this;
        initView();
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);

        task_record = findViewById(R.id.task_record);
        task_record.setOnClickListener(this);

        finish_num = findViewById(R.id.finish_num);
        // Both lists are built here, before onResume sends the first request, so both adapters
        // exist when its callbacks use them.
        initRV1();
        initRV2();
    }

    private void initRV1() {
        rv_new = findViewById(R.id.rv_task_1);
        // dataNew is filled only by the page-1 reply, so this adapter gets no load-more listener.
        adapterNew = new TaskTryAdapter(dataNew);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_new.setLayoutManager(manager);
        rv_new.setAdapter(adapterNew);
        adapterNew.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("tid", dataNew.get(position).getTid());
                startActivity(intent);
            }
        });
        // Binding gives the adapter its RecyclerView before the empty view is set by layout id.
        // That view shows while dataNew has no rows, for example between onResume's clear and the
        // reply.
        adapterNew.bindToRecyclerView(rv_new);
        adapterNew.setEmptyView(R.layout.view_empty);
    }

    private void initRV2() {
        rv_hot = findViewById(R.id.rv_task_2);
        adapterHot = new TaskTryAdapter(dataHot);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_hot.setLayoutManager(manager);
        rv_hot.setAdapter(adapterHot);
        adapterHot.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                intent.putExtra("tid", dataHot.get(position).getTid());
                startActivity(intent);
            }
        });
        adapterHot.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The field is advanced before the request, so each load-more asks for the page
                // after the last one sent; a failed request sets it back for the retry.
                getTasks(page++);
            }
        }, rv_hot);
        adapterHot.setEmptyView(R.layout.view_empty);
    }

    /**
     * The parameter shadows the field. The callbacks test and restore the sent number, while
     * TaskTryActivity.this.page is the counter the listeners advance.
     */
    private void getTasks(int page) {
        NetWork.getInstance().getTryTasks(String.valueOf(page), new OkHttpClientManager.ResultCallback<TaskTryResult>() {
            @Override
            public void onError(Request request, Exception e) {
                TaskTryActivity.this.page = page;
                adapterHot.loadMoreFail();
                Log.e("Exception", "onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(TaskTryResult response) {
                if (null != response && response.getC() != null) {
                    // The count comes from getPeople with a fixed suffix and is refreshed by every
                    // successful reply.
                    finish_num.setText(response.getC().getPeople() + "人完成");
                    // Only the page-1 reply fills the new list, from the first group of getAa().
                    // Later pages add nothing to it.
                    if (page == 1) {
                        dataNew.addAll(response.getC().getAa().get(0));
                        adapterNew.notifyDataSetChanged();
                    }
                    // The second group is appended to the hot list on every page.
                    dataHot.addAll(response.getC().getAa().get(1));
                    adapterHot.notifyDataSetChanged();
                    // Paging ends when the reply's own page reaches its total. Page 2 of 2 calls
                    // loadMoreEnd, while page 1 of 2 calls loadMoreComplete so the next scroll to
                    // the bottom requests page 2.
                    if (response.getC().getPage() >= response.getC().getTotalPage()) {
                        adapterHot.loadMoreEnd();
                    } else {
                        adapterHot.loadMoreComplete();
                    }
                } else {
                    TaskTryActivity.this.page = page;
                    adapterHot.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.task_record:
                startActivity(new Intent(TaskTryActivity.this, TaskRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page and clearing both lists before the request keeps rows from an earlier
        // visit from stacking up. After the call page is 2, so the first load-more asks for page
        // 2.
        page = 1;
        dataHot.clear();
        dataNew.clear();
        adapterHot.notifyDataSetChanged();
        adapterNew.notifyDataSetChanged();
        getTasks(page++);
    }
}
