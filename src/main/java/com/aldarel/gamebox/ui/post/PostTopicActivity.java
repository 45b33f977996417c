/*
 * Lists the posts of one topic. initView reads the topic from the intent, builds a PostList whose
 * load asks NetWork for each page of that topic, and starts the first refresh. A swipe-to-refresh
 * and a deletion reported back from the detail screen both reload the list from the start.
 */
package com.aldarel.gamebox.ui.post;

import android.content.Intent;
import android.os.Bundle;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

/**
 * The posts filed under one topic. The topic comes under "data" (TopicListActivity passes a whole
 * topic, PostsAdapter one with only its title and id).
 */
public class PostTopicActivity extends BaseActivity {

    private TopicResult.CBean topic;
    private PostActivity.PostList postList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // topic is assigned only in initView, which must already have run inside super.onCreate. A
        // title "RPG" shows as "#RPG#", and a null title falls back to the plain label.
        initTitle(topic.getTitle() == null ? "话题" : "#" + topic.getTitle() + "#");
    }

    @Override
    protected void initView() {
        topic = (TopicResult.CBean) getIntent().getSerializableExtra("data");
        if (topic == null) {
            // An empty CBean keeps both id and title null, so the topicId fallback below and the
            // title fallback in onCreate both apply.
            topic = new TopicResult.CBean();
        }
        // A topic without an id asks for "", which lists the posts of every topic.
        final String topicId = topic.getId() == null ? "" : topic.getId();
        final SwipeRefreshLayout refreshLayout = findViewById(R.id.refresh);
        postList = new PostActivity.PostList(this, refreshLayout, findViewById(R.id.rv)) {
            @Override
            protected void load(int page, OkHttpClientManager.ResultCallback<PostListResult> callback) {
                // Each page request passes the captured topicId, and PostList supplies the page
                // number.
                NetWork.getInstance().getPostList(page, topicId, 1, callback);
            }
        };
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postList.refresh();
            }
        });
        postList.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a detail screen reporting a deletion triggers a reload; any other result leaves the
        // list as it is.
        if (requestCode == PostActivity.PostList.REQUEST_DETAIL && resultCode == PostActivity.PostList.RESULT_DELETED) {
            postList.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.post_topic_activity;
    }
}
