package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.MessageReadBean;
import com.aldarel.gamebox.domain.MessageResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Paged message list. After each page and when the last unread item is opened, it posts a sticky
 * MessageReadBean, so a subscriber that registers later still gets the latest unread state.
 */
public class MessageActivity extends BaseActivity {

    private RecyclerView rv;
    private final List<MessageResult.CBean> data = new ArrayList<>();
    private MessageAdapter adapter;
    /**
     * Holds the next page to request. Every call passes page++, so the field is already one ahead
     * while a request is in flight.
     */
    private int page = 1;
    private SwipeRefreshLayout refreshLayout;
    /*
     * 未读消息数量
     * */
    private int unReadNumber = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initTitle("消息中心");
        initRV();
        // Requests page 1 and leaves page at 2.
        getData(page++);
    }

    private void initRV() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh);
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list and the unread count are reset before page 1 is reloaded; otherwise the
                // reloaded items would be counted on top of the old ones.
                data.clear();
                adapter.notifyDataSetChanged();
                unReadNumber = 0;
                page = 1;
                getData(page++);
            }
        });

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(data);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Util.openWeb(context, data.get(position).getTitle(), data.get(position).getUrl());
                setNewsRead(data.get(position).getId());
                // Only a "0" to "1" change lowers the count, so opening the same item again does
                // not count it twice.
                if (data.get(position).getStatus().equals("0")) {
                    data.get(position).setStatus("1");
                    adapter.notifyItemChanged(position);
                    unReadNumber--;
                    if (unReadNumber == 0) {
                        LogUtils.e("给我看看清零了吗");
                        EventBus.getDefault().postSticky(new MessageReadBean(true, 0));
                    }
                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(page++);
            }
        }, rv);
        adapter.setEmptyView(R.layout.view_empty);
    }

    private void getData(int page) {
        NetWork.getInstance().getNewsList(page, new OkHttpClientManager.ResultCallback<MessageResult>() {
            @Override
            public void onError(Request request, Exception e) {
                refreshLayout.setRefreshing(false);
                // Moves the counter back to the failed page so the next load-more asks for it
                // again. For example, page 3 leaves the field at 4, and a failure sets it back to
                // 3.
                MessageActivity.this.page = page;
                adapter.loadMoreFail();
                e.printStackTrace();
            }

            @Override
            public void onResponse(MessageResult response) {
                refreshLayout.setRefreshing(false);
                if (response == null) {
                    MessageActivity.this.page = page;
                    adapter.loadMoreFail();
                    return;
                }
                // A getA() of "-1" shows getB() and ends paging without adding items.
                if (response.getA().equals("-1")) {
                    Toast.makeText(MessageActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                    adapter.loadMoreEnd();
                    return;
                }
                for(MessageResult.CBean temp : response.getC()){
                    data.add(temp);
                    if (temp.getStatus().equals("0")){
                      unReadNumber += 1;
                    }
                }
                // The posted count covers every loaded page so far, not just this one.
                if (unReadNumber == 0){
                    EventBus.getDefault().postSticky(new MessageReadBean(true,0));
                }else{
                    EventBus.getDefault().postSticky(new MessageReadBean(false,unReadNumber));
                }
                adapter.notifyDataSetChanged();
                // Paging ends once getNowpage() reaches getAllnum().
                if (response.getNowpage() >= response.getAllnum()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    //设置已经阅读过的消息
    private void setNewsRead(String id) {
        NetWork.getInstance().setNewsRead(id, new OkHttpClientManager.ResultCallback<ABResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABResult response) {
                if (response == null) {
                    return;
                }
                LogUtils.e(response.getB());
            }
        });
    }
}
