/*
 * Shows game server openings in one RecyclerView whose adapter changes with the selected tab: tabs
 * 0 to 2 show a time line of server starts for today, yesterday or history, and tab 3 shows a
 * paged game list with load-more. A five-column grid of game types sets the shared Select index,
 * which both loaders use to pick the type id. The search box sets gameName for both loaders. Tab
 * changes, type picks, search and swipe-to-refresh all end in getData for the time line or
 * getdataTwo for the paged list, and both loaders stop the refresh spinner when their request
 * ends.
 */
package com.aldarel.gamebox.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.GameTypeResult;
import com.aldarel.gamebox.domain.ServerGameResult;
import com.aldarel.gamebox.domain.ServiceListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class OpenServer extends AppCompatActivity {
    private ImageView tvBack;
    private TextView text_select;
    private RelativeLayout re_gametype;
    private RecyclerView list, game_list;
    private ListAdapter adapter;
    /**
     * Game types from getGametype; it stays empty until that call succeeds, and while it is empty
     * both loaders send type "0".
     */
    private final List<GameTypeResult.CBean> datas = new ArrayList<>();
    private View view_gone;
    private TabLayout server_tab;
    /**
     * Index into datas of the chosen type, also read by ListAdapter to highlight that cell; it
     * starts at 0, the first type.
     */
    private int Select = 0;

    /**
     * Time ranges passed as the time argument of getServiceList; onTabSelected maps tabs 0, 1 and
     * 2 to TODAY, YESTERDAY and HISTORY.
     */
    public static final int TODAY = 3;
    public static final int YESTERDAY = 2;
    public static final int HISTORY = 4;

    private final List<ServiceListResult.Server> data = new ArrayList<>();
    private TimeLineAdapter adapter2;
    /**
     * Starts at TODAY, so the first getData call in initGameList loads today's openings.
     */
    private int time = TODAY;
    /**
     * Counter of time line requests; each getData call takes the next value so that only the
     * newest request's reply is applied.
     */
    private int timeLineRequest = 0;

    private GameAdapter gameAdapter;
    private final List<ServerGameResult.ListsBean> gamedatas = new ArrayList<>();
    private EditText etGame;
    private SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_server);

        // A transparent status bar plus the hide-navigation layout flag lay the content out as if
        // the system bars were not there.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(option);

        etGame = findViewById(R.id.et);
        // Any editor action on the search box runs search; returning false leaves the keyboard's
        // default handling of the action in place.
        etGame.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return false;
        });
        refreshLayout = findViewById(R.id.refresh);

        initGametype();
        initGameList();

        findViewById(R.id.iv_search).setOnClickListener(v -> search());
        refreshLayout.setOnRefreshListener(() -> {
            // Refresh drops any search text, so the reload that follows is not filtered by name,
            // while the chosen type in Select is kept.
            gameName = "";
            etGame.setText("");
            etGame.clearFocus();

            pagecode = 1;
            // Tabs 0 to 2 reload the time line through getData here, and tab 3 restarts the paged
            // game list.
            if (server_tab.getSelectedTabPosition() != 3) {
                getData(pagecode);
            } else {
                pagecode = 1;
                isOver = false;
                // setNewData rebinds the same gamedatas list, and getdataTwo(1) then clears it
                // before requesting the first page.
                gameAdapter.setNewData(gamedatas);
                getdataTwo(pagecode);
            }
        });
    }

    private void initGameList() {
        game_list = findViewById(R.id.game_list);
        game_list.setLayoutManager(new LinearLayoutManager(OpenServer.this));
        // adapter2 starts as game_list's adapter; onTabSelected swaps in gameAdapter for tab 3 and
        // puts adapter2 back for the other tabs.
        adapter2 = new TimeLineAdapter(data);
        game_list.setAdapter(adapter2);
        adapter2.bindToRecyclerView(game_list);
        // The empty view shows while data is empty, including right after getData clears it and
        // before the reply arrives.
        adapter2.setEmptyView(R.layout.view_empty);

        gameAdapter = new GameAdapter(gamedatas);
        // Opens the detail page for the tapped game, passing its id as a string.
        gameAdapter.setOnItemClickListener((adapter, view, position) -> GameDetailsLIActivity.startSelf(OpenServer.this, "" + gamedatas.get(position).getId()));
        // Load-more runs only while gameAdapter is attached, and once the last page is reached
        // isOver stops further requests. Pre-incrementing pagecode asks for the next page, e.g.
        // after page 2 it requests 3; a failure in getdataTwo moves the field back so the same
        // page is tried again.
        gameAdapter.setOnLoadMoreListener(() -> {
            if (isOver) {
                gameAdapter.loadMoreEnd();
            } else
                getdataTwo(++pagecode);
        }, game_list);
        getData(1);
    }

    private void search() {
        etGame.clearFocus();
        // The typed name becomes the filter for both loaders until a refresh clears it.
        gameName = etGame.getText().toString();
        pagecode = 1;
        // Search follows the same tab split as refresh: tabs 0 to 2 reload the time line, and tab
        // 3 restarts the paged list from page 1.
        if (server_tab.getSelectedTabPosition() != 3) {
            getData(pagecode);
        } else {
            pagecode = 1;
            isOver = false;
            gameAdapter.setNewData(gamedatas);
            getdataTwo(pagecode);
        }
    }

    private void initGametype() {
        server_tab = findViewById(R.id.server_tab);
        server_tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                etGame.clearFocus();
                // Tab 3 attaches gameAdapter before loading so that its load-more listener is
                // active; the paged list restarts from page 1 with isOver cleared.
                if (tab.getPosition() == 3) {
                    game_list.setAdapter(gameAdapter);
                    pagecode = 1;
                    isOver = false;
                    gameAdapter.setNewData(gamedatas);
                    getdataTwo(pagecode);
                } else {
                    // Each time tab stores its range in time before getData reads it, e.g. tab 1
                    // sets YESTERDAY (2) and reloads page 1.
                    switch (tab.getPosition()) {
                        case 0:
                            time = TODAY;
                            getData(1);
                            break;

                        case 1:
                            time = YESTERDAY;
                            getData(1);
                            break;

                        case 2:
                            time = HISTORY;
                            getData(1);
                            break;

                        default:
                            break;
                    }

                    // Reattaches adapter2 after the reload starts; getData has already cleared its
                    // list, so rows from the previous range don't show.
                    game_list.setAdapter(adapter2);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        text_select = findViewById(R.id.text_select);
        view_gone = findViewById(R.id.view_gone);
        re_gametype = findViewById(R.id.re_gametype);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        view_gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_gametype.setVisibility(View.GONE);
            }
        });
        text_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // text_select toggles the type panel; view_gone and a type pick both hide it.
                if (re_gametype.getVisibility() == View.GONE) {
                    re_gametype.setVisibility(View.VISIBLE);
                } else {
                    re_gametype.setVisibility(View.GONE);
                }
            }
        });
        list = findViewById(R.id.list);
        list.setLayoutManager(new GridLayoutManager(this, 5));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked type's name replaces the selector label, and notifyDataSetChanged
                // redraws every cell so that ListAdapter moves the highlight to the new Select.
                text_select.setText(datas.get(position).getName());
                Select = position;
                re_gametype.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

                // Reloads whichever view is showing with the new type: page 1 of the time line, or
                // a fresh paged list.
                if (server_tab.getSelectedTabPosition() != 3) {
                    getData(1);
                } else {
                    pagecode = 1;
                    isOver = false;
                    gameAdapter.setNewData(gamedatas);
                    getdataTwo(pagecode);
                }
            }
        });
        getGametype();
    }

    /**
     * 开服游戏分类数据
     */
    private void getGametype() {
        NetWork.getInstance().getGameType(new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(GameTypeResult result) {
                // Types are added only when getA() returns 1 and getC() is non-empty; on error or
                // on any other reply, datas stays empty and requests keep type "0".
                if (result != null && result.getA() == 1) {
                    if (result.getC().size() > 0) {
                        // addAll appends, so this relies on getGametype running once per screen; a
                        // second call would list each type twice.
                        datas.addAll(result.getC());
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * 开服数据
     *
     * @param page 页码
     */
    private void getData(int page) {
        // Clearing before the request empties the time line at once, so a slow or failed reply
        // leaves the empty view rather than the previous range's rows.
        data.clear();
        adapter2.notifyDataSetChanged();
        String gameType = "0";
        if (datas.size() > 0) {
            // Select is set only from a tapped type cell, so while types exist it points inside
            // datas.
            gameType = datas.get(Select).getId();
        }
        // Each call takes a new id, and a reply is dropped if a newer call has started since. E.g.
        // switching from tab 0 to tab 1 issues request 2 while request 1 is pending; request 1's
        // reply sees 1 != 2 and neither stops the spinner nor fills the list.
        final int requestId = ++timeLineRequest;
        NetWork.getInstance().getServiceList(gameName, gameType, page, time, new OkHttpClientManager.ResultCallback<ServiceListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                if (requestId != timeLineRequest) return;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(ServiceListResult result) {
                if (requestId != timeLineRequest) return;
                refreshLayout.setRefreshing(false);
                // A null reply only stops the spinner; the cleared list stays empty.
                if (result == null) return;

                data.addAll(result.getServer());
                adapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Current page of the paged list: reset to 1 on each restart, raised by load-more and lowered
     * by getdataTwo's onError when a later page fails.
     */
    private int pagecode = 1;
    private String gameName = "";

    /**
     * 分页加载游戏列表
     *
     * @param pagecode 页码
     */
    private void getdataTwo(int pagecode) {
        String gametype = "0";
        if (datas.size() > 0) {
            gametype = datas.get(Select).getId();
        }
        // Page 1 starts a fresh list, so the old games are cleared first; later pages append to
        // what is already shown.
        if (pagecode == 1) {
            gamedatas.clear();
            gameAdapter.notifyDataSetChanged();
        }
        // The page number is sent as a string.
        NetWork.getInstance().getServiceListTwo(gameName, gametype, pagecode + "", new OkHttpClientManager.ResultCallback<ServerGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                refreshLayout.setRefreshing(false);
                LogUtils.e(e.toString());
                // The parameter shadows the field, so OpenServer.this.pagecode reaches the field.
                // Moving it back by one after a failed page past 1 makes the next load-more ask
                // for the same page again, e.g. page 3 fails, the field goes from 3 to 2, and the
                // next ++pagecode requests 3.
                if (pagecode > 1) OpenServer.this.pagecode--;
                gameAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(ServerGameResult result) {
                refreshLayout.setRefreshing(false);
                if (result != null) {
                    if (result.getLists() != null) {
                        // Only a non-empty page is appended and marks the load-more as complete.
                        if (result.getLists().size() > 0) {
                            gamedatas.addAll(result.getLists());
                            gameAdapter.loadMoreComplete();
                            // When the reply's current page equals its total, e.g. page 4 of 4,
                            // isOver is set so that later load-more calls end without a request.
                            if (result.getNow_page() == result.getTotal_page()) {
                                isOver = true;
                                gameAdapter.loadMoreEnd();
                            }
                            gameAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Set once the last page arrives; every restart of the paged list clears it.
     */
    private boolean isOver = false;

    /**
     * Cells of the type grid; the cell at Select gets the second background and a green text
     * color.
     */
    class ListAdapter extends BaseQuickAdapter<GameTypeResult.CBean, BaseViewHolder> {
        public ListAdapter(@Nullable List<GameTypeResult.CBean> data) {
            super(R.layout.server_gametype_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameTypeResult.CBean item) {
            helper.setText(R.id.typename, item.getName());
            if (Select == helper.getPosition()) {
                helper.setBackgroundRes(R.id.typename, R.drawable.server_gametype_item_bg2);
                helper.setTextColor(R.id.typename, Color.parseColor("#43a979"));
            } else {
                helper.setBackgroundRes(R.id.typename, R.drawable.server_gametype_item_bg);
            }
        }
    }

    /**
     * Rows of the time line: one per start time, each holding a nested vertical list of the games
     * opening then.
     */
    private class TimeLineAdapter extends BaseQuickAdapter<ServiceListResult.Server, BaseViewHolder> {

        public TimeLineAdapter(@Nullable List<ServiceListResult.Server> data) {
            super(R.layout.item_timeline, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceListResult.Server item) {
            helper.setText(R.id.tv_time, item.getStartTime());
            // A new nested adapter is built on every bind, so a recycled row shows the games of
            // the item now bound to it.
            GameBeanAdapter beanAdapter = new GameBeanAdapter(item.getGame());
            RecyclerView rv = helper.getView(R.id.rv);
            rv.setAdapter(beanAdapter);
            rv.setLayoutManager(new LinearLayoutManager(OpenServer.this, LinearLayoutManager.VERTICAL, false));
            beanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the tapped nested game by its gid.
                    GameDetailsLIActivity.startSelf(mContext, item.getGame().get(position).getGid());
                }
            });

        }
    }

    /**
     * Items of the nested lists inside TimeLineAdapter rows.
     */
    private class GameBeanAdapter extends BaseQuickAdapter<ServiceListResult.Server.Game, BaseViewHolder> {

        public GameBeanAdapter(@Nullable List<ServiceListResult.Server.Game> data) {
            super(R.layout.service_game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceListResult.Server.Game item) {
            // The name is split into a formatted name and a suffix, and the suffix view is shown
            // only when the suffix is non-empty.
            helper.setText(R.id.tv_game_name, Util.formatGameName2(item.getGamename())).setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename())).setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
            helper.setText(R.id.game_intro, item.getServername()).setText(R.id.game_intro2, item.getTypeword()).setText(R.id.game_intro3, "评分:" + item.getScoreavg());
            // The no_png image shows while the picture loads and if loading fails.
            Glide.with(mContext).load(item.getPic1()).apply(
                    new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png)
            ).into((ImageView) helper.getView(R.id.game_item_sdv));
        }
    }

    /**
     * Items of the paged game list on tab 3, each with its row of benefit tags.
     */
    class GameAdapter extends BaseQuickAdapter<ServerGameResult.ListsBean, BaseViewHolder> {

        public GameAdapter(@Nullable List<ServerGameResult.ListsBean> data) {
            super(R.layout.service_game_item2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServerGameResult.ListsBean item) {
            helper
                    .setText(R.id.tv_game_name, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
            //游戏图片
            ImageView iv = helper.getView(R.id.game_item_sdv);

            //占位图
            RequestOptions options2 = new RequestOptions()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.no_png))
                    .error(mContext.getResources().getDrawable(R.mipmap.no_png));
            Glide.with(mContext).load(item.getPic1()
            ).apply(options2).into(iv);

            // A null type word is shown as empty text, so a recycled view doesn't keep the
            // previous game's word.
            if (item.getTypeword() != null) {
                helper.setText(R.id.game_intro2, item.getTypeword());
            } else {
                helper.setText(R.id.game_intro2, "");
            }

            LinearLayout ll = helper.getView(R.id.ll_benefit);
            // Views are recycled, so the tags from the last game bound here are removed before
            // this game's tags are added.
            ll.removeAllViews();
            //福利
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), ll);
            }
        }

        /**
         * Adds one benefit tag; type is the tag's index and picks one of three backgrounds in
         * turn, e.g. indexes 0, 3 and 6 get bg_1 and index 4 gets bg_2. convert passes indexes
         * counting up from 0, so the default branch isn't reached from there.
         */
        private void addBenefitWord(int type, String text, ViewGroup insertInto) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null);
            TextView tv = v.findViewById(R.id.tv);
            tv.setText(text);
            switch (type % 3) {
                case 0:
                    tv.setBackgroundResource(R.drawable.benefit_bg_1);
                    break;
                case 1:
                    tv.setBackgroundResource(R.drawable.benefit_bg_2);
                    break;
                case 2:
                    tv.setBackgroundResource(R.drawable.benefit_bg_3);
                    break;
                default:
                    tv.setBackgroundResource(R.drawable.benefit_bg_primary);
                    break;
            }
            insertInto.addView(tv);
            // The params are read after addView because the tag was inflated with no parent and
            // gets its parent's layout params only when added; the 10 is a right margin in pixels.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            params.rightMargin = 10;
            tv.setLayoutParams(params);
        }
    }
}
