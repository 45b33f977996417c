/*
 * Fills a user's page from two sources: getInfo loads the profile into the header, and the list
 * below shows either the user's posts through a shared PostList or, on the own page only, the
 * followed users or fans through FansAdapter. Both lists share one RecyclerView and one
 * SwipeRefreshLayout. showList swaps the adapter and reloadList reloads whichever list is current;
 * a pull to refresh reloads the header as well. fansPage and fansGeneration tie each users page to
 * the reload that asked for it. The follow button and fans count change only after the server
 * confirms.
 */
package com.aldarel.gamebox.ui.post;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * A user's page: name, badges and counters, a follow button and the user's posts. It is opened
 * with "username" (the account name) and "uid". On the logged-in user's own page the follow button
 * is hidden and the counters switch the list to the users they follow and to their fans.
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener {

    private static final int LIST_POSTS = 0;
    // The types getFansList takes.
    private static final int LIST_CARE = 666;
    private static final int LIST_FANS = 777;

    private ImageView ivUser, ivVip, ivVip2;
    private TextView tvUsername, tvPostNum, tvCareNum, tvFansNum, tvCare;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView rv;
    private PostActivity.PostList postList;
    private FansAdapter fansAdapter;
    private final List<FansResult.CBean.ListsBean> fans = new ArrayList<>();

    private String username;
    private String uid;
    /**
     * True only for a logged-in user whose name equals the opened username; a null username extra
     * makes it false. It hides the follow button and enables the list switches.
     */
    private boolean isSelf;
    private boolean isCare;
    /**
     * Kept here so that setCare can adjust the shown count without reloading the profile.
     */
    private int fansNum;
    /**
     * Starts on the posts list, so the page first shows the user's posts.
     */
    private int list = LIST_POSTS;
    /**
     * The next users page to ask for; it is raised only after a page arrives, so a failed page is
     * asked for again on retry.
     */
    private int fansPage = 1;
    // Raised by each reload of the users list, so a page asked for before it is dropped.
    private int fansGeneration = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("个人主页");
    }

    @Override
    protected void initView() {
        username = getIntent().getStringExtra("username");
        uid = getIntent().getStringExtra("uid");
        isSelf = MyApplication.isLogined && MyApplication.username != null && MyApplication.username.equals(username);

        ivUser = findViewById(R.id.iv_user);
        ivVip = findViewById(R.id.rv_comments_iv_vip);
        ivVip2 = findViewById(R.id.rv_comments_iv_vip2);
        tvUsername = findViewById(R.id.tv_username);
        tvPostNum = findViewById(R.id.tv_post_num);
        tvCareNum = findViewById(R.id.tv_care_num);
        tvFansNum = findViewById(R.id.tv_fans_num);
        tvCare = findViewById(R.id.tv_care);
        tvUsername.setText(username);
        setVisibility(tvCare, !isSelf);
        tvCare.setOnClickListener(this);
        if (isSelf) {
            // Only the logged-in user's own follow and fans lists can be asked for.
            tvPostNum.setOnClickListener(this);
            tvCareNum.setOnClickListener(this);
            tvFansNum.setOnClickListener(this);
        }

        refreshLayout = findViewById(R.id.refresh);
        rv = findViewById(R.id.rv);
        // First: the post list gives rv its layout manager, which the fans list's empty view needs.
        postList = new PostActivity.PostList(this, refreshLayout, rv) {
            @Override
            protected void load(int page, OkHttpClientManager.ResultCallback<PostListResult> callback) {
                // The posts always come from the opened username, whoever is logged in.
                NetWork.getInstance().getMyPost(username, page, callback);
            }
        };
        fansAdapter = new FansAdapter(fans);
        fansAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped user opens their own page with the same two extras this screen reads.
                Intent intent = new Intent(mContext, PersonActivity.class);
                intent.putExtra("username", fans.get(position).getUsername());
                intent.putExtra("uid", fans.get(position).getUid());
                startActivity(intent);
            }
        });
        fansAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for fansPage, which onResponse has already raised, e.g. after page 1
                // arrives it is 2.
                getFans(fansPage);
            }
        }, rv);
        fansAdapter.setEmptyView(R.layout.empty_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the header and the current list; the list's callbacks clear the spinner,
                // getInfo does not.
                getInfo();
                reloadList();
            }
        });

        // The header and the posts list load independently, and neither waits for the other.
        getInfo();
        postList.refresh();
    }

    private void getInfo() {
        OkHttpClientManager.ResultCallback<MyResult> callback = new OkHttpClientManager.ResultCallback<MyResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(MyResult response) {
                // An error or a null answer leaves the header showing the username from the
                // intent.
                if (response == null) {
                    return;
                }
                // A missing c means no profile to show; its b text is toasted when present.
                if (response.getC() == null) {
                    if (response.getB() != null) toast(response.getB());
                    return;
                }
                showInfo(response.getC());
            }
        };
        // The own page asks without uname, as the one whose profile it is.
        if (isSelf) {
            NetWork.getInstance().getMyInfo(callback);
        } else {
            NetWork.getInstance().getMyInfo(username, callback);
        }
    }

    private void showInfo(MyResult.CBean info) {
        // The profile's uid replaces the intent's only when non-empty; setCare sends whichever one
        // is kept.
        if (info.getUid() != null && info.getUid().length() != 0) {
            uid = info.getUid();
        }
        glide(info.getAvatar(), ivUser, new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.user_logo)
                .error(R.mipmap.user_logo));
        // The nickname is shown when present; a null or empty one falls back to the account name
        // from the intent.
        tvUsername.setText(info.getUser_nicename() == null || info.getUser_nicename().length() == 0 ? username : info.getUser_nicename());
        // Same badges as on the post rows: both follow vippic, the second loads huiyuanpic.
        boolean vip = info.getVippic() != null && info.getVippic().length() != 0;
        setVisibility(ivVip, vip);
        setVisibility(ivVip2, vip);
        if (vip) {
            Glide.with(mContext).load(info.getVippic()).into(ivVip);
            Glide.with(mContext).load(info.getHuiyuanpic()).into(ivVip2);
        }
        // Red marks a badge holder, grey anyone else.
        tvUsername.setTextColor(Color.parseColor(vip ? "#ff0000" : "#747474"));
        tvPostNum.setText("帖子 " + info.getPost_num());
        tvCareNum.setText("关注 " + info.getCare_num());
        fansNum = info.getFans_num();
        isCare = "1".equals(info.getIs_care());
        showCare();
    }

    private void showCare() {
        // The fans count sits on the same view that switches to the fans list, so it is redrawn
        // together with the follow button.
        tvFansNum.setText("粉丝 " + fansNum);
        tvCare.setText(isCare ? "已关注" : "+关注");
    }

    /**
     * action 1 follows and 0 unfollows; the button and the fans count change once the server
     * agrees.
     */
    private void setCare(final int action) {
        NetWork.getInstance().setCare(action, uid == null ? "" : uid, new OkHttpClientManager.ResultCallback<ABResult>() {
            @Override
            public void onError(Request request, Exception e) {
                toast("提交失败");
            }

            @Override
            public void onResponse(ABResult response) {
                if (response == null) {
                    return;
                }
                if (response.getB() != null) toast(response.getB());
                if (SUCCESS.equals(response.getA())) {
                    isCare = action == 1;
                    // The count stays at 0 or above, e.g. unfollowing while 0 is shown leaves 0.
                    fansNum = Math.max(fansNum + (action == 1 ? 1 : -1), 0);
                    showCare();
                }
            }
        });
    }

    /**
     * Records the chosen list, marks its counter as selected, points rv at the matching adapter
     * and reloads it, so tapping the current counter again also refreshes it.
     */
    private void showList(int newList) {
        list = newList;
        tvPostNum.setSelected(list == LIST_POSTS);
        tvCareNum.setSelected(list == LIST_CARE);
        tvFansNum.setSelected(list == LIST_FANS);
        rv.setAdapter(list == LIST_POSTS ? postList.adapter : fansAdapter);
        reloadList();
    }

    private void reloadList() {
        if (list == LIST_POSTS) {
            postList.refresh();
        } else {
            // From here on, any answer still on its way for the previous list is ignored, e.g. a
            // fans page that arrives after switching to the follow list.
            fansGeneration++;
            fansPage = 1;
            fans.clear();
            fansAdapter.notifyDataSetChanged();
            // The spinner covers the first users page too, and either callback clears it.
            refreshLayout.setRefreshing(true);
            getFans(fansPage);
        }
    }

    private void getFans(int page) {
        final int requested = fansGeneration;
        // list is passed as the request type, so one request serves both the follow list and the
        // fans list.
        NetWork.getInstance().getFansList(list, page, new OkHttpClientManager.ResultCallback<FansResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (requested != fansGeneration) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                fansAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(FansResult response) {
                if (requested != fansGeneration) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                // With no c the page counts as failed and fansPage stays, so the retry asks for
                // the same page.
                if (response == null || response.getC() == null) {
                    fansAdapter.loadMoreFail();
                    return;
                }
                fansPage++;
                // A null row list still counts as a page: fansPage moves on and the page numbers
                // decide whether to continue.
                if (response.getC().getLists() != null) {
                    fans.addAll(response.getC().getLists());
                }
                fansAdapter.notifyDataSetChanged();
                // e.g. nowpage 2 of totalpage 2 ends load-more for this list until the next
                // reload.
                if (response.getC().getNowpage() >= response.getC().getTotalpage()) {
                    fansAdapter.loadMoreEnd();
                } else {
                    fansAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_care:
                // Following needs a login; a logged-out tap opens the login screen and leaves the
                // button unchanged.
                if (!MyApplication.isLogined) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Toggles: a followed user is unfollowed with 0, anyone else is followed with 1.
                setCare(isCare ? 0 : 1);
                break;
            case R.id.tv_post_num:
                showList(LIST_POSTS);
                break;
            case R.id.tv_care_num:
                showList(LIST_CARE);
                break;
            case R.id.tv_fans_num:
                showList(LIST_FANS);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A post deleted on the detail screen reloads the posts only while they are shown; a users
        // list shown at that time is left alone.
        if (requestCode == PostActivity.PostList.REQUEST_DETAIL && resultCode == PostActivity.PostList.RESULT_DELETED
                && list == LIST_POSTS) {
            postList.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity;
    }

    /**
     * One followed user or fan: avatar and name.
     */
    class FansAdapter extends BaseQuickAdapter<FansResult.CBean.ListsBean, BaseViewHolder> {

        public FansAdapter(List<FansResult.CBean.ListsBean> data) {
            super(R.layout.person_fans_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FansResult.CBean.ListsBean item) {
            // A row shows the nickname, or the account name when the nickname is null or empty.
            String name = item.getUser_nicename() == null || item.getUser_nicename().length() == 0
                    ? item.getUsername() : item.getUser_nicename();
            helper.setText(R.id.tv_username, name);
            Glide.with(mContext).load(item.getAvatar())
                    .apply(new RequestOptions().placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo).circleCrop())
                    .into((ImageView) helper.getView(R.id.iv_user));
        }
    }
}
