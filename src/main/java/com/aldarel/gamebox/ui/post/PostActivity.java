/*
 * Builds the community screen: a horizontal strip of topics, four tab labels and one PostList
 * whose load method picks the request from the current tab. Choosing a tab sets tab, recolours the
 * labels and refreshes the list, and a pull to refresh reloads the current tab. PostList owns the
 * rows, the adapter and the paging, and its generation counter drops answers from an earlier
 * refresh, so switching tabs quickly cannot mix posts. Liking and deleting go to the server first
 * and change a row only when the answer's a field is "1".
 */
package com.aldarel.gamebox.ui.post;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.BaseDialog;
import com.aldarel.gamebox.dialog.ConfirmDialog;
import com.aldarel.gamebox.dialog.ShareDialog;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 社区: a strip of topics and the posts in four tabs (latest, followed users, mine, collected).
 */
public class PostActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The tab values match the order of the tabs array, so selectTab uses them as array positions.
     */
    private static final int TAB_NEW = 0;
    private static final int TAB_CARE = 1;
    private static final int TAB_MINE = 2;
    private static final int TAB_COLLECT = 3;

    private SwipeRefreshLayout refreshLayout;
    private TextView[] tabs;
    private TopicAdapter topicAdapter;
    private final List<TopicResult.CBean> topics = new ArrayList<>();
    private PostList postList;
    /**
     * load reads this each time a page is asked for, so it must be set before postList.refresh
     * runs.
     */
    private int tab = TAB_NEW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("社区");
    }

    @Override
    protected void initView() {
        RecyclerView rvTopic = findViewById(R.id.rv_topic);
        LinearLayoutManager topicManager = new LinearLayoutManager(mContext);
        topicManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTopic.setLayoutManager(topicManager);
        topicAdapter = new TopicAdapter(R.layout.post_topic_item, topics);
        rvTopic.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped topic object itself goes to PostTopicActivity as the "data" extra.
                startActivity(new Intent(mContext, PostTopicActivity.class).putExtra("data", topics.get(position)));
            }
        });

        findViewById(R.id.tv_more).setOnClickListener(this);
        findViewById(R.id.tv_my_home).setOnClickListener(this);
        // The order must run from TAB_NEW to TAB_COLLECT, because selectTab marks the label at
        // index tab.
        tabs = new TextView[]{
                findViewById(R.id.tv_tab_new),
                findViewById(R.id.tv_tab_care),
                findViewById(R.id.tv_tab_mine),
                findViewById(R.id.tv_tab_collect)
        };
        for (TextView tv : tabs) {
            tv.setOnClickListener(this);
        }

        refreshLayout = findViewById(R.id.refresh);
        // load runs for every page request and reads tab at that moment, so one PostList serves
        // all four tabs.
        postList = new PostList(this, refreshLayout, findViewById(R.id.rv)) {
            @Override
            protected void load(int page, OkHttpClientManager.ResultCallback<PostListResult> callback) {
                switch (tab) {
                    case TAB_CARE:
                        // Any type but 1 asks for the posts of the users the logged-in user follows.
                        NetWork.getInstance().getPostList(page, "", 2, callback);
                        break;
                    case TAB_MINE:
                        NetWork.getInstance().getMyPost(page, callback);
                        break;
                    case TAB_COLLECT:
                        NetWork.getInstance().getCollectPost(page, callback);
                        break;
                    default:
                        // An empty topic id lists the posts of every topic.
                        NetWork.getInstance().getPostList(page, "", 1, callback);
                        break;
                }
            }
        };
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postList.refresh();
            }
        });

        // Topics and the first tab load in parallel; if the topic request fails, the strip stays
        // empty.
        getTopics();
        // TAB_NEW needs no login, so its first page is always asked for.
        selectTab(TAB_NEW);
    }

    private void getTopics() {
        NetWork.getInstance().getPostTopicList(new OkHttpClientManager.ResultCallback<TopicResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(TopicResult response) {
                if (response == null || response.getC() == null) {
                    return;
                }
                // Each answer replaces the strip instead of appending to it.
                topics.clear();
                topics.addAll(response.getC());
                topicAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Every tab but the latest posts belongs to a user, so it sends a logged-out user to the login
     * screen and stays on the current tab.
     */
    private void selectTab(int newTab) {
        if (newTab != TAB_NEW && !MyApplication.isLogined) {
            startActivity(LoginActivity.class);
            return;
        }
        tab = newTab;
        // Every label is recoloured: the primary colour for the chosen tab and grey for the rest.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == tab);
            tabs[i].setTextColor(i == tab ? getResources().getColor(R.color.colorPrimary) : Color.parseColor("#747474"));
        }
        // Runs even when the current tab is tapped again, which reloads it from page 1.
        postList.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_more:
                startActivity(TopicListActivity.class);
                break;
            case R.id.tv_my_home:
                // Opens the own page with the logged-in name, which PersonActivity compares with
                // its own name to show the own-page controls.
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("username", MyApplication.username);
                    intent.putExtra("uid", MyApplication.id);
                    startActivity(intent);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_tab_new:
                selectTab(TAB_NEW);
                break;
            case R.id.tv_tab_care:
                selectTab(TAB_CARE);
                break;
            case R.id.tv_tab_mine:
                selectTab(TAB_MINE);
                break;
            case R.id.tv_tab_collect:
                selectTab(TAB_COLLECT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any deletion reported by the detail screen reloads the current tab from page 1.
        if (requestCode == PostList.REQUEST_DETAIL && resultCode == PostList.RESULT_DELETED) {
            postList.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.post_activity;
    }

    /**
     * A paged list of posts shown with PostsAdapter, shared by the post lists of this package. The
     * screen says in load which request fills it. A tap on a row opens the post; its share, like
     * and corner icons share it, like or unlike it, and report it (or delete it when it is the
     * user's own). A screen passes its onActivityResult on, so that a post deleted on the detail
     * screen (result 7856) reloads the list.
     */
    abstract static class PostList implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

        /**
         * Request code for the detail screen; screens check it together with RESULT_DELETED in
         * onActivityResult.
         */
        static final int REQUEST_DETAIL = 7855;
        // The result PostDetailActivity sets after the post was deleted.
        static final int RESULT_DELETED = 7856;

        private final BaseActivity activity;
        private final SwipeRefreshLayout refreshLayout;
        /**
         * Backs adapter directly; rows are read by position, so it may change only together with a
         * matching notify call.
         */
        final List<PostListResult.CBean.ListsBean> data = new ArrayList<>();
        final PostsAdapter adapter;
        /**
         * Next page to ask for; loadPage hands out this value and steps past it.
         */
        private int page = 1;
        // Raised by each refresh, so a page asked for before it is dropped when it comes back.
        private int generation = 0;

        PostList(BaseActivity activity, SwipeRefreshLayout refreshLayout, RecyclerView rv) {
            this.activity = activity;
            this.refreshLayout = refreshLayout;
            adapter = new PostsAdapter(R.layout.post_item, data);
            // The list sets the RecyclerView's layout manager and adapter itself, so a screen only
            // supplies the view.
            rv.setLayoutManager(new LinearLayoutManager(activity));
            rv.setAdapter(adapter);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadPage();
                }
            }, rv);
            adapter.setOnItemClickListener(this);
            adapter.setOnItemChildClickListener(this);
            adapter.setEmptyView(R.layout.empty_layout);
        }

        /**
         * Asks the server for the given page and hands the answer to callback.
         */
        protected abstract void load(int page, OkHttpClientManager.ResultCallback<PostListResult> callback);

        /**
         * Empties the list and loads it again from page 1.
         */
        void refresh() {
            generation++;
            page = 1;
            data.clear();
            adapter.notifyDataSetChanged();
            // The spinner is shown for the first page whether or not a pull started it, and each
            // callback clears it.
            refreshLayout.setRefreshing(true);
            loadPage();
        }

        private void loadPage() {
            // e.g. a tab switch during a page 3 request raises generation from 4 to 5; when page 3
            // returns tagged 4 it is dropped, leaving page and data to the new refresh.
            final int requested = generation;
            // Post-increment: this page goes out now; a failure steps back so a retry asks for it
            // again.
            load(page++, new OkHttpClientManager.ResultCallback<PostListResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    if (requested != generation) {
                        return;
                    }
                    // Only the current generation steps page back, so a stale error cannot change
                    // the new list's page.
                    page--;
                    refreshLayout.setRefreshing(false);
                    adapter.loadMoreFail();
                }

                @Override
                public void onResponse(PostListResult response) {
                    if (requested != generation) {
                        return;
                    }
                    refreshLayout.setRefreshing(false);
                    // A null answer or a missing c fails like an error, and page steps back the
                    // same way.
                    if (response == null || response.getC() == null) {
                        page--;
                        adapter.loadMoreFail();
                        return;
                    }
                    // A null row list adds nothing but still counts as a page.
                    if (response.getC().getLists() != null) {
                        data.addAll(response.getC().getLists());
                    }
                    adapter.notifyDataSetChanged();
                    // e.g. nowpage 1 of totalpage 1, or a totalpage of 0 for an empty list, ends
                    // load-more until the next refresh.
                    if (response.getC().getNowpage() >= response.getC().getTotalpage()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            });
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            openDetail(data.get(position));
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            PostListResult.CBean.ListsBean item = data.get(position);
            // Tapping the content opens the post just like tapping the row, and needs no login.
            if (view.getId() == R.id.tv_content) {
                openDetail(item);
                return;
            }
            // Sharing, liking and reporting are done as a user.
            if (!MyApplication.isLogined) {
                Util.skip(activity, LoginActivity.class);
                return;
            }
            switch (view.getId()) {
                case R.id.tv_share:
                    share(item.getId());
                    break;
                case R.id.tv_set_good:
                    // "1" means liked by this user, so a tap unlikes (0); otherwise it likes (1).
                    setGood("1".equals(item.getIs_good()) ? 0 : 1, item);
                    break;
                case R.id.iv_report:
                    report(item);
                    break;
            }
        }

        private void openDetail(PostListResult.CBean.ListsBean item) {
            Intent intent = new Intent(activity, PostDetailActivity.class);
            intent.putExtra("pid", item.getId());
            // Started for a result on the owning activity, which must pass onActivityResult on for
            // a deletion to reload the list.
            activity.startActivityForResult(intent, REQUEST_DETAIL);
        }

        private void share(String pid) {
            NetWork.getInstance().share(pid, new OkHttpClientManager.ResultCallback<ShareResult>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(ShareResult response) {
                    // The share text, link and image all come from the server; nothing is shown
                    // when the answer or its c is null.
                    if (response == null || response.getC() == null) {
                        return;
                    }
                    new ShareDialog(activity)
                            .setTitle(response.getC().getTitle())
                            .setDescribe(response.getC().getDescription())
                            .setUrl(response.getC().getUrl())
                            .setImgUrl(response.getC().getPic())
                            .show();
                }
            });
        }

        /**
         * type 1 likes and 0 unlikes; the row changes only once the server agrees.
         */
        private void setGood(final int type, final PostListResult.CBean.ListsBean item) {
            NetWork.getInstance().collectPost(type, item.getId(), new OkHttpClientManager.ResultCallback<ABResult>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(ABResult response) {
                    if (response == null) {
                        return;
                    }
                    // Any a other than "1" leaves the row unchanged and toasts the b text when
                    // present.
                    if (!"1".equals(response.getA())) {
                        if (response.getB() != null) Util.toast(activity, response.getB());
                        return;
                    }
                    // The count is recomputed locally, e.g. a good of "5" and a like gives "6"; an
                    // unreadable count starts from 0, and an unlike never goes below 0.
                    int good = toInt(item.getGood()) + (type == 1 ? 1 : -1);
                    item.setGood(String.valueOf(Math.max(good, 0)));
                    item.setIs_good(type == 1 ? "1" : "0");
                    // If a refresh removed the item during the call, indexOf gives -1; then only
                    // the object changes and nothing is redrawn.
                    int position = data.indexOf(item);
                    if (position >= 0) {
                        adapter.notifyItemChanged(position);
                    }
                }
            });
        }

        /**
         * The author gets the dialog's delete form and a delete confirm; anyone else reports the
         * post after a confirm.
         */
        private void report(final PostListResult.CBean.ListsBean item) {
            // A post counts as the user's own when the logged-in username equals the row's
            // getFull_name.
            final boolean own = MyApplication.username != null && MyApplication.username.equals(item.getFull_name());
            new ReportDialog(activity).setType(own ? ReportDialog.DIALOG_DELETE : ReportDialog.DIALOG_REPORT)
                    .setListener(new ReportDialog.OnListener() {
                        @Override
                        public void onReport(BaseDialog dialog) {
                            ConfirmDialog confirm = new ConfirmDialog(activity);
                            // The confirm dialog is labelled 删除 only for an own post.
                            if (own) {
                                confirm.setText("删除");
                            }
                            confirm.setListener(new ConfirmDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog) {
                                    if (own) {
                                        delete(item);
                                    } else {
                                        reportPost(item.getId());
                                    }
                                }

                                @Override
                                public void onCancel(BaseDialog dialog) {
                                }
                            }).show();
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    }).show();
        }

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
                    // The b text is toasted whatever the a field says.
                    Util.toast(activity, response.getB());
                }
            });
        }

        private void delete(final PostListResult.CBean.ListsBean item) {
            NetWork.getInstance().deletePostDetail(item.getId(), new OkHttpClientManager.ResultCallback<PostDetailResult>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(PostDetailResult response) {
                    if (response == null) {
                        return;
                    }
                    Util.toast(activity, response.getB());
                    // On success only this row is removed and the list is not reloaded, so paging
                    // stays where it was.
                    if ("1".equals(response.getA())) {
                        int position = data.indexOf(item);
                        if (position >= 0) {
                            data.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }

        /**
         * Counts from the server may be null or not numeric, and both give 0.
         */
        private static int toInt(String number) {
            try {
                return Integer.parseInt(number);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
