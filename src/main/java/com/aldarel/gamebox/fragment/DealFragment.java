/*
 * Shows a paged, two-column list of game deals on sale, which can be filtered by game name, type
 * and price range and sorted in four ways. Each filter, sort or swipe change goes through
 * getDealList_refresh. It empties the list, resets paging and bumps query_seq before getDealList
 * fetches page one. The adapter's load-more callback then keeps calling getDealList for the next
 * page while page_next does not exceed page_total. A response is merged only when it matches both
 * the requested page and the current query sequence, and duplicates by id are skipped. Request
 * outcomes reach the adapter's load-more state through delayed messages to handler.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.DealScreenDialog;
import com.aldarel.gamebox.domain.DealBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.DealActivity;
import com.aldarel.gamebox.ui.DealDetailActivity;
import com.aldarel.gamebox.ui.DealGameFilterActivity;
import com.aldarel.gamebox.ui.DealRecordActivity;
import com.aldarel.gamebox.ui.DealSellActivity;
import com.aldarel.gamebox.ui.DealServiceActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class DealFragment extends BaseFragment implements View.OnClickListener {
    public static final String GAME_NAME = "gameName";
    private PopupWindow popupWindow;

    public static final String TYPE_SELLING = "0";
    public static final String TYPE_SELLOUT = "1";
    public static final String PRICE_NAVIGATION = "1";
    public static final String PRICE_POSITIVE =  "2";
    public static final String TIME_NAVIGATION =  "0";
    public static final String TIME_POSITIVE = "3";

    private String mGameName = "";
    /**
     * Maps index to the sort code sent to the server. Position and code are equal here: index 2
     * sends PRICE_POSITIVE, "2".
     */
    private final String[] sortWay = {TIME_NAVIGATION, PRICE_NAVIGATION, PRICE_POSITIVE, TIME_POSITIVE};
    /**
     * Final, so every request asks only for deals still on sale.
     */
    private final String currentType = TYPE_SELLING;

    /**
     * 当前是哪一种排序方式的
     * 0: 时间降序
     * 1: 价格降序
     * 2: 价格升序
     * 3: 时间升序
     */
    private int index = 0;

    private ImageView textMore;

    /**
     * The adapter is built over this list instance, so clearing or adding here and then calling
     * notifyDataSetChanged is how the grid is updated.
     */
    private List<DealBean.CBean.ListsBean> allDealData;

    private String TypeID = "0"; // 类型id
    private String max = ""; // 最高价
    private String min = ""; // 最低价

    /**
     * page_next is the page the next request asks for and page_total is the last page reported by
     * the server. Both are reset to 1 on refresh, so the first page is always requested.
     */
    private int page_next = 1; // 第几页
    private int page_total = 1; // 共多少页
    /**
     * Increased on each refresh. Callbacks compare it with the value they captured so that replies
     * to an abandoned query are ignored.
     */
    private int query_seq = 0; // 当前查询序号

    private ImageView lookup_image;
    private TextView activityTitle;
    private ImageView select_image;
    private TextView rankPrice;
    private ImageView imageNotice, imageSell, imageRecord, imageService;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Listadapter adapter;

    private TextView textViewPop1, textViewPop2;

    private ImageView imageLeft;

    /**
     * Both starters open DealActivity, whose first page is this fragment; the game name filters
     * its deal list.
     */
    public static void startSelf(Context context) {
        Intent intent = new Intent(context, DealActivity.class);
        context.startActivity(intent);
    }


    public static void startSelf(Context context, String gameName) {
        Intent intent = new Intent(context, DealActivity.class);
        intent.putExtra(GAME_NAME, gameName);
        context.startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_view must be set before initViews, because every findViewById there reads it.
        fragment_view = inflater.inflate(R.layout.activity_deal, null);
        allDealData = new ArrayList<>();
        initViews();
        // The game name comes from the host activity's intent, set by the second startSelf
        // overload. When it is absent, mGameName stays empty and no game filter is applied.
        String gameName = getActivity().getIntent().getStringExtra(GAME_NAME);
        if (gameName != null) {
            mGameName = gameName;
        }
        // The first load calls getDealList directly. The list is already empty and paging is at
        // its initial values, so no refresh reset is needed.
        getDealList();
        return fragment_view;
    }

    private void initViews() {
        textMore = fragment_view.findViewById(R.id.toolbar_more);
        textMore.setOnClickListener(this);

        lookup_image = fragment_view.findViewById(R.id.lookup_image);
        lookup_image.setOnClickListener(this);

        select_image = fragment_view.findViewById(R.id.select_image);
        select_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current type, max and min so it can show them, but its
                // callback hands values back in the order id, min, max. The assignments below
                // follow that order.
                DealScreenDialog dialog = new DealScreenDialog(getActivity(), TypeID, max, min, new DealScreenDialog.ScreenLiener() {
                    @Override
                    public void sure(String id, String min, String max) {
                        TypeID = id;
                        DealFragment.this.min = min;
                        DealFragment.this.max = max;
                        getDealList_refresh();
                    }
                });
                dialog.show();
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // The window is adjusted after show(), so the changes apply to the live window:
                // full width, content height, anchored to the bottom.
                Window window = dialog.getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // Clearing these two flags lets the dialog take focus and accept input from the
                // soft keyboard, which SOFT_INPUT_STATE_VISIBLE then asks to open.
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                window.setWindowAnimations(R.style.dialogWindowAnimButtomToTop);
                window.setAttributes(lp);
            }
        });

        rankPrice = fragment_view.findViewById(R.id.rank_price);
        rankPrice.setOnClickListener(this);

        imageNotice = fragment_view.findViewById(R.id.image_notice);
        imageSell = fragment_view.findViewById(R.id.image_sell);
        imageRecord = fragment_view.findViewById(R.id.image_deal_record);
        imageService = fragment_view.findViewById(R.id.image_contact_service);

        imageNotice.setOnClickListener(this);
        imageSell.setOnClickListener(this);
        imageRecord.setOnClickListener(this);
        imageService.setOnClickListener(this);

        swipeRefreshLayout = fragment_view.findViewById(R.id.refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getDealList_refresh();
            }
        });

        adapter = new Listadapter(allDealData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from allDealData directly. This is valid because it is the same list the
                // adapter displays.
                DealBean.CBean.ListsBean itemData = allDealData.get(position);
                DealDetailActivity.startSelf(context, itemData.getId(), DealDetailActivity.DD_ALL_SELLING);
            }
        });

        RecyclerView recyclerView = fragment_view.findViewById(R.id.deal_recycler);
        // The deal cards are laid out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After the last page has merged, page_next is one past page_total. For example,
                // with total_page 3, page 3 sets page_next to 4, so this branch fails and the
                // adapter is told there is no more data.
                if (page_next <= page_total) {
                    getDealList();
                } else {
                    // The end-of-data signal is sent after a one-second delay through the handler
                    // rather than applied at once.
                    handler.sendEmptyMessageDelayed(101, 1000);
                }
            }
        }, recyclerView);
    }

    /**
     * 点击【价格】选项出来的popMenu
     */
    private void showPopMenu() {
        // Each of the four choices dismisses the popup, sets the label and the arrow icon (up for
        // ascending, down for descending), stores the matching index and reloads from page one.
        new BasePopupWindow.Builder<>(getActivity())
                .setContentView(R.layout.deal_pop_select)
                .setOnClickListener(R.id.value_rise, (popup, view) -> {
                    popup.dismiss();
                    rankPrice.setText("价格升序");
                    Drawable top = getResources().getDrawable(R.mipmap.rank_up);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    rankPrice.setCompoundDrawables(null, null, top, null);

                    index = 2;
                    getDealList_refresh();

                }).setOnClickListener(R.id.value_drop, (popup, view) -> {
                    popup.dismiss();
                    rankPrice.setText("价格降序");
                    Drawable top = getResources().getDrawable(R.mipmap.rank_down);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    rankPrice.setCompoundDrawables(null, null, top, null);

                    index = 1;
                    getDealList_refresh();
                }).setOnClickListener(R.id.time_rise, (popup, view) -> {
                    popup.dismiss();
                    rankPrice.setText("时间升序");
                    Drawable top = getResources().getDrawable(R.mipmap.rank_up);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    rankPrice.setCompoundDrawables(null, null, top, null);

                    index = 3;
                    getDealList_refresh();

                }).setOnClickListener(R.id.time_drop, (popup, view) -> {
                    popup.dismiss();
                    rankPrice.setText("时间降序");
                    Drawable top = getResources().getDrawable(R.mipmap.rank_down);
                    top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
                    rankPrice.setCompoundDrawables(null, null, top, null);

                    index = 0;
                    getDealList_refresh();
                })
                .showAsDropDown(rankPrice);
    }

    private void getDealList_refresh() {
        // Clearing the data and resetting paging must happen before query_seq changes and the new
        // request is sent. Otherwise stale rows or page numbers would mix with the new query's
        // results.
        allDealData.clear();
        adapter.notifyDataSetChanged();
        page_next = 1;
        page_total = 1;
        query_seq++;
        getDealList();
    }

    private void getDealList() {
        // The sequence number is captured when the request is sent, so the callback can tell
        // whether a refresh has happened since.
        final int seq = query_seq;
        // The price range, type, game name, sort code, sale state and page number all come from
        // the fields as they are at call time. A later change only affects the next request.
        NetWork.getInstance().requestDealList1(min,max,TypeID,mGameName,  MyApplication.id, sortWay[index], currentType, String.valueOf(page_next), new OkHttpClientManager.ResultCallback<DealBean>() {

            @Override
            public void onError(Request request, Exception e) {
                // On failure the swipe spinner stops and the adapter is put into its
                // load-more-failed state, so the user can retry.
                handler.sendEmptyMessageDelayed(103, 100);
                swipeRefreshLayout.setRefreshing(false);
                LogUtils.e(e.getMessage());
            }

            @Override
            public void onResponse(DealBean response) {
                // The load-more state is completed even when the reply is later discarded as stale
                // or failed, so the adapter can request again.
                handler.sendEmptyMessageDelayed(102, 100);
                swipeRefreshLayout.setRefreshing(false);

                // A positive status string means success. The value is parsed as an integer, so a
                // non-numeric status throws instead of reaching the else branch.
                if (Integer.parseInt(response.getA()) > 0) {

                    int now_page = response.getC().getNow_page();
                    // Only a response for the page we asked for, from the current query, is
                    // merged. A late reply to an older request (for example page 1 arriving after
                    // a refresh has moved on) is dropped and page_next is left as it was.
                    if (page_next == now_page && seq == query_seq) {
                        // Each incoming item is checked against every held item by id. An id
                        // already in the list is skipped, so overlapping pages never show a deal
                        // twice.
                        for (int i = 0; i < response.getC().getLists().size(); i++) {
                            boolean is_repeat = false;
                            for (int j = 0; j < allDealData.size(); j++) {
                                if (response.getC().getLists().get(i).getId()
                                        .equals(allDealData.get(j).getId())) {
                                    is_repeat = true;
                                    break;
                                }
                            }
                            if (!is_repeat) {
                                allDealData.add(response.getC().getLists().get(i));
                            }
                        }

                        adapter.notifyDataSetChanged();
                        // The page number advances only when a page has actually merged. A dropped
                        // stale reply leaves it unchanged, and the same page is requested again.
                        DealFragment.this.page_next++;
                        // The page total is taken from every merged reply, so a changed total on
                        // the server shifts where loading stops.
                        page_total = response.getC().getTotal_page();
                    }
                } else {
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }
        });
    }

    /**
     * 改变页面背景变暗
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Sets the host window's alpha to the given value. 1.0 is fully opaque and lower values
        // dim the whole screen.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    private void filtrateGameInputListenerImpl() {
        // Opens the game filter screen with request code 1. The chosen name comes back through
        // onActivityResult.
        startActivityForResult(new Intent(getContext(), DealGameFilterActivity.class), 1);
    }

    private void ascendingOrderWayChangedListenerImpl() {
        // Cycles only through indexes 0, 1 and 2: from 2 it wraps to 0, and from 3 it goes to 4 %
        // 3 = 1. The label and icon below follow the new index.
        index = (++index) % 3;
        Drawable top = null;
        if (index == 0) {
            rankPrice.setText("时间");
            top = getResources().getDrawable(R.mipmap.rank_down);
        } else if (index == 1) {
            rankPrice.setText("价格");
            top = getResources().getDrawable(R.mipmap.rank_down);
        } else if (index == 2) {
            rankPrice.setText("价格");
            top = getResources().getDrawable(R.mipmap.rank_up);
        }
        if (top != null) {
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            rankPrice.setCompoundDrawables(null, null, top, null);
        }

        getDealList_refresh();
    }

    /**
     * Codes 101, 102 and 103 mark the end of data, a finished page and a failed page. Each maps to
     * one load-more call on the adapter.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    adapter.loadMoreEnd();
                    break;
                case 102:
                    adapter.loadMoreComplete();//恢复刷新
                    break;
                case 103:
                    adapter.loadMoreFail();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_more:
                Util.openWeb(context, "交易须知", "http://www.portal.example/index/jy");
                break;
            case R.id.image_contact_service:
                DealServiceActivity.startSelf(context);
                break;
            case R.id.image_deal_record:
                // Viewing trade records and selling both require a logged-in user. Otherwise a
                // toast is shown and the login screen is opened.
                if (MyApplication.isLogined) {
                    startActivity(new Intent(context, DealRecordActivity.class));
                } else {
                    Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.image_sell:
                if (MyApplication.isLogined) {
                    DealSellActivity.startSelfNew(context);

                } else {
                    Toast.makeText(context, "请先登陆!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
            case R.id.rank_price:
                showPopMenu();
                break;
            case R.id.lookup_image:
                filtrateGameInputListenerImpl();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 2 carries a chosen game name. Any other result, such as the user backing
        // out, leaves the current filter and list as they are.
        if (resultCode == 2) {
            // The request code is not checked, so any result code 2 with this extra resets the
            // game filter before the list is reloaded.
            mGameName = data.getStringExtra(GAME_NAME);
            getDealList_refresh();
        }
    }

    /**
     * Binds one deal card for each item in allDealData.
     */
    public class Listadapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

        public Listadapter(List<DealBean.CBean.ListsBean> data) {
            super(R.layout.transaction_list_item_layout, data);

        }


        @Override
        protected void convert(BaseViewHolder helper, DealBean.CBean.ListsBean item) {
            ((TextView) helper.getView(R.id.time)).setText("" + item.getTime());
            // 显示图片的配置
            Glide.with(getActivity())
                    .load(item.getPic1())
                    .into((ImageView) helper.getView(R.id.image));
            ((TextView) helper.getView(R.id.said)).setText(item.getTitle());
            ((TextView) helper.getView(R.id.value)).setText("￥" + item.getPrices());

            // The game icon falls back to the user logo if loading fails. The deal's main image
            // above has no fallback.
            Glide.with(getActivity())
                    .load(item.getPic())
                    .error(R.mipmap.user_logo)
                    .into((ImageView) helper.getView(R.id.game_icon));
            ((TextView) helper.getView(R.id.game_name)).setText(Util.formatGameName2(item.getGamename()));

            // The suffix label is hidden (GONE) when the game name yields an empty suffix.
            // Otherwise it is visible with that text.
            helper.setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
        }
    }
}
