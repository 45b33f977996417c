/*
 * Shows the user's paged list of trial-task records, and tapping a row opens that task's detail
 * screen. The field page holds the next page to ask for. onCreate and the load-more listener pass
 * its current value to getData and then advance it. If a request fails or returns no body,
 * getData's callbacks set page back to the number sent, so the adapter's retry asks for the same
 * page again. Each successful reply is appended to the data list that backs the adapter.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.TaskRecordAdapter;
import com.aldarel.gamebox.domain.TaskRecordResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TaskRecordActivity extends BaseActivity {
    private RecyclerView rvTaskRecord;
    private final List<TaskRecordResult.CBean.LogInfoBean> data = new ArrayList<>();
    private TaskRecordAdapter adapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_record);
        initTitle(R.id.navigation_title, R.id.tv_back, "试玩记录");
        rvTaskRecord = findViewById(R.id.rv_task_record);
        // Page 1 is requested here, and the field then holds 2 for the first load-more.
        getData(page++);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new TaskRecordAdapter(R.layout.item_task_try, data);
        rvTaskRecord.setLayoutManager(manager);
        rvTaskRecord.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the reply arrives; a failed request sets it back, so the
                // retry asks for the same page number.
                getData(page++);
            }
        }, rvTaskRecord);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, TaskDetailActivity.class);
                // The tapped row's tid travels as the "tid" extra to TaskDetailActivity.
                intent.putExtra("tid", data.get(position).getTid());
                startActivity(intent);
            }
        });
    }

    /**
     * The parameter shadows the field. Inside the callbacks "page" is the number that was sent,
     * while TaskRecordActivity.this.page is the shared counter.
     */
    private void getData(int page) {
        NetWork.getInstance().getTryTaskRecord(String.valueOf(page), new OkHttpClientManager.ResultCallback<TaskRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                TaskRecordActivity.this.page = page;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(TaskRecordResult response) {
                if (response != null && response.getC() != null) {
                    data.addAll(response.getC().getLogInfo());
                    adapter.notifyDataSetChanged();
                    // The last page is found by comparing the sent number, as text, with the
                    // reply's total page. Sending 3 with a total of "3" calls loadMoreEnd and
                    // stops further loading, while sending 2 calls loadMoreComplete so the next
                    // scroll asks for page 3.
                    if (String.valueOf(page).equals(response.getC().getTotalPage())) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A reply that is null or has no C part is treated like a network error.
                    TaskRecordActivity.this.page = page;
                    adapter.loadMoreFail();
                }
            }
        });
    }
}
