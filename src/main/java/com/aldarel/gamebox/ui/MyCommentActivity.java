/*
 * Shows the logged-in user's game comments page by page. onCreate sends a logged-out user to the
 * login screen and closes; otherwise it fills the user header and asks for page 1. Load-more
 * raises pagecode before each request, and every failure lowers it again. isOver stops further
 * requests once the last page has arrived. A tap converts the row into the comment-list bean via
 * movedata, posts it as a sticky event and opens the detail screen with the game's gid.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.domain.MyCommentResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * The comments the logged-in user wrote on games, paged. A tap opens the comment with its replies
 * in CommentDetailActivity, which takes the comment as a sticky event and the game as "gid".
 */
public class MyCommentActivity extends BaseActivity {

    /**
     * Result code of a successful answer.
     */
    private final String SUCCED = "1";
    private TextView username, comment_number;
    private ImageView user_icon;
    private RecyclerView list;
    private ListAdapter adapter;
    private final List<MyCommentResult.CBean.ListsBean> datas = new ArrayList<>();
    private int pagecode = 1;
    /**
     * Set once the last page has arrived; after that, load-more ends at once without a request.
     */
    private boolean isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a logged-out user never sees this layout.
        if (!MyApplication.isLogined) {
            Util.toast(this, "请先登录");
            startActivity(LoginActivity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_my_comment);
        APPUtil.settoolbar(getWindow(), this);
        initTitle("我的点评");
        username = findViewById(R.id.username);
        comment_number = findViewById(R.id.comment_number);
        user_icon = findViewById(R.id.user_icon);
        // When role holds the text "点击立即登陆", the username is shown instead of the role.
        username.setText(MyApplication.role.equals("点击立即登陆") ? MyApplication.username : MyApplication.role);
        // A missing or failing avatar falls back to user_logo.
        Glide.with(this).load(MyApplication.headimgurl).error(R.mipmap.user_logo).into(user_icon);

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
                    // pagecode is raised before the request, and the callbacks lower it again on
                    // failure, so a retry asks for the same page.
                    pagecode++;
                    getData();
                }
            }
        }, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                MyCommentResult.CBean.ListsBean item = datas.get(position);
                // The comment is posted sticky before the start, so it is still there when the
                // detail screen registers and reads it.
                EventBus.getDefault().postSticky(movedata(item));
                startActivity(new Intent(context, CommentDetailActivity.class).putExtra("gid", item.getGid()));
            }
        });
        adapter.setEmptyView(R.layout.empty_view);
        getData();
    }

    private void getData() {
        NetWork.getInstance().getMyComments(pagecode + "", new OkHttpClientManager.ResultCallback<MyCommentResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed first page keeps pagecode at 1; a failed later page drops it back by
                // one.
                if (pagecode > 1) pagecode--;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(MyCommentResult response) {
                if (response == null) {
                    if (pagecode > 1) pagecode--;
                    adapter.loadMoreFail();
                    return;
                }
                // Success needs code "1", a non-null c and non-null lists. Otherwise the server
                // message, if any, is shown and the page is rolled back.
                if (!SUCCED.equals(response.getA()) || response.getC() == null || response.getC().getLists() == null) {
                    if (response.getB() != null) {
                        Util.toast(context, response.getB());
                    }
                    if (pagecode > 1) pagecode--;
                    adapter.loadMoreFail();
                    return;
                }
                // The total count comes with every page, so the header shows the latest figure.
                comment_number.setText("共点评" + response.getC().getCount() + "次");
                datas.addAll(response.getC().getLists());
                adapter.notifyDataSetChanged();
                // For example, now_page 3 of 3 sets isOver, while now_page 1 of 3 lets the next
                // scroll ask for page 2.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    isOver = true;
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * The comment in the bean CommentDetailActivity reads. It compares vippic with "", so a
     * missing one becomes "".
     */
    private CommentsResult.CBean.ListsBean movedata(MyCommentResult.CBean.ListsBean data) {
        CommentsResult.CBean.ListsBean bean = new CommentsResult.CBean.ListsBean();
        List<CommentsResult.CBean.ListsBean.PicBean> pic = new ArrayList<>();
        // A null picture list becomes an empty list, never null, in the copied bean.
        if (data.getPic() != null) {
            for (MyCommentResult.CBean.ListsBean.PicBean p : data.getPic()) {
                CommentsResult.CBean.ListsBean.PicBean picBean = new CommentsResult.CBean.ListsBean.PicBean();
                picBean.setUrl(p.getUrl());
                picBean.setWidth(p.getWidth());
                picBean.setHeight(p.getHeight());
                pic.add(picBean);
            }
        }
        bean.setPic(pic);
        bean.setId(data.getId());
        bean.setAvatar(data.getAvatar());
        bean.setFull_name(data.getFull_name());
        bean.setContent(data.getContent());
        bean.setCreatetime(data.getCreatetime());
        bean.setGamescore(data.getGamescore());
        bean.setGamepic(data.getGamepic());
        // Missing like and reply counts become "0"; isgood is copied as it is, null included.
        bean.setGood(data.getGood() == null ? "0" : data.getGood());
        bean.setIsgood(data.getIsgood());
        bean.setNumber_reply(data.getNumber_reply() == null ? "0" : data.getNumber_reply());
        bean.setVippic(data.getVippic() == null ? "" : data.getVippic());
        bean.setHuiyuanpic(data.getHuiyuanpic() == null ? "" : data.getHuiyuanpic());
        return bean;
    }

    class ListAdapter extends BaseQuickAdapter<MyCommentResult.CBean.ListsBean, BaseViewHolder> {
        public ListAdapter(List<MyCommentResult.CBean.ListsBean> data) {
            super(R.layout.my_answer_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyCommentResult.CBean.ListsBean item) {
            ImageView game_icon = helper.getView(R.id.game_icon);
            // The game icon falls back to no_png when the load fails.
            Glide.with(MyCommentActivity.this).load(item.getGamepic()).error(R.mipmap.no_png).into(game_icon);
            helper.setText(R.id.game_name, item.getGamename());
            helper.setText(R.id.time, item.getCreatetime());
            helper.setText(R.id.answer_content, item.getContent());
            // A null reply count shows as "回复0".
            helper.setText(R.id.answer_number, "回复" + (item.getNumber_reply() == null ? "0" : item.getNumber_reply()));
        }
    }
}
