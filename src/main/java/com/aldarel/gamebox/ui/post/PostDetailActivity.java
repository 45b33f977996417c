/*
 * Shows one post, picked by the "pid" intent extra, with its author, text, pictures, likers and a
 * paged comment list, and lets the user like, comment on, share, report or delete it. initView
 * wires the views and adapters, then starts two separate requests. getData fills the header from
 * the post detail. getComments appends comment pages to the comments list, with the page field
 * tracking the next page to ask for. The like, report, share and delete actions each call NetWork,
 * and their callbacks update the views or close the screen with RESULT_DELETED. onClick sends a
 * user who is not logged in to LoginActivity before any of its actions run.
 */
package com.aldarel.gamebox.ui.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.BaseDialog;
import com.aldarel.gamebox.dialog.CommentDialog;
import com.aldarel.gamebox.dialog.ConfirmDialog;
import com.aldarel.gamebox.dialog.ShareDialog;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.ImageActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 文章详情
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Pull-to-refresh reloads the comment list from page 1; it is only enabled while the app bar
     * is fully shown.
     */
    private SwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    private ImageView ivUser, ivReport;
    private TextView tvUsername, tvTime, tvContent;
    private RecyclerView rvPic, rvGood, rvComment;
    private TextView tvNumGood, tvNumComments;
    private TextView tvShare, tvComment, tvSetGood;
    /**
     * Post id from the intent; it is used for the detail request, the comment pages, sending
     * comments and the header like toggle.
     */
    private String id = "";
    private PicAdapter picAdapter;
    private CommentAdapter adapter;
    private GoodAdapter goodAdapter;

    /**
     * These three lists are the same instances the adapters hold, so the screen changes only by
     * adding to or clearing them and then notifying the adapter. They are null until initPic,
     * initGoodRV and initRV run.
     */
    private List<PostDetailResult.CBean.PicBean> picBeans;
    private List<PostDetailResult.CBean.GoodListsBean> goodListsBeans;
    private List<PostListResult.CBean.ListsBean> comments;
    /**
     * Whether the current user has liked the post, set from the detail and after a successful
     * toggle; tv_set_good sends the opposite action.
     */
    private boolean isGood = false;
    /**
     * Next comment page to request. Callers pass page++, so each request gets the current value
     * and the field moves one ahead.
     */
    private int page = 1;
    /**
     * The post detail body; null until getData receives a response with a body.
     */
    private PostDetailResult.CBean data;

    /**
     * Badge images beside the author name, hidden when the post's vip picture is empty.
     */
    private ImageView rv_comments_iv_vip;
    private ImageView rv_comments_iv_vip2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("详情");
    }

    @Override
    protected void initView() {
        rv_comments_iv_vip = findViewById(R.id.rv_comments_iv_vip);
        rv_comments_iv_vip2 = findViewById(R.id.rv_comments_iv_vip2);

        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        id = getIntent().getStringExtra("pid");
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 and emptying the list first means getComments(page++) asks for
                // page 1 and leaves the counter at 2, with no old rows left behind.
                page = 1;
                comments.clear();
                getComments(page++);
            }
        });
        // The spinner shows from the start; getComments turns it off in both of its callbacks.
        refreshLayout.setRefreshing(true);

        ivUser = (ImageView) findViewById(R.id.iv_user);
        ivReport = (ImageView) findViewById(R.id.iv_report);
        tvUsername = (TextView) findViewById(R.id.tv_username);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvContent = (TextView) findViewById(R.id.tv_content);
        rvPic = (RecyclerView) findViewById(R.id.rv_pic);
        rvGood = (RecyclerView) findViewById(R.id.rv_good);
        tvNumGood = (TextView) findViewById(R.id.tv_num_good);
        tvNumComments = (TextView) findViewById(R.id.tv_num_comments);
        rvComment = (RecyclerView) findViewById(R.id.rv_comment);
        tvShare = (TextView) findViewById(R.id.tv_share);
        tvComment = (TextView) findViewById(R.id.tv_comment);
        tvSetGood = (TextView) findViewById(R.id.tv_set_good);

        // All five views route to onClick below.
        ivUser.setOnClickListener(this);
        ivReport.setOnClickListener(this);
        tvShare.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvSetGood.setOnClickListener(this);
        // The lists and adapters must exist before getData and getComments start, because their
        // callbacks add to picBeans, goodListsBeans and comments.
        initPic();
        initGoodRV();
        initRV();
        getData();
        getComments(page++);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        // verticalOffset is 0 when the bar is fully expanded and negative while it collapses, so
        // refresh can start only at the top.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                refreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
    }

    /**
     * Vertical list of the post's pictures; tapping one opens ImageActivity with every picture URL
     * and the tapped index.
     */
    private void initPic() {
        picBeans = new ArrayList<PostDetailResult.CBean.PicBean>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvPic.setLayoutManager(layoutManager);
        picAdapter = new PicAdapter(picBeans);
        rvPic.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent imgIntent = new Intent(mContext, ImageActivity.class);
                // The URLs keep list order, so "index" points at the tapped picture. For example,
                // with three pictures, tapping the second sends three URLs and index 1.
                String[] url = new String[picBeans.size()];
                for (int i = 0; i < picBeans.size(); i++){
                    url[i] = picBeans.get(i).getUrl();
                }
                imgIntent.putExtra("imgurl",url);
                imgIntent.putExtra("index",position);
                startActivity(imgIntent);
            }
        });
    }

    /**
     * Horizontal row of avatars of the users who liked the post.
     */
    private void initGoodRV() {
        goodListsBeans = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGood.setLayoutManager(linearLayoutManager);
        goodAdapter = new GoodAdapter(goodListsBeans);
        rvGood.setAdapter(goodAdapter);
    }

    /**
     * Sets up the comment list, its load-more paging and the like button on each comment row.
     */
    private void initRV() {
        comments = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        adapter = new CommentAdapter(R.layout.post_comment_item, comments);
        rvComment.setAdapter(adapter);
        rvComment.setLayoutManager(layoutManager);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the counter's current page and advances it; a failed
                // page sets it back, so the retry asks for the same number.
                getComments(page++);
            }
        }, rvComment);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_set_good) {
                    // A comment with is_good "0" gets type 1, which is a like; any other value
                    // gets type 0, an unlike. For example, is_good "1" sends 0.
                    int type = "0".equals(comments.get(position).getIs_good()) ? 1 : 0;
                    // Passing the row position makes collectPost update that comment instead of
                    // the header.
                    collectPost(type, comments.get(position).getId(), position);
                }
            }
        });
        // Shown while comments is empty.
        adapter.setEmptyView(R.layout.post_comment_empty);
    }

    /**
     * Requests the post detail once and draws the header: author, badges, time, counts, text,
     * pictures, likers and like icon.
     */
    private void getData() {
        NetWork.getInstance().getPostDetail(id, new OkHttpClientManager.ResultCallback<PostDetailResult>() {
            @Override
            public void onResponse(PostDetailResult response) {
                // With no response nothing is drawn and data stays null, so onClick keeps ignoring
                // the author, report and share taps.
                if (response == null) {
                    return;
                }
                // The "-1001" response shows its message, and either button closes the screen with
                // result RESULT_DELETED. Drawing still goes on below if a body is present.
                if ("-1001".equals(response.getA())) {
                    new ConfirmDialog(PostDetailActivity.this)
                            .setText(response.getB())
                            .setListener(new ConfirmDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    Intent data = new Intent();
                                    // The same result code that deletePost returns after a successful
                                    // delete.
                                    setResult(PostActivity.PostList.RESULT_DELETED, data);
                                    finish();
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                    Intent data = new Intent();
                                    setResult(PostActivity.PostList.RESULT_DELETED, data);
                                    finish();
                                }
                            })
                            .show();
                }
                // Without a body the header stays blank.
                if (response.getC() == null) {
                    return;
                }
                data = response.getC();
                // The avatar is cropped to a circle, and user_logo is shown while it loads and if
                // it fails.
                glide(data.getAvatar(), ivUser, new RequestOptions()
                    .circleCrop()
                    .placeholder(R.mipmap.user_logo)
                    .error(R.mipmap.user_logo)
                );
                tvUsername.setText(data.getUser_nicename());
                // 用户名vip
                if (!data.getVippic().equals("")){
                    Glide.with(mContext).load(data.getVippic()).into(rv_comments_iv_vip);
                    tvUsername.setTextColor(Color.parseColor("#ff0000"));
                }
                else {
                    rv_comments_iv_vip.setVisibility(View.GONE);
                    tvUsername.setTextColor(Color.parseColor("#747474"));

                }
                // The second badge loads huiyuanpic, but whether it shows depends on the same
                // getVippic test as the first badge.
                if (!data.getVippic().equals("")){
                    Glide.with(mContext).load(data.getHuiyuanpic()).into(rv_comments_iv_vip2);
                }
                else {
                    rv_comments_iv_vip2.setVisibility(View.GONE);
                }

                tvTime.setText(data.getCreatetime());
                // Both counts are shown exactly as the server sent them.
                tvNumGood.setText("已有" + data.getGood() + "人点赞");
                tvNumComments.setText("评论(" + data.getTotal() + ")");

                // The like icon block below sets isGood again from the same test.
                isGood = SUCCESS.equals(data.getIs_good());
                // getData runs only from initView, not on refresh, so these appends start from
                // empty lists.
                if (data.getPic() != null) {
                    picBeans.addAll(data.getPic());
                    picAdapter.notifyDataSetChanged();
                }
                if (data.getGood_lists() != null) {
                    goodListsBeans.addAll(data.getGood_lists());
                    goodAdapter.notifyDataSetChanged();
                }
                // Title and content are joined with no separator, and the title part is coloured.
                // For example, title "Tip" and content "Use X" give "TipUse X" with the first
                // three characters in colorPrimary.
                String s;
                if (data.getTitle() != null){
                    s = data.getTitle() + data.getContent();
                }else {
                    s = data.getContent();
                }
                SpannableStringBuilder style = new SpannableStringBuilder(s);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
                // A null or empty title is shown as plain text, because a span over zero
                // characters would add nothing.
                if (data.getTitle() == null || data.getTitle().length() == 0){
                    tvContent.setText(s);
                }else {
                    style.setSpan(foregroundColorSpan, 0, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvContent.setText(style);
                }


                // post_good marks not liked and post_good_primary marks liked. setBounds is needed
                // because setCompoundDrawables draws with the drawable's current bounds.
                if (!SUCCESS.equals(data.getIs_good())) {
                    isGood = false;
                    Drawable drawable = getResources().getDrawable(R.mipmap.post_good);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvSetGood.setCompoundDrawables(drawable, null, null, null);

                } else {
                    isGood = true;
                    Drawable drawable = getResources().getDrawable(R.mipmap.post_good_primary);
                    drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    tvSetGood.setCompoundDrawables(drawable, null, null, null);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * Requests one page of comments and appends it. The parameter shadows the page field, so on
     * failure the field is set back to the number that failed. For example, a request for page 2
     * leaves the field at 3; a failure resets it to 2, so the retry asks for 2 again.
     */
    private void getComments(int page) {
        NetWork.getInstance().getPostComments(page, id, new OkHttpClientManager.ResultCallback<PostListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                PostDetailActivity.this.page = page;
                // Marks the adapter's load-more as failed and stops the refresh spinner.
                adapter.loadMoreFail();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(PostListResult response) {
                // The spinner stops before the body check, so it also stops on an empty response.
                refreshLayout.setRefreshing(false);
                if (response == null || response.getC() == null) {
                    PostDetailActivity.this.page = page;
                    adapter.loadMoreFail();
                    return;
                }
                // This appends; a refresh avoids duplicate rows only because onRefresh cleared the
                // list first.
                comments.addAll(response.getC().getLists());
                adapter.notifyDataSetChanged();
                // When nowpage reaches totalpage, loadMoreEnd stops further paging. For example,
                // page 2 of 2 ends paging, while page 1 of 2 calls loadMoreComplete and the next
                // scroll asks for page 2.
                if (response.getC().getNowpage() >= response.getC().getTotalpage()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * type 1 likes and type 0 unlikes. A position of -1 means the post itself; any other value is
     * a comment row index. Local state changes only when the server's code equals SUCCESS.
     */
    private void collectPost(final int type, String pid, final int position) {
        NetWork.getInstance().collectPost(type, pid, new OkHttpClientManager.ResultCallback<ABResult>() {
            @Override
            public void onResponse(ABResult response) {
                if (response == null) {
                    return;
                }
                if (SUCCESS.equals(response.getA())) {
                    if (position != -1) {
                        PostListResult.CBean.ListsBean comment = comments.get(position);
                        // The count string is adjusted locally instead of reloaded. For example,
                        // good "4" becomes "5" on a like and "3" on an unlike.
                        if (type == 0) {
                            comment.setIs_good("0");
                            comment.setGood(String.valueOf(Integer.valueOf(comment.getGood()) - 1));
                        } else {
                            comment.setIs_good("1");
                            comment.setGood(String.valueOf(Integer.valueOf(comment.getGood()) + 1));
                        }
                        // Only the changed row is rebound.
                        adapter.notifyItemChanged(position);
                    } else {
                        // The header branch updates only isGood and the icon, using the same two
                        // drawables as getData.
                        if (type == 0) {
                            isGood = false;
                            Drawable drawable = getResources().getDrawable(R.mipmap.post_good);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            tvSetGood.setCompoundDrawables(drawable, null, null, null);

                        } else {
                            isGood = true;
                            Drawable drawable = getResources().getDrawable(R.mipmap.post_good_primary);
                            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
                            tvSetGood.setCompoundDrawables(drawable, null, null, null);
                        }
                    }
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

    /**
     * Sends the typed text as a comment on this post and toasts the server's message; the comment
     * list is not reloaded.
     */
    private void sendComment(String content) {
        NetWork.getInstance().commitPost(content, id, "", "", new OkHttpClientManager.ResultCallback<ABResult>() {
            @Override
            public void onError(Request request, Exception e) {
                toast("提交失败");
            }

            @Override
            public void onResponse(ABResult response) {
                if (response == null) {
                    return;
                }
                toast(response.getB());
            }
        });
    }

    /**
     * Asks the server for share details and opens ShareDialog with the returned title,
     * description, URL and picture. A missing response or body shows nothing.
     */
    private void share(String pid) {
        NetWork.getInstance().share(pid, new OkHttpClientManager.ResultCallback<ShareResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShareResult response) {
                if (response == null || response.getC() == null) {
                    return;
                }
                new ShareDialog(PostDetailActivity.this)
                        .setTitle(response.getC().getTitle())
                        .setDescribe(response.getC().getDescription())
                        .setUrl(response.getC().getUrl())
                        .setImgUrl(response.getC().getPic())
                        .show();
            }
        });
    }

    /**
     * Reports the post and toasts the server's message whatever its code.
     */
    private void reportPost(String pid) {
        NetWork.getInstance().report(pid, new OkHttpClientManager.ResultCallback<ABResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ABResult response) {
                if (response == null) {
                    return;
                }
                Util.toast(mContext, response.getB());
            }
        });
    }

    /**
     * Deletes the post and toasts the server's message. On success it returns RESULT_DELETED to
     * the activity that started this one and closes.
     */
    private void deletePost(String pid) {
        NetWork.getInstance().deletePostDetail(pid, new OkHttpClientManager.ResultCallback<PostDetailResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(PostDetailResult response) {
                if (response == null) {
                    return;
                }
                toast(response.getB());
                if (SUCCESS.equals(response.getA())) {
                    Intent data = new Intent();
                    setResult(PostActivity.PostList.RESULT_DELETED, data);
                    finish();
                }
            }
        });
    }

    /**
     * Each action except comment and like needs data, because those actions read the author or the
     * post id from the loaded detail.
     */
    @Override
    public void onClick(View v) {
        if (!MyApplication.isLogined) {
            startActivity(LoginActivity.class);
            return;
        }
        switch (v.getId()) {
            case R.id.iv_user:
                // data is only set once getData succeeds; before that these clicks are ignored.
                if (data == null) {
                    break;
                }
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(PostDetailActivity.this, PersonActivity.class);
                    // The author's full_name is sent as "username", together with the uid.
                    intent.putExtra("username", data.getFull_name());
                    intent.putExtra("uid", data.getUid());
                    startActivity(intent);
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.iv_report:
                if (data == null) {
                    break;
                }
                // The author's own post gets the delete dialog and a delete confirm; other
                // users' posts get report and confirm.
                if (data.getFull_name().equals(MyApplication.username)) {
                    new ReportDialog(PostDetailActivity.this).setType(ReportDialog.DIALOG_DELETE).setListener(new ReportDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }

                        @Override
                        public void onReport(BaseDialog dialog) {
                            new ConfirmDialog(PostDetailActivity.this).setText("删除").setListener(new ConfirmDialog.OnListener() {
                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }

                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    // The post id comes from the loaded detail, not from the
                                    // intent extra.
                                    deletePost(data.getId());
                                }
                            }).show();
                        }
                    }).show();
                } else {
                    new ReportDialog(PostDetailActivity.this).setListener(new ReportDialog.OnListener() {
                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }

                        @Override
                        public void onReport(BaseDialog dialog) {
                            // The report confirm uses the dialog's default text, unlike the delete
                            // confirm.
                            new ConfirmDialog(PostDetailActivity.this).setListener(new ConfirmDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    reportPost(data.getId());
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {

                                }
                            }).show();
                        }
                    }).show();
                }
                break;
            case R.id.tv_share:
                if (data == null) {
                    break;
                }
                share(data.getId());
                break;
            case R.id.tv_comment:
                // Comment needs no loaded detail; sendComment uses the intent id.
                new CommentDialog(this).setListener(new CommentDialog.OnListener() {
                    @Override
                    public void onConfirm(String content) {
                        sendComment(content);
                    }
                }).show();
                break;
            case R.id.tv_set_good:
                // The header toggle uses the intent id and position -1; isGood picks the opposite
                // action.
                collectPost(isGood ? 0 : 1, id, -1);
                break;
        }
    }

    /**
     * Each picture is loaded at the width and height the server gives, with wancms_default_pic
     * shown while loading and on failure.
     */
    class PicAdapter extends BaseQuickAdapter<PostDetailResult.CBean.PicBean, BaseViewHolder> {

        public PicAdapter(List<PostDetailResult.CBean.PicBean> data) {
            super(R.layout.post_detail_pic_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PostDetailResult.CBean.PicBean item) {
            Glide.with(mContext)
                    .load(item.getUrl())
                    .apply(new RequestOptions()
                            .override(item.getWidth(), item.getHeight())
                            .placeholder(R.mipmap.wancms_default_pic)
                            .error(R.mipmap.wancms_default_pic)
                    )
                    .into((ImageView) helper.getView(R.id.iv_pic));
        }
    }

    /**
     * Layout used for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.post_detail_activity2;
    }

    /**
     * Binds each liker's circular avatar; tapping it opens that user's PersonActivity, or the
     * login screen when no user is logged in.
     */
    class GoodAdapter extends BaseQuickAdapter<PostDetailResult.CBean.GoodListsBean, BaseViewHolder> {

        public GoodAdapter(List<PostDetailResult.CBean.GoodListsBean> data) {
            super(R.layout.post_detail_good_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PostDetailResult.CBean.GoodListsBean item) {
            Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().error(R.mipmap.user_logo).placeholder(R.mipmap.user_logo).circleCrop())
                    .into((ImageView) helper.getView(R.id.iv_good));
            // The listener is set on every bind, so a recycled view always opens the user of its
            // current item.
            helper.setOnClickListener(R.id.iv_good, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (MyApplication.isLogined) {
                        Intent intent = new Intent(mContext, PersonActivity.class);
                        intent.putExtra("username", item.getUsername());
                        intent.putExtra("uid", item.getUser_id());
                        mContext.startActivity(intent);
                    } else {
                        Util.skip(mContext, LoginActivity.class);
                    }
                }
            });
        }
    }
}
