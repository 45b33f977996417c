/*
 * Shows game servers under a tab bar and a game-type picker. Tabs 0 to 2 show a timeline of
 * servers for today, yesterday or history, and tab 3 shows a paged list of all games. Both views
 * share the game_list RecyclerView, and a tab change swaps its adapter. Both also share two
 * filters: the search text in gameName, and the type at index Select in datas, which getGametype
 * loads once. Search, pull-to-refresh, type picks and tab changes all end in getData(1) for the
 * timeline, or reset pagecode and isOver and call getdataTwo(1) for all games.
 */
package com.aldarel.gamebox.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class WishesServerFragment extends WishesBaseFragment {

    /**
     * Game types from getGametype, shown in the five-column grid; the id at index Select is sent
     * as the type filter by both getData and getdataTwo.
     */
    private final List<GameTypeResult.CBean> datas = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;
    private EditText etGame;
    private TabLayout server_tab;
    private TextView text_select;
    private View view_gone;
    private RelativeLayout re_gametype;
    /**
     * list holds the type grid, while game_list is shared: it shows adapter2 on tabs 0 to 2 and
     * gameAdapter on tab 3.
     */
    private RecyclerView list,game_list;
    private ListAdapter adapter;
    private List<Integer> radioButtonList;
    //选中
    private int Select = 0;
    /*****时间线*****/
    private final List<ServiceListResult.Server> data = new ArrayList<>();
    /**
     * Draws timeline rows from data, which getData clears and refills on each request.
     */
    private TimeLineAdapter adapter2;
    /**
     * These values are sent unchanged as the time argument of getServiceList.
     */
    public static final int TODAY = 3;//当天日期
    public static final int YESTERDAY = 2;//昨天
    public static final int HISTORY = 4;//历史
    /**
     * Set only by selecting tab 0, 1 or 2, so refresh and search keep the last chosen day.
     */
    private int time = TODAY;//默认当天
    /*********全部游戏*******/
    private final List<ServerGameResult.ListsBean> gamedatas = new ArrayList<>();
    private GameAdapter gameAdapter;
    /**
     * Set true once the server reports the last page; the load-more listener then calls
     * loadMoreEnd instead of asking for another page. Every restart from page 1 resets it.
     */
    private boolean isOver = false;
    /**
     * Page for getdataTwo, incremented only by the load-more listener.
     */
    private int pagecode = 1;
    /**
     * Shared search term for both requests; refresh clears it, so refreshing drops any active
     * search.
     */
    private String gameName = "";//游戏名称搜索
    @Override
    protected int setLayout() {
        return R.layout.fragment_server;
    }

    @Override
    protected void dealView(View view) {
        etGame = findViewById(R.id.et);
        // The keyboard action runs the same search as the icon; returning false still lets the
        // default editor handling run.
        etGame.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return false;
        });
        refreshLayout = findViewById(R.id.refresh);
        // initGametype registers a tab listener that uses game_list and gameAdapter, which
        // initGameList creates next; they are only used once a tab is picked.
        initGametype();
        initGameList();
        findViewById(R.id.iv_search).setOnClickListener(v -> {
            search();
        });
        // Refresh clears the search box, then reloads whichever source the current tab shows,
        // starting from page 1.
        refreshLayout.setOnRefreshListener(() -> {
            gameName = "";
            etGame.setText("");
            etGame.clearFocus();
            pagecode = 1;
            // Tab index 3 is the all-games list; every other tab belongs to the timeline.
            if (server_tab.getSelectedTabPosition() != 3) {
                getData(1);
            }else{
                pagecode = 1;
                isOver = false;
                // Passing gamedatas back keeps gameAdapter bound to the same list, which
                // getdataTwo(1) then empties before the request.
                gameAdapter.setNewData(gamedatas);
                getdataTwo(pagecode);
            }
        });
    }
    /*****全部游戏******/
    class GameAdapter extends BaseQuickAdapter<ServerGameResult.ListsBean, BaseViewHolder> {
        /**
         * Keeps a reference to gamedatas, so getdataTwo only has to add to that list and notify.
         */
        public GameAdapter(List<ServerGameResult.ListsBean> data) {
            super(R.layout.service_game_item2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServerGameResult.ListsBean item) {
            helper.setText(R.id.tv_game_name, item.getGamename());

            ImageView imageView = helper.getView(R.id.game_item_sdv);
            // The no_png image shows while the icon loads and also replaces it if loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.no_png))
                    .error(mContext.getResources().getDrawable(R.mipmap.no_png));
            Glide.with(mContext).load(item.getPic1())
                    .apply(options)
                    .into(imageView);

            // A null typeword is written as empty text so a recycled row does not keep the
            // previous game's text.
            if (item.getTypeword() != null) {
                helper.setText(R.id.game_intro2, "" + item.getTypeword());
            } else {
                helper.setText(R.id.game_intro2, "");
            }
            LinearLayout ll_benefit = helper.getView(R.id.ll_benefit);
            // Holders are recycled, so earlier tags must be removed or they would pile up on each
            // bind.
            ll_benefit.removeAllViews();
            // Adds one tag per benefit word, and the index picks the tag colour.
            for (int j = 0; j < item.getFuli().size(); j++) {
                addBenefitWord(j, item.getFuli().get(j), ll_benefit);
            }
        }
        /**
         * Builds one benefit tag with a background that cycles by index. The tag is added to
         * parent before its margin is set, because its LinearLayout params exist only once the
         * LinearLayout holds it.
         */
        private void addBenefitWord(int index, String word, ViewGroup parent) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null);
            TextView tv = (TextView) inflate.findViewById(R.id.tv);
            tv.setText(word);

            int bgRes = 0;
            // Colours cycle every three tags; for example index 4 gives 4 % 3 = 1, so
            // benefit_bg_2. The indexes passed here start at 0 and are never negative, so the
            // default case is not reached.
            switch (index % 3) {
                case 0:
                    bgRes = R.drawable.benefit_bg_1;
                    break;
                case 1:
                    bgRes = R.drawable.benefit_bg_2;
                    break;
                case 2:
                    bgRes = R.drawable.benefit_bg_3;
                    break;
                default:
                    bgRes = R.drawable.benefit_bg_primary;
                    break;
            }
            tv.setBackgroundResource(bgRes);
            parent.addView(tv);
            //重新设置margin
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
            // Ten pixels of space after each tag separate it from the next.
            params.rightMargin = 10;
            tv.setLayoutParams(params);
        }
    }

    private void initGameList() {
        game_list = findViewById(R.id.game_list);
        game_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter2 = new TimeLineAdapter(data);
        game_list.setAdapter(adapter2);
        // Binding the adapter to the RecyclerView lets setEmptyView inflate its layout by resource
        // id.
        adapter2.bindToRecyclerView(game_list);
        adapter2.setEmptyView(R.layout.view_empty);
        //全部游戏
        gameAdapter = new GameAdapter(gamedatas);
        gameAdapter.setOnItemClickListener((adapter1, view, position) -> {
            GameDetailsLIActivity.startSelf(getActivity(), gamedatas.get(position).getId()+"");
        });
        // Runs as the user scrolls near the end of game_list: it asks for the next page until
        // isOver is set.
        gameAdapter.setOnLoadMoreListener(() -> {
            if (isOver) {
                gameAdapter.loadMoreEnd();
            } else {
                pagecode++;
                getdataTwo(pagecode);
            }
        }, game_list);
        //时间线
        getData(1);
    }
    /**
     * Reads the search box into gameName and reloads the current tab's source from page 1 under
     * that filter.
     */
    private void search() {
        hideSoftKeyboard();
        etGame.clearFocus();
        gameName = etGame.getText().toString();
        pagecode = 1;
        if (server_tab.getSelectedTabPosition() != 3) {
            getData(1);
        }else{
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
                WishesServerFragment.this.hideSoftKeyboard();
                WishesServerFragment.this.etGame.clearFocus();
                // The adapter is swapped before loading, so the load-more listener and the page-1
                // clear apply to the visible list.
                if (tab.getPosition() == 3) {
                    game_list.setAdapter(gameAdapter);
                    pagecode = 1;
                    isOver = false;
                    gameAdapter.setNewData(gamedatas);
                    getdataTwo(pagecode);
                } else {
                    // Each of tabs 0 to 2 sets its day value in time before loading, because
                    // getData reads time when it builds the request.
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
                    // adapter2 is attached after getData has already emptied data, so rows from an
                    // older filter are not shown.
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
        // Tapping view_gone only hides the type panel.
        view_gone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                re_gametype.setVisibility(View.GONE);
            }
        });
        // The label toggles the type panel between shown and hidden.
        text_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(re_gametype.getVisibility()==View.GONE){
                    re_gametype.setVisibility(View.VISIBLE);
                }else{
                    re_gametype.setVisibility(View.GONE);
                }
            }
        });
        list = findViewById(R.id.list);
        // Five type cells per row.
        list.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        // Picking a type shows its name on the label, stores its index in Select, closes the panel
        // and reloads.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                text_select.setText(datas.get(position).getName());
                Select = position;
                re_gametype.setVisibility(View.GONE);
                // The grid is redrawn so the highlight in ListAdapter.convert moves to the new
                // Select.
                WishesServerFragment.this.adapter.notifyDataSetChanged();
                // Tabs 0 to 2 reload the timeline, and tab 3 restarts the all-games list from
                // page 1.
                if (WishesServerFragment.this.server_tab.getSelectedTabPosition() != 3) {
                    getData(1);
                }else{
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
     * Draws one grid cell per game type and highlights the cell whose position equals Select.
     */
    class ListAdapter extends BaseQuickAdapter<GameTypeResult.CBean, BaseViewHolder> {
        public ListAdapter(List<GameTypeResult.CBean> data) {
            super(R.layout.server_gametype_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameTypeResult.CBean item) {
            helper.setText(R.id.typename, item.getName());
            // Select holds the index in datas of the picked type, and that index matches the cell
            // position in the grid.
            if (Select == helper.getPosition()) {
                helper.setBackgroundRes(R.id.typename, R.drawable.server_gametype_item_bg2);
                helper.setTextColor(R.id.typename, Color.parseColor("#43a979"));
            } else {
                helper.setBackgroundRes(R.id.typename, R.drawable.server_gametype_item_bg);
            }
        }
    }

    /**
     * Loads the game types once, from initGametype. Rows are added only when the response code is
     * 1 and the list is not empty; errors are ignored. Until this completes, datas stays empty and
     * both requests send "0" as the type.
     */
    private void getGametype() {
        NetWork.getInstance().getGameType(new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(GameTypeResult response) {
                if (response != null) {
                    if (response.getA() != 1) return;
                    if(response.getC().size()>0){
                        datas.addAll(response.getC());
                        WishesServerFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Empties the timeline at once, so old rows are never shown under a new filter while the
     * request is pending. The page argument is passed through to the request as given; every call
     * here passes 1.
     */
    private void getData(int page) {
        // The clear happens before the request, so the list shows empty while it waits and fills
        // only from this response.
        data.clear();
        adapter2.notifyDataSetChanged();
        String zt;
        // With types loaded and Select = 2, the id of the third type is sent; with no types
        // loaded, "0" is sent.
        if (datas.size() > 0) {
            zt = datas.get(WishesServerFragment.this.Select).getId();
        } else {
            zt = "0";
        }
        NetWork.getInstance().getServiceList(gameName,zt, page, time, new OkHttpClientManager.ResultCallback<ServiceListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(ServiceListResult response) {
                refreshLayout.setRefreshing(false);
                // On a null response the timeline stays empty, and the refresh spinner has already
                // been stopped.
                if (response == null) return;
                data.addAll(response.getServer());
                adapter2.notifyDataSetChanged();
            }
        });
    }

    /**
     * Requests one page of the all-games list. Page 1 first empties gamedatas, and later pages add
     * to it. The type filter is taken from datas and Select in the same way as in getData.
     */
    private void getdataTwo(int page) {
        String zt;
        if (datas.size() > 0) {
            zt = datas.get(WishesServerFragment.this.Select).getId();
        } else {
            zt = "0";
        }
        if (page == 1) {
            gamedatas.clear();
            gameAdapter.notifyDataSetChanged();
        }
        NetWork.getInstance().getServiceListTwo(gameName,zt, page + "", new OkHttpClientManager.ResultCallback<ServerGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                refreshLayout.setRefreshing(false);
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ServerGameResult response) {
                refreshLayout.setRefreshing(false);
                // A null or empty page returns early, so gamedatas and isOver stay unchanged.
                if (response == null ||response.getLists() == null ||response.getLists().size() == 0) return;
                gamedatas.addAll(response.getLists());
                gameAdapter.loadMoreComplete();
                // With now_page 3 and total_page 3, isOver becomes true and load-more ends; the
                // next scroll to the end only calls loadMoreEnd again.
                if (response.getNow_page() == response.getTotal_page()) {
                    isOver = true;
                    gameAdapter.loadMoreEnd();
                }
                gameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Each timeline row shows a start time above a nested vertical list of that slot's games.
     */
    private class TimeLineAdapter extends BaseQuickAdapter<ServiceListResult.Server, BaseViewHolder> {

        public TimeLineAdapter(List<ServiceListResult.Server> data) {
            super(R.layout.item_timeline, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceListResult.Server item) {
            helper.setText(R.id.tv_time, item.getStartTime());
            // A new nested adapter and layout manager are built on every bind, so the inner list
            // always matches the current item.
            GameBeanAdapter gameBeanAdapter = new GameBeanAdapter(item.getGame());
            RecyclerView rv = helper.getView(R.id.rv);
            rv.setAdapter(gameBeanAdapter);
            rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            gameBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click uses the item captured by this bind, and the position indexes that
                    // item's own game list.
                    GameDetailsLIActivity.startSelf(mContext, item.getGame().get(position).getGid());
                }
            });
        }
    }

    /**
     * Draws one game in a timeline slot: its name, server name, type text, score and icon.
     */
    private class GameBeanAdapter extends BaseQuickAdapter<ServiceListResult.Server.Game, BaseViewHolder> {

        public GameBeanAdapter(List<ServiceListResult.Server.Game> data) {
            super(R.layout.service_game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ServiceListResult.Server.Game item) {
            // The score is shown after a fixed label prefix, followed by the raw scoreavg value.
            helper.setText(R.id.tv_game_name, item.getGamename()).
                    setText(R.id.game_intro, item.getServername()).
                    setText(R.id.game_intro2, item.getTypeword()).
                    setText(R.id.game_intro3, "评分:" + item.getScoreavg());
            ImageView imageView = helper.getView(R.id.game_item_sdv);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_png)
                    .error(R.mipmap.no_png);
            Glide.with(mContext).load(item.getPic1())
                    .apply(options)
                    .into(imageView);
        }
    }
}
