/*
 * Lists the discussion topics as wrapping tags and opens a topic's posts when one is tapped.
 * initView builds the flexbox layout and the inner adapter over the activity's own data list, then
 * calls getData once. The network callback appends to that same list and notifies the adapter, so
 * one list backs both the display and the click lookup.
 */
package com.aldarel.gamebox.ui.post;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TopicListActivity extends BaseActivity {

    private RecyclerView rv;
    /**
     * The adapter is given this same list instance, so addAll here changes what it shows once
     * notifyDataSetChanged runs.
     */
    private final List<TopicResult.CBean> data = new ArrayList<>();
    private TopicListActivity.TopicListAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("大家都在聊");
    }

    @Override
    protected void initView() {
        rv = findViewById(R.id.rv);
        // Row direction with flex-start justification lays tags out left to right, wrapping onto
        // new lines with any spare space at each line's end.
        FlexboxLayoutManager fm = new FlexboxLayoutManager(mContext);
        fm.setFlexDirection(FlexDirection.ROW);
        fm.setJustifyContent(JustifyContent.FLEX_START);
        adapter = new TopicListActivity.TopicListAdapter(data);
        rv.setLayoutManager(fm);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked topic goes out as the "data" extra, the same key PostsAdapter uses
                // for a topic tag.
                startActivity(new Intent(mContext, PostTopicActivity.class).putExtra("data", data.get(position)));
            }
        });
        getData();
    }

    private void getData() {
        NetWork.getInstance().getPostTopicList(new OkHttpClientManager.ResultCallback<TopicResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request only marks the adapter's load-more as failed; data is unchanged
                // and no message is shown.
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(TopicResult response) {
                // A null response does nothing. A response without a topic list shows its b
                // message if there is one and leaves the list untouched.
                if (response == null || response.getC() == null) {
                    if(response != null && response.getB() != null) toast(response.getB());
                    return;
                }

                // Topics are appended rather than replaced, so a second getData call would add
                // them again.
                data.addAll(response.getC());
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_list_activity;
    }

    /**
     * Uses the same four-background cycle as TopicAdapter, but puts the title into
     * edit_topic_item's tv_time view at 17sp.
     */
    class TopicListAdapter extends BaseQuickAdapter<TopicResult.CBean, BaseViewHolder> {

        public TopicListAdapter(List<TopicResult.CBean> data){
            super(R.layout.edit_topic_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final TopicResult.CBean item) {
            helper
                    .setText(R.id.tv_time, item.getTitle());
            TextView textView = helper.getView(R.id.tv_time);
            textView.setTextSize(17);
            if(helper.getLayoutPosition() % 4 == 0){
                textView.setBackgroundResource(R.drawable.topic_1);
            }else if(helper.getLayoutPosition() % 4 == 1){
                textView.setBackgroundResource(R.drawable.topic_2);
            }else if(helper.getLayoutPosition() % 4 == 2){
                textView.setBackgroundResource(R.drawable.topic_3);
            }else if(helper.getLayoutPosition() % 4 == 3){
                textView.setBackgroundResource(R.drawable.topic_4);
            }
        }
    }
}
