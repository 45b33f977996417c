/*
 * Shows one topic comment together with its paged list of replies, and lets a logged-in user post
 * a reply to it. onCreate reads the comment id (pid) and topic id from the intent, builds the
 * views and requests page 1. The adapter's load-more callback requests each later page. Every
 * response refills the header views and appends that page's replies to the comments list, which
 * the adapter was built over. The page field is shared by all requests: each request advances it,
 * and each failure sets it back. Tapping the comment area opens a reply dialog, or the login
 * screen when no user is logged in.
 */
package com.aldarel.gamebox.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.TopicSecondReplyAdapter;
import com.aldarel.gamebox.dialog.CommentDialog;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.TopicCommentDetail;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class TopicCommentDetailActivity extends BaseActivity implements View.OnClickListener {

    private TopicSecondReplyAdapter adapter;
    /**
     * An empty string stands for a missing extra; getData and onClick do nothing unless both
     * topicId and pid are non-empty.
     */
    private String topicId = "";
    private ConstraintLayout cl_comment;
    private ImageView userIcon;
    private TextView userName;
    private ImageView userVip;
    private TextView replyNum;
    private ImageView ivLike;
    private TextView likeNum;
    private TextView replyTime;
    private RecyclerView rvReply;
    private TextView commentContent;
    private String pid = "";
    /**
     * Holds the next page number to ask for, and each call site uses page++, so the value sent is
     * the current one; after the first request it is 2.
     */
    private int page = 1;
    /**
     * The adapter is built over this same list instance, so replies are added here, page by page,
     * rather than handed to the adapter.
     */
    private final List<TopicCommentDetail.CBean.ListsBean> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_comment_detail);
        context = this;
        // A missing "pid" extra becomes "" so the equals checks later never see null.
        pid = getIntent().getStringExtra("pid") == null ? "" : getIntent().getStringExtra("pid");
        topicId = getIntent().getStringExtra("topicId") != null ? getIntent().getStringExtra("topicId") : "";
        initTitle(R.id.navigation_title, R.id.tv_back, "评论详情");
        initView();
        // Sends page 1 and leaves page at 2 for the first load-more.
        getData(page++);
    }

    private void initView() {
        userIcon = findViewById(R.id.user_icon);
        userName = findViewById(R.id.user_name);
        commentContent = findViewById(R.id.comment_content);
        userVip = findViewById(R.id.user_vip);
        replyNum = findViewById(R.id.reply_num);
        ivLike = findViewById(R.id.iv_like);
        likeNum = findViewById(R.id.like_num);
        replyTime = findViewById(R.id.reply_time);
        rvReply = findViewById(R.id.rv_reply);
        cl_comment = findViewById(R.id.cl_comment);
        cl_comment.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        adapter = new TopicSecondReplyAdapter(R.layout.item_topic_reply, comments);
        rvReply.setLayoutManager(layoutManager);
        rvReply.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Page advances as soon as a request is sent; a failed request sets it back, so
                // the retry asks for the same page number.
                getData(page++);
            }
        }, rvReply);
    }

    private void getData(int pagecode) {
        // With either id empty no request is sent at all, so the header and reply list stay as
        // inflated.
        if (!pid.equals("") && !topicId.equals("")) {
            NetWork.getInstance().getTopicCommentDetail(pagecode, topicId, pid, new OkHttpClientManager.ResultCallback<TopicCommentDetail>() {

                // pagecode is the number this call sent; restoring it undoes the page++ made when
                // the call was issued.
                @Override
                public void onError(Request request, Exception e) {
                    page = pagecode;
                    adapter.loadMoreFail();
                }

                @Override
                public void onResponse(TopicCommentDetail response) {
                    // The header is rewritten from main on every page that arrives, not just the
                    // first; a response without main counts as a failure, just like onError.
                    if (response != null && response.getC() != null && response.getC().getMain() != null) {

                        @SuppressLint("CheckResult")
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.user_logo)
                                .error(R.mipmap.user_logo)
                                .circleCrop();
                        Glide.with(context).load(response.getC().getMain().getAvatar())
                                .apply(options)
                                .into(userIcon);
                        userName.setText(response.getC().getMain().getFull_name());
                        commentContent.setText(response.getC().getMain().getContent());
                        replyTime.setText(response.getC().getMain().getCreatetime());
                        replyNum.setText(response.getC().getMain().getInteraction_bar().getCount());
                        likeNum.setText(response.getC().getMain().getGood() + "");
                        // An isgood value of 1 shows the selected like icon; any other value shows
                        // the plain one.
                        if (response.getC().getMain().getIsgood() == 1) {
                            ivLike.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                        } else {
                            ivLike.setImageResource(R.mipmap.ic_new_game_comment_like);
                        }
                        // superX 0 to 5 maps to wan_vip_1 to wan_vip_6 (for example, 2 gives
                        // wan_vip_3); any other value leaves the id at 0, which is what gets
                        // passed to setImageResource.
                        int facedrawableId = 0;
                        switch (response.getC().getMain().getSuperX()) {
                            case 0:
                                facedrawableId = R.mipmap.wan_vip_1;
                                break;
                            case 1:
                                facedrawableId = R.mipmap.wan_vip_2;
                                break;
                            case 2:
                                facedrawableId = R.mipmap.wan_vip_3;
                                break;
                            case 3:
                                facedrawableId = R.mipmap.wan_vip_4;
                                break;
                            case 4:
                                facedrawableId = R.mipmap.wan_vip_5;
                                break;
                            case 5:
                                facedrawableId = R.mipmap.wan_vip_6;
                                break;
                            default:
                                break;
                        }
                        userVip.setImageResource(facedrawableId);
                        //获取评论
                        if (response.getC().getLists() == null || response.getC().getLists().size() == 0) {
                            // An empty or null reply list adds one blank ListsBean to the list and
                            // stops further paging.
                            comments.add(new TopicCommentDetail.CBean.ListsBean());
                            adapter.loadMoreEnd();
                        } else {
                            comments.addAll(response.getC().getLists());
                            // Paging ends once now_page reaches total_page: now_page 3 of 3 ends
                            // it, while 1 of 3 completes the load so the next scroll asks for page
                            // 2.
                            if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        }
                    } else {
                        page = pagecode;
                        adapter.loadMoreFail();
                    }
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_comment:
                // The dialog is only offered once both ids are known; a user who is not logged in
                // is sent to LoginActivity instead, and no comment is sent.
                if (!pid.equals("") && !topicId.equals("")) {
                    if (MyApplication.isLogined) {
                        CommentDialog dialog = new CommentDialog(this);
                        dialog.setListener(new CommentDialog.OnListener() {
                            @Override
                            public void onConfirm(String content) {
                                sendTopicComments(content);
                            }
                        }).show();
                    } else {
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }
                break;
        }
    }

    /**
     * Checks the dialog text before sending: an empty string and text under 5 characters (for
     * example "good", length 4) are each rejected with a toast and no request.
     */
    private void sendTopicComments(String text) {
        if ("".equals(text)) {
            Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (text.length() < 5) {
            Toast.makeText(context, "评论字数不少于5个字", Toast.LENGTH_SHORT).show();
            return;
        }
        // On success only the server's message (getB) is toasted; the reply list is not reloaded.
        NetWork.getInstance().sendTopicComment(topicId, text,pid, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                if (response !=null) {
                    Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
