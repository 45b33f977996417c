/*
 * Shows a game catalogue in which a column of vertical category tabs, loaded from the server,
 * works with six edition buttons to filter a paged game list in a RecyclerView. onCreateView
 * builds the views, requests page 1 with category id "0", then loads the categories. When the
 * categories arrive, the tab adapter is set and a tab is selected, and the tab listener reloads
 * page 1 for that category. The edition buttons, pull-to-refresh and load-more all call
 * getAllGameData, which reads the shared fields edition, pagecode and gameTypeId. Typing in the
 * search box or tapping the search icon replaces the list with name-search results and turns
 * load-more off.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.GameAdapter;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.domain.GameTypeResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class VerticalAllGameFragment extends BaseFragment implements View.OnClickListener {
    public static String gid = "";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private final List<String> Gname = new ArrayList<>();
    /**
     * Edition codes sent as the first argument of requestAllGameMessage. onClick assigns one of
     * these fields to edition, and the item click handler compares edition to BOOK by identity.
     */
    public String BT = "0", DISCOUNT = "1", H5 = "2", DIY = "3", BOOK = "4", BETA = "5", ZERO = "6";
    public int positionItem;
    private String mParam1;
    private String mParam2;
    private TextView tab, distab, h5tab, booktab, betaTab, tvZero;
    private int listSize;
    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    /**
     * Backing list of gameAdapter. It is cleared and refilled in place and never reassigned, so
     * the adapter always reads the same list object.
     */
    private final List<AllGameResult.ListsBean> mAllSearchResultData = new ArrayList<>();
    /**
     * Categories from the last successful getTypeData reply, in the same order as the names in
     * Gname. A position found in Gname therefore indexes the matching category here.
     */
    private final List<GameTypeResult.CBean> CategoryDatas = new ArrayList<>();
    /**
     * Page number used by load-more and refresh. Every filter change, tab selection and refresh
     * resets it to 1.
     */
    private int pagecode = 1;
    /**
     * Category id used for paging requests. It is empty until the categories load, is then set to
     * the first category, and is replaced on each tab selection.
     */
    private String gameTypeId = "";
    /**
     * Set when a reply holds fewer than 8 games. It is reset wherever paging restarts from page 1.
     */
    private boolean isDataOver = false;
    /**
     * Current edition code. It starts as "0", the same text as BT, so the first load behaves like
     * the BT button.
     */
    private String edition = "0";
    private ImageView imgBack, imgSearch;
    private EditText et_charge_title;
    private View view;
    private VerticalTabLayout VerticalTabLayout;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView categoryRecyclerView;
    private boolean mInSearch = false;
    private String mLastSearchName = "";
    private RelativeLayout searchGame, allgame_relativelayout;
    /**
     * Index of the tab to select once the categories load. It is chosen from the activity's
     * "gametype" extra and is 0 when no category matches.
     */
    private int selecttab = 0;
    /**
     * Only afterTextChanged acts, so each edit in the search box runs doSearch exactly once.
     */
    private final TextWatcher mSearchWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            doSearch();
        }
    };
    private GameAdapter gameAdapter;

    public VerticalAllGameFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings as fragment arguments, which onCreate reads back into mParam1 and
     * mParam2. A fragment recreated by the system gets them again from these arguments.
     */
    public static VerticalAllGameFragment newInstance(String param1, String param2) {
        VerticalAllGameFragment fragment = new VerticalAllGameFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vertical_all_game, container, false);
        // initView must run before getTypeData, because the category callback sets the adapter on
        // VerticalTabLayout, and initView is where that view is looked up.
        initView();
        getTypeData();
        return view;
    }

    /**
     * Linear search for the first exact match of key in list. When nothing matches, i ends at
     * list.size() and the method returns 0 rather than -1, so an unknown title falls back to the
     * first category. For example, ["A","B"] with "B" gives 1, and with "C" gives 0. An empty list
     * also gives 0.
     */
    private int indexOf(List<String> list, String key) {

        int i;
        for (i = 0; i < list.size(); i++) {
            if (list.get(i).equals(key)) {
                break;
            }
        }

        if (list.size() == i) {
            return 0;
        }
        return i;
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.rv_newserver);
        refreshLayout = (EasyRefreshLayout) view.findViewById(R.id.refresh_layout);
        recyclerView.setHasFixedSize(true);
        // With no item animator, the whole-list notifyDataSetChanged refreshes used throughout
        // redraw without item animations.
        recyclerView.setItemAnimator(null);
        //6个按钮
        tab = view.findViewById(R.id.bt_tab);
        distab = view.findViewById(R.id.dis_tab);
        h5tab = view.findViewById(R.id.h5_tab);
        booktab = view.findViewById(R.id.book_tab);
        betaTab = view.findViewById(R.id.beta_tab);
        tvZero = view.findViewById(R.id.tv_zero);


        imgSearch = view.findViewById(R.id.img_search);
        imgSearch.setOnClickListener(this);
        et_charge_title = view.findViewById(R.id.edit_gamename);
        et_charge_title.addTextChangedListener(mSearchWatch);

        searchGame = view.findViewById(R.id.home_search_edit);
        searchGame.setOnClickListener(this);

        tab.setOnClickListener(this);
        h5tab.setOnClickListener(this);
        distab.setOnClickListener(this);
        booktab.setOnClickListener(this);
        betaTab.setOnClickListener(this);
        tvZero.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        // The adapter wraps mAllSearchResultData directly, so any change to that list shows after
        // notifyDataSetChanged.
        gameAdapter = new GameAdapter(R.layout.game_item, mAllSearchResultData);

        VerticalTabLayout = view.findViewById(R.id.vertical_tab_layout);

        // First load, before the categories arrive: page 1 of the current edition with category id
        // "0". gameTypeId stays empty until getTypeData fills it.
        getAllGameData(1, "0");
        VerticalTabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                // A new category restarts paging: the end flag is cleared, the page is reset to 1,
                // and load-more is re-enabled before the request.
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                // The tab is mapped back to its category by title text. Two categories with the
                // same name therefore resolve to the first one, and an unmatched title maps to
                // index 0.
                int select = indexOf(Gname, tab.getTitle().getContent());
                getAllGameData(1, CategoryDatas.get(select).getId());
                gameTypeId = CategoryDatas.get(select).getId();
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });


        recyclerView.setAdapter(gameAdapter);

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();
                Intent intent = new Intent(getContext(), GameDetailsLIActivity.class);
                intent.putExtra("gid", mAllSearchResultData.get(position).getId());
                // Identity comparison. It matches when onClick assigned the BOOK field itself, and
                // only in that case is the booking value passed to the details screen.
                if (edition == BOOK) {
                    intent.putExtra("book", mAllSearchResultData.get(position).getBooking());
                }
                getContext().startActivity(intent);
            }
        });

        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // pagecode is advanced before the request, so getAllGameData appends this page
                // instead of clearing the list.
                pagecode += 1;
                getAllGameData(pagecode, gameTypeId);

                // This reads isDataOver as set by replies that have already arrived. When it is
                // set, load-more is switched off with LoadModel.NONE.
                if (isDataOver) {
                    refreshLayout.loadMoreComplete();
                    refreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    refreshLayout.loadMoreComplete();

                }

            }

            @Override
            public void onRefreshing() {
                // Restarts from page 1 and re-enables load-more. The reload is posted one second
                // later on a Handler bound to the calling thread's looper. refreshComplete runs as
                // soon as the request is sent, not when the reply arrives.
                pagecode = 1;
                isDataOver = false;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getAllGameData(pagecode, gameTypeId);
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click handled here, before the switch runs.
        hideKeyboard();
        switch (v.getId()) {
            // Each edition case gives its own button the pressed drawable and white text and
            // resets the other five to the normal look. It then stores its edition code, resets
            // paging, and reloads page 1 in the current category.
            case R.id.bt_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                betaTab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setTextColor(Color.parseColor("#ff99a6a0"));
                betaTab.setTextColor(Color.parseColor("#ff99a6a0"));

                tab.setTextColor(Color.parseColor("#ffffffff"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                tvZero.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tvZero.setTextColor(Color.parseColor("#ff99a6a0"));
                edition = BT;
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, gameTypeId);

                break;
            case R.id.dis_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setTextColor(Color.parseColor("#ff99a6a0"));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                betaTab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                betaTab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ffffffff"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                tvZero.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tvZero.setTextColor(Color.parseColor("#ff99a6a0"));
                edition = DISCOUNT;
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, gameTypeId);


                break;
            case R.id.h5_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                booktab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setTextColor(Color.parseColor("#ff99a6a0"));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                betaTab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                betaTab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ffffffff"));
                tvZero.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tvZero.setTextColor(Color.parseColor("#ff99a6a0"));
                edition = DIY;
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, gameTypeId);
                break;
            case R.id.book_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                betaTab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                betaTab.setTextColor(Color.parseColor("#ff99a6a0"));
                booktab.setTextColor(Color.parseColor("#ffffffff"));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                tvZero.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tvZero.setTextColor(Color.parseColor("#ff99a6a0"));
                edition = BOOK;
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, gameTypeId);
                break;
            case R.id.beta_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                betaTab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                betaTab.setTextColor(Color.parseColor("#ffffffff"));
                booktab.setTextColor(Color.parseColor("#ff99a6a0"));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                tvZero.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tvZero.setTextColor(Color.parseColor("#ff99a6a0"));
                edition = BETA;
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, gameTypeId);
                break;
            case R.id.tv_zero:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                booktab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                betaTab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tvZero.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                booktab.setTextColor(Color.parseColor("#ff99a6a0"));
                betaTab.setTextColor(Color.parseColor("#ff99a6a0"));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                tvZero.setTextColor(Color.parseColor("#ffffffff"));
                edition = ZERO;
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, gameTypeId);
                break;
            // The search icon changes neither edition nor paging. It runs the name search with
            // whatever text is in the box, including empty text.
            case R.id.img_search:
                SearchGame();
                break;
        }
    }

    /**
     * Clears the list at once, then requests games matching the search box text. On a reply,
     * load-more is set to NONE so the results are not followed by paged category data. A null
     * reply, or an error, since onError is empty, leaves the list empty.
     */
    public void SearchGame() {
        mAllSearchResultData.clear();
        gameAdapter.notifyDataSetChanged();
        NetWork.getInstance().requestSearchUrl(et_charge_title.getText().toString(), new OkHttpClientManager.ResultCallback<List<AllGameResult.ListsBean>>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(List<AllGameResult.ListsBean> response) {
                refreshLayout.loadMoreComplete();
                refreshLayout.setLoadMoreModel(LoadModel.NONE);
                if (response == null) {
                    return;
                }
                mAllSearchResultData.addAll(response);
                gameAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 隐藏键盘。
     */
    private void hideKeyboard() {
        // hideSoftInputFromWindow needs a window token, and tab supplies it. Any view attached to
        // the fragment's window would give the same token.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(tab.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Requests one page for the current edition, the device id and the given category id. The
     * pagecode parameter shadows the field. Page 1 clears the list before the request, so the old
     * results vanish at once, and clears it again in the callback, so a page-1 reply replaces the
     * list and never appends to it. Later pages append. onError is empty, so a failed request
     * leaves the list as it was.
     */
    private void getAllGameData(final int pagecode, String id) {
        if (pagecode == 1) {
            if (mAllSearchResultData != null) {
                mAllSearchResultData.clear();
                gameAdapter.notifyDataSetChanged();
            }
        }

        NetWork.getInstance().requestAllGameMessage(edition, pagecode, MyApplication.imei, id, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(AllGameResult response) {
                if (response == null) {
                    return;
                }
                listSize = response.getLists().size();
                // A short page marks the end. For example, 5 games set isDataOver, while exactly 8
                // leave it false, so the next load-more may return an empty page before the end is
                // noticed.
                if (response.getLists().size() < 8) {
                    isDataOver = true;
                }
                if (pagecode == 1) {
                    mAllSearchResultData.clear();
                }
                mAllSearchResultData.addAll(response.getLists());

                // Load-more is re-enabled on every reply, short pages included. Only onLoadMore
                // and SearchGame set the NONE model.
                if (refreshLayout != null) {
                    refreshLayout.loadMoreComplete();
                    refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                }

                gameAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Loads the categories once per view creation. A value of 1 from getA is treated as success,
     * and any other value shows getB as a toast. The getActivity check drops replies that arrive
     * after the fragment has left its activity.
     */
    private void getTypeData() {
        NetWork.getInstance().getGameType(new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final GameTypeResult response) {
                if (response == null || getActivity() == null) {
                    return;
                }
                if (response.getA() == 1) {
                    // Both lists are cleared together so that they stay aligned by index when the
                    // names are rebuilt below.
                    CategoryDatas.clear();
                    Gname.clear();
                    // The first category becomes the paging category, even when a later tab is
                    // chosen from the intent extra, until a tab selection replaces it.
                    gameTypeId = response.getC().get(0).getId();
                    pagecode = 1;
                    CategoryDatas.addAll(response.getC());


                    // Gname is cleared above, so each successful response lists every name once.
                    for (int i = 0; i < CategoryDatas.size(); i++) {
                        Collections.addAll(Gname,
                                CategoryDatas.get(i).getName()
                        );
                        // A "gametype" extra selects the last category whose name is a prefix of
                        // it. For example, the extra "RPG Online" with categories "RPG" then "RPG
                        // On" picks "RPG On". If nothing matches, selecttab keeps its earlier
                        // value, which is 0 on the first load.
                        if(getActivity().getIntent().getStringExtra("gametype")!=null){
                            if(getActivity().getIntent().getStringExtra("gametype").startsWith(CategoryDatas.get(i).getName())){
                                selecttab = i;
                                LogUtils.d("Typedata:" + getActivity().getIntent().getStringExtra("gametype"));
                            }
                        }

                    }

                    // The adapter keeps a reference to the Gname list itself, so its count and
                    // titles follow any later change to Gname.
                    VerticalTabLayout.setTabAdapter(new MyTabAdapter(Gname));
                    VerticalTabLayout.setTabSelected(selecttab);

                } else {
                    Util.toast(context, response.getB());
                }
            }
        });
    }

    /**
     * Runs on every text change. mInSearch is set while a call runs and cleared before it returns.
     * Empty text does not search.
     */
    private void doSearch() {
        if (mInSearch) {
            return;
        }
        mInSearch = true;
        mLastSearchName = et_charge_title.getText().toString();
        if (mLastSearchName.length() > 0) {
            // Clearing the box leaves the current list as it is, so the last search results or
            // category page stay on screen.
            SearchGame();
        }
        mInSearch = false;
    }

    /**
     * Supplies the vertical tab layout from a list of names: one text-only tab per name, with no
     * icon or badge.
     */
    private static class MyTabAdapter implements TabAdapter{
        List<String> VerticalGameType=new ArrayList<>();

        public MyTabAdapter(List<String> VerticalGameType) {
            this.VerticalGameType=VerticalGameType;
            LogUtils.d("VerticalGameType="+VerticalGameType);
        }

        @Override
        public int getCount() {
            return VerticalGameType.size();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            String contont = VerticalGameType.get(position);

            // Every tab uses the same fixed colours and text size. Only the content differs
            // between positions.
            return new ITabView.TabTitle.Builder()
                    .setContent(contont)
                    .setTextColor(0xFF43A979, 0xFF757575)
                    .setTextSize(15)
                    .build();
        }

        @Override
        public int getBackground(int position) {
            return -1;
        }

        @Override
        public ITabView.TabBadge getBadge(int position) {
            return null;
        }

        @Override
        public ITabView.TabIcon getIcon(int position) {
            return null;
        }
    }
}
