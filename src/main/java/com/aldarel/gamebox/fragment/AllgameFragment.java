/*
 * Shows a paged list of games filtered by an edition code and a category, plus a keyword search
 * that replaces the list. onCreateView builds the views, then getTypeData fetches the categories
 * and adds one tab per category. Tab selection, the edition buttons, pull-to-refresh and load-more
 * all go through getAllGameData, sharing the fields edition, gameTypeId, pagecode and isDataOver.
 * getAllGameData clears mAllSearchResultData for page 1 and appends each response, and the adapter
 * renders that same list. Typing in the search box or tapping the search icon goes through
 * SearchGame, which clears the list and fills it with unpaged search results.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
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
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.CategoryAdapter;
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
import java.util.List;

import okhttp3.Request;

/**
 * 全部游戏
 */
public class AllgameFragment extends BaseFragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private RecyclerView recyclerView;
    private EasyRefreshLayout refreshLayout;
    private GameAdapter gameAdapter;//全部游戏
    private CategoryAdapter categoryAdapter;//游戏分类
    private LinearLayoutManager mLayoutManager;
    /**
     * Backing list shared with gameAdapter; page-1 loads and searches clear it, later pages append
     * to it, and item clicks index into it by adapter position.
     */
    private final List<AllGameResult.ListsBean> mAllSearchResultData = new ArrayList<>();
    /**
     * Categories in tab order, so a tab's position is its index here; filled by getTypeData.
     */
    private final List<GameTypeResult.CBean> CategoryDatas = new ArrayList<>();

    private RelativeLayout allgame_relativelayout;
    private RecyclerView categoryRecyclerView;

    /**
     * Edition codes sent as the edition argument of requestAllGameMessage; the three edition
     * buttons set edition to BT, DISCOUNT or DIY.
     */
    public String BT = "0";
    public String DISCOUNT = "1";
    public String H5 = "2";
    public String DIY = "3";

    private TabLayout tabLayout; //分类布局
    private View view;
    /**
     * Next page to request, where 1 means the list is rebuilt from scratch; every filter change
     * and refresh resets it to 1.
     */
    private int pagecode = 1;
    /**
     * Category id used by refresh and load-more; set to the first category when types load and to
     * the selected tab's id afterwards.
     */
    private String gameTypeId = "";
    /**
     * Set when a page returns fewer than 8 games; reset together with pagecode whenever the filter
     * changes or the list refreshes.
     */
    private boolean isDataOver = false;
    /**
     * Starts as "0", the same value as BT.
     */
    private String edition = "0";
    private TextView tab, distab, h5tab;
    private ImageView imgSearch;
    private EditText et_charge_title;
    private boolean mInSearch = false;
    private String mLastSearchName = "";
    public static String gid = "";
    private int listSize;
    /**
     * Index of the tab whose name matches the intent's "gametype" extra, read later by a delayed
     * select.
     */
    private int selecttab = 0;

    private void initView() {
        recyclerView = view.findViewById(R.id.rv_newserver);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);

        tab = (TextView) view.findViewById(R.id.bt_tab);
        distab = (TextView) view.findViewById(R.id.dis_tab);
        h5tab = (TextView) view.findViewById(R.id.h5_tab);

        imgSearch = (ImageView) view.findViewById(R.id.img_search);
        imgSearch.setOnClickListener(this);

        et_charge_title = (EditText) view.findViewById(R.id.edit_gamename);
        et_charge_title.addTextChangedListener(mSearchWatch);

        searchGame = (RelativeLayout) view.findViewById(R.id.home_search_edit);
        searchGame.setOnClickListener(this);

        tab.setOnClickListener(this);
        h5tab.setOnClickListener(this);
        distab.setOnClickListener(this);

        mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        gameAdapter = new GameAdapter(R.layout.game_item, mAllSearchResultData);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                hideKeyboard();
                // Position indexes mAllSearchResultData directly, so the list and adapter must
                // stay in step; each change to the list in this class is followed by
                // notifyDataSetChanged.
                GameDetailsLIActivity.startSelf(getContext(), mAllSearchResultData.get(position).getId());
            }
        });


        tabLayout = (TabLayout) view.findViewById(R.id.recycler_tab_layout);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideKeyboard();
                // Changing category starts paging over: the end flag and page are reset and the
                // footer re-enabled before page 1 of the new category is requested.
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, CategoryDatas.get(tab.getPosition()).getId());
                LogUtils.d("当前tabIndex:" + CategoryDatas.get(tab.getPosition()).getId());
                // The request above received the id directly, so assigning gameTypeId after it is
                // harmless; later refresh and load-more calls read it from here.
                gameTypeId = CategoryDatas.get(tab.getPosition()).getId();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and the request is asynchronous, so
                // isDataOver below still reflects the last completed response. Example: page 2
                // returns 5 games and sets isDataOver; the next load-more still asks for page 3,
                // then switches the footer to NONE.
                pagecode++;
                getAllGameData(pagecode, gameTypeId);
                if (isDataOver) {
                    refreshLayout.loadMoreComplete();
                    refreshLayout.setLoadMoreModel(LoadModel.NONE);
                } else {
                    refreshLayout.loadMoreComplete();
                }
            }

            @Override
            public void onRefreshing() {
                pagecode = 1;
                isDataOver = false;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                // Page 1 is requested after a 1000 ms delay, and refreshComplete runs as soon as
                // the request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getAllGameData(pagecode, gameTypeId);
                        refreshLayout.refreshComplete();
                    }
                }, 1000);
            }
        });
    }

    public AllgameFragment() {
        // Required empty public constructor
    }

    public static AllgameFragment newInstance(String param1, String param2) {
        AllgameFragment fragment = new AllgameFragment();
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
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_allgame, container, false);
        // initView must run first because getTypeData's callback adds tabs to tabLayout, which
        // initView looks up.
        initView();
        getTypeData();
        return view;
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            // Each edition button highlights itself, dims the other two, resets paging and reloads
            // page 1 with the current category and the new edition.
            case R.id.bt_tab:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                tab.setTextColor(Color.parseColor("#333B6A"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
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
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#333B6A"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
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
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#333B6A"));
                // The h5_tab button sets edition to DIY, "3".
                edition = DIY;
                isDataOver = false;
                pagecode = 1;
                refreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
                getAllGameData(1, gameTypeId);
                break;
            case R.id.img_search:
                SearchGame();
                break;
        }
    }

    /**
     * 搜索游戏·
     */
    public void SearchGame() {
        // The list is cleared at once, so old results vanish while the search runs; an error or a
        // null response leaves it empty.
        mAllSearchResultData.clear();
        gameAdapter.notifyDataSetChanged();
        NetWork.getInstance().requestSearchUrl(et_charge_title.getText().toString(), new OkHttpClientManager.ResultCallback<List<AllGameResult.ListsBean>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(List<AllGameResult.ListsBean> response) {
                refreshLayout.loadMoreComplete();
                // Search results arrive in a single response, so the load-more footer is hidden.
                refreshLayout.setLoadMoreModel(LoadModel.NONE); //隐藏footer
                if (response == null) {
                    return;
                }

                mAllSearchResultData.addAll(response);
                gameAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 关闭软键盘
     */
    private void hideKeyboard() {
        // getActivity() must be non-null, so this only works while the fragment is attached; it is
        // called from click and tab callbacks.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Any attached view's token works, and tab is used because it always exists after
            // initView.
            imm.hideSoftInputFromWindow(tab.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private TextWatcher mSearchWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit of the search text reaches doSearch, so each change that leaves non-empty
            // text sends a search request.
            doSearch();
        }
    };

    public int positionItem;
    private RelativeLayout searchGame; //搜索按钮

    /**
     * The pagecode parameter shadows the field, so the callback's page-1 check uses the page this
     * request was made for, even if the field has moved on.
     */
    private void getAllGameData(final int pagecode, String gameTypeId) {
        if (pagecode == 1) {
            if (mAllSearchResultData != null) {
                // Clearing before the request empties the screen while page 1 loads; the second
                // clear in the callback means overlapping page-1 responses replace rather than
                // stack, and the last to arrive wins.
                mAllSearchResultData.clear();
                gameAdapter.notifyDataSetChanged();
            }
        }
        NetWork.getInstance().requestAllGameMessage(edition, pagecode, MyApplication.imei, gameTypeId,
                new OkHttpClientManager.ResultCallback<AllGameResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(AllGameResult response) {
                        if (response == null) {
                            return;
                        }
                        listSize = response.getLists().size();

                        // Fewer than 8 items marks the last page: 8 items leave isDataOver false,
                        // while 7 set it. It is only cleared by the callers that reset paging.
                        if (response.getLists().size() < 8) {
                            isDataOver = true;
                        }


                        if (pagecode == 1) {
                            mAllSearchResultData.clear();
                        }

                        mAllSearchResultData.addAll(response.getLists());
                        gameAdapter.notifyDataSetChanged();
                        if (refreshLayout != null)
                            refreshLayout.loadMoreComplete();
                    }
                });
    }

    private void getTypeData() {
        NetWork.getInstance().getGameType(new OkHttpClientManager.ResultCallback<GameTypeResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final GameTypeResult response) {
                // The activity check keeps the callback from reading the intent or resources after
                // the fragment is detached.
                if (response == null || getActivity() == null) return;
                // A code of 1 means success; otherwise getB() holds the message shown in a toast.
                if (response.getA() == 1) {
                    CategoryDatas.clear();
                    gameTypeId = response.getC().get(0).getId();
                    pagecode = 1;
                    CategoryDatas.addAll(response.getC());
                    for (int i = 0; i < CategoryDatas.size(); i++) {
                        // TabLayout selects the first tab added, which fires onTabSelected and
                        // loads page 1 of the first category.
                        tabLayout.addTab(tabLayout.newTab().setText(CategoryDatas.get(i).getName()));
                        if (getActivity().getIntent().getStringExtra("gametype") != null) {
                            // A category matches when the "gametype" extra starts with its name.
                            // If several match, selecttab ends on the last one, and every posted
                            // runnable reads the field when it runs, so all of them select that
                            // tab after 1000 ms.
                            if (getActivity().getIntent().getStringExtra("gametype").startsWith(CategoryDatas.get(i).getName())) {
                                selecttab = i;
                                tabLayout.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        tabLayout.getTabAt(selecttab).select();
                                    }
                                }, 1000);
                            }
                        }
                    }
                    tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
                    tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.bule_main2)); //设置 选中的tab字体颜色
                    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.bule_main2));
                } else {
                    Util.toast(context, response.getB());
                }
            }
        });
    }

    private void doSearch() {
        // mInSearch is set while a call runs and cleared before it returns.
        if (mInSearch) {
            return;
        }
        mInSearch = true;
        mLastSearchName = et_charge_title.getText().toString();
        // Empty text sends no request, so clearing the box keeps whatever list is already shown.
        if (mLastSearchName.length() > 0) {
            SearchGame();
        }
        mInSearch = false;
    }

}
