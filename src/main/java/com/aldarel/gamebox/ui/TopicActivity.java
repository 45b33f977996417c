/*
 * Shows one discussion topic with its paged comment list and lets a logged-in user share it or
 * post a comment. topicId starts empty, so the first request sends an empty id. The topic in that
 * reply then fills the header and sets topicId, which later pages and comment posts use. Choosing
 * an entry in PastTopicActivity returns a new topicId, which resets paging and clears the comments
 * before reloading. page holds the next page to fetch, and getData restores it to the sent number
 * on failure so the adapter's retry repeats it.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.TopicReplyAdapter;
import com.aldarel.gamebox.dialog.CommentDialog;
import com.aldarel.gamebox.dialog.ShareDialog;
import com.aldarel.gamebox.dialog.TopicRuleDialog;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.TopicResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TopicActivity
        extends BaseActivity
        implements View.OnClickListener {

    private ImageView ivBack;
    private TextView topicTitle;
    private TextView topicTime;
    private TextView topicContent;
    private TextView pastTopic;
    private RecyclerView rvTopic;
    private final List<TopicResult.CommentsBean> hotComments = new ArrayList<>();
    private ConstraintLayout clComment;
    private Toolbar title;
    private TextView topicRule;
    private TopicReplyAdapter adapter;
    private ImageView topicShare;
    private String shareUrl = "";
    private String sharePic = "";
    private int page = 1;
    private String topicId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        // context is inherited from BaseActivity and is used for the intents and toasts below.
        context = this;
        InitView();
    }

    /**
     * 初始化控件
     */
    private void InitView() {
        topicTitle = findViewById(R.id.topic_title);
        topicTime = findViewById(R.id.topic_time);
        topicContent = findViewById(R.id.topic_content);
        pastTopic = findViewById(R.id.past_topic);
        pastTopic.setOnClickListener(this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        topicRule = findViewById(R.id.topic_rule);
        topicRule.setOnClickListener(this);
        rvTopic = findViewById(R.id.rv_topic);
        clComment = findViewById(R.id.cl_comment);
        clComment.setOnClickListener(this);
        topicShare = findViewById(R.id.topic_share);
        topicShare.setOnClickListener(this);
        InitRV();
    }

    private void InitRV() {
        rvTopic = findViewById(R.id.rv_topic);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new TopicReplyAdapter(R.layout.item_topic_reply, hotComments);
        rvTopic.setLayoutManager(manager);
        rvTopic.setAdapter(adapter);
        title = findViewById(R.id.title);
        // Page 1 is requested before the load-more listener is set, and page becomes 2.
        getData(page++);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(page++);
            }
        }, rvTopic);
        // The empty layout shows while hotComments has no rows.
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns early when hotComments is empty instead of indexing into it.
                if (hotComments.size() == 0) {
                    return;
                }
                Intent intent = new Intent(context, TopicCommentDetailActivity.class);
                // The comment's id goes as "pid" with the current topicId, which a reply has set
                // by the time any rows exist.
                intent.putExtra("pid", hotComments.get(position).getId());
                intent.putExtra("topicId", topicId);
                startActivity(intent);
            }
        });
    }

    /**
     * pagecode is the number sent, and the callbacks assign it back to the field page when the
     * request fails or the reply lacks a topic.
     */
    private void getData(int pagecode) {

        NetWork.getInstance().getTopicDetail(String.valueOf(pagecode),
                topicId, new OkHttpClientManager.ResultCallback<TopicResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        page = pagecode;
                        adapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(TopicResult response) {
                        if (null != response && response.getTopic() != null) {
                            // Every successful reply, on any page, rewrites topicId, the header
                            // texts, and the share url and picture.
                            topicId = response.getTopic().getId();
                            topicTitle.setText(response.getTopic().getPost_title());
                            topicContent.setText(response.getTopic().getPost_excerpt());
                            topicTime.setText(response.getTopic().getPost_date());
                            shareUrl = response.getUrl();
                            sharePic = response.getTopic().getPic1();
                            // Only the group at index 1 of getComments() is appended, so page 2's
                            // rows follow page 1's.
                            hotComments.addAll(response.getComments().get(1));
                            adapter.notifyDataSetChanged();
                            // Paging ends when now_page reaches total_page. now_page 3 with a
                            // total of 3 calls loadMoreEnd, while now_page 1 with a total of 3
                            // calls loadMoreComplete.
                            if (response.getNow_page() >= response.getTotal_page()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else {
                            page = pagecode;
                            adapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.topic_rule:
                TopicRuleDialog dialog = new TopicRuleDialog(this);
                dialog.show();
                break;
            case R.id.past_topic:
                // The result comes back through onActivityResult, which reads only the "topicId"
                // extra and does not check the request code.
                startActivityForResult(new Intent(context, PastTopicActivity.class), 777);
                break;
            case R.id.topic_share:
                if (MyApplication.isLogined) {
                    // Shares the title currently shown with the url and picture from the last
                    // reply. Those two stay empty strings until a reply arrives.
                    new ShareDialog(this).setTitle(topicTitle.getText().toString()).setDescribe("参与每日话题讨论，每天都送出大量金币！").setUrl(shareUrl).setImgUrl(sharePic).show();
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case R.id.cl_comment:
                if (MyApplication.isLogined) {
                    // The dialog opens only after a reply has set topicId. With an empty or null
                    // id the tap does nothing.
                    if (topicId != null && !"".equals(topicId)) {
                        CommentDialog mCommentDialog = new CommentDialog(this).setListener(new CommentDialog.OnListener() {

                            @Override
                            public void onConfirm(String message) {
                                sendTopicComments(message);
                            }
                        });
                        mCommentDialog.show();
                    }
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            default:
        }
    }

    private void sendTopicComments(String comment) {
        // The checks run in order, and a failing comment shows a toast and sends nothing. "good"
        // has length 4 and is refused, while "great" has length 5 and is sent.
        if ("".equals(comment)) {
            Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
        } else if (comment.length() < 5) {
            Toast.makeText(context, "评论字数不少于5个字", Toast.LENGTH_SHORT).show();
        } else {
            NetWork.getInstance().sendTopicComment(topicId, comment, "0", new OkHttpClientManager.ResultCallback<ABCResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(ABCResult response) {
                    if (null != response) {
                        // The server's B text is shown as a toast, and the comment list is not
                        // reloaded after posting.
                        Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent leaves the current topic and list unchanged.
        if (data == null) {
            return;
        }
        if (data.getStringExtra("topicId") != null) {
            topicId = data.getStringExtra("topicId");
            // Resetting page and clearing the list before the request makes the new topic start at
            // page 1 without the old rows. page is 2 after the call.
            page = 1;
            hotComments.clear();
            adapter.notifyDataSetChanged();
            getData(page++);
        }
    }
}
