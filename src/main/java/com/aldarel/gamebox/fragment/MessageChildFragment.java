/*
 * Shows one paged list of message entries, chosen by an index argument and filtered by a game
 * name, with pull-to-refresh, load-more and tap-to-open detail. getInstance stores the index in
 * the arguments, onCreate reads it back, and initView sets up the list and loads page 1. pagecode
 * and gameName are the shared state. Each successful response advances pagecode, while refresh and
 * the event_search observer reset it to 1, so the next load replaces the list instead of appending
 * to it.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MessageNewsResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.MessageDetailsActivity;
import com.aldarel.gamebox.util.LiveEventBus;
import com.aldarel.gamebox.util.LogUtils;

import okhttp3.Request;

/**
 * A simple {@link Fragment} subclass.
 */
public class MessageChildFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    /**
     * Category sent to the server; it stays 0 if no arguments were set.
     */
    private int index;
    private RecyclerView recyclerView;
    private ListAdapter listAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Next page to request, 1-based.
     */
    private int pagecode = 1;
    /**
     * Search filter sent with every request; it starts empty.
     */
    private String gameName="";
    /**
     * Use this factory rather than the constructor so the index survives fragment recreation
     * through the arguments bundle.
     */
    public static MessageChildFragment getInstance(int index) {
        MessageChildFragment fragment = new MessageChildFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            index = bundle.getInt("index");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_message_child, container, false);
        initView();
        return fragment_view;
    }
    private void initView(){
        listAdapter = new ListAdapter();
        recyclerView = fragment_view.findViewById(R.id.message_rv);
        refreshLayout=(SwipeRefreshLayout) fragment_view.findViewById(R.id.message_srl);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // Refresh does not fetch directly. It posts an empty search term, so the observer below
        // clears gameName and reloads page 1, and every other page listening on event_search
        // reloads as well.
        refreshLayout.setOnRefreshListener(() -> {
            pagecode=1;
            listAdapter.setNewData(null);
            LiveEventBus.get().with("event_search").postValue("");
        });
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Load-more calls the same fetch; pagecode already points at the next page because each
        // response increments it.
        listAdapter.setOnLoadMoreListener(() -> getAllMessageData(),recyclerView);
        listAdapter.setOnItemClickListener((adapter, view, position) ->
                MessageDetailsActivity.startSelf(getContext(),listAdapter.getItem(position).getOpenurl()));
        recyclerView.setAdapter(listAdapter);
        // Initial load uses pagecode 1 and an empty filter.
        getAllMessageData();
        // Every message page observes the same event_search key, so one search reloads all of
        // them. Observing with this fragment's view ties the subscription to the view's lifecycle.
        LiveEventBus.get().with("event_search", String.class).observe(getViewLifecycleOwner(),(gameName)->{
            // Reset before fetching so the response takes the setNewData branch rather than
            // appending.
            pagecode=1;
            this.gameName=gameName;
            listAdapter.setNewData(null);
            getAllMessageData();
        });

    }
    private void getAllMessageData() {
        NetWork.getInstance().getGameMessageUrl(index,pagecode,gameName,new OkHttpClientManager.ResultCallback<MessageNewsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                refreshLayout.setRefreshing(false);
                // loadMoreFail lets the user retry the same page, since pagecode is not
                // incremented on error.
                listAdapter.loadMoreFail();
                LogUtils.e(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(MessageNewsResult response) {
                refreshLayout.setRefreshing(false);
                // A missing list is treated like a failure, and pagecode stays where it was.
                if(response==null || response.getLists()==null){
                    listAdapter.loadMoreFail();
                    return;
                }
                // Page 1 replaces the contents and later pages append; an empty later page adds
                // nothing but still moves pagecode forward.
                if (pagecode == 1) {
                    listAdapter.setNewData(response.getLists());
                } else {
                    if (response.getLists().size() > 0) {
                        listAdapter.addData(response.getLists());
                    }
                }
                pagecode++;
                // For example, now_page 3 with total_page 3 ends load-more, while now_page 2 of 3
                // re-arms it for the next scroll.
                if (response.getNow_page() >= response.getTotal_page()) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            }
        });
    }
    class ListAdapter extends BaseQuickAdapter<MessageNewsResult.ListsBean, BaseViewHolder> {

        public ListAdapter() {
            super(R.layout.item_event);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageNewsResult.ListsBean item) {
            helper.setText(R.id.event_title, item.getPost_title())
                    .setText(R.id.event_time, "发布时间：" + item.getPost_date());
            // The same placeholder is used on error; images are center-cropped, then given corners
            // of radius 10.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.wancms_deal_default)
                    .error(R.mipmap.wancms_deal_default)
                    .centerCrop()
                    .transform(new RoundedCorners(10));
            Glide.with(mContext).load(item.getPic1()).apply(options).into((ImageView) helper.getView(R.id.event_image));
        }
    }
}
