/*
 * Builds the scrolling games home screen, with a banner, rebate marquee, coupon strip, activity
 * card, collections, video carousel, game-type grid and several horizontal game rows. initView
 * looks up views and registers clicks. initData then attaches every adapter to a list field owned
 * by the fragment and starts the network requests. Each response callback clears and refills those
 * same list objects in place and calls notifyDataSetChanged, so adapters and callbacks share state
 * only through these fields. Pull-to-refresh clears some rows and calls getdata again, onResume
 * reloads coupons, and onPause releases video playback.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DzbGameHorizontalAdapter;
import com.aldarel.gamebox.adapter.GameRecommendAdapter;
import com.aldarel.gamebox.adapter.HotGameHorizontalAdapter;
import com.aldarel.gamebox.adapter.IndicatorAdapter;
import com.aldarel.gamebox.adapter.MainGameTypeAdapter;
import com.aldarel.gamebox.adapter.NewGameHorizontalAdapter;
import com.aldarel.gamebox.adapter.RanGameHorizontalAdapter;
import com.aldarel.gamebox.databinding.FragmentGameBinding;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.GameTypeResult;
import com.aldarel.gamebox.domain.IndicatorBean;
import com.aldarel.gamebox.domain.MainCouponResult;
import com.aldarel.gamebox.domain.MainDataResult;
import com.aldarel.gamebox.domain.MarqueeResult;
import com.aldarel.gamebox.domain.RecommendResult;
import com.aldarel.gamebox.domain.SlideResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.AllGameActivity;
import com.aldarel.gamebox.ui.BookGameActivity;
import com.aldarel.gamebox.ui.CollectionActivity;
import com.aldarel.gamebox.ui.CouponHallActivity;
import com.aldarel.gamebox.ui.DealActivity;
import com.aldarel.gamebox.ui.EventActivity;
import com.aldarel.gamebox.ui.GameActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.GameDownloadActivity;
import com.aldarel.gamebox.ui.HuoDongActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.LookUpActivity;
import com.aldarel.gamebox.ui.MainActivity;
import com.aldarel.gamebox.ui.OpenServer;
import com.aldarel.gamebox.ui.PayVipActivity;
import com.aldarel.gamebox.ui.RankActivity;
import com.aldarel.gamebox.ui.SignInActivity;
import com.aldarel.gamebox.ui.TaskActivity;
import com.aldarel.gamebox.ui.Web648Activity;
import com.aldarel.gamebox.ui.invite.InviteActivity;
import com.aldarel.gamebox.ui.video.BaseLazyLoadFragment;
import com.aldarel.gamebox.ui.video.VideoActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.RecycViewFixedPoint;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.HomeBannerView;
import com.aldarel.gamebox.view.RefreshLayout;
import com.aldarel.gamebox.view.ScollerTextView;
import com.aldarel.gamebox.view.WancmsStandardPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Request;

import q.rorbin.verticaltablayout.VerticalTabLayout;

/**
 * Implements OnClickListener so that one switch in onClick handles both the views registered in
 * initView and anything the layout sends through the binding's click variable.
 */
public class GameFragment extends BaseLazyLoadFragment<MainActivity> implements View.OnClickListener {

    /**
     * Adapter over collectionDatas, which holds only the collections after the first three; the
     * first three go into fixed header views instead.
     */
    private CollectionAdapter collectionAdapter;
    private RecyclerView collection_list;
    private TextView tips_1;
    private TextView tips_2;
    private TextView tips_3;
    private TextView collection_name_1;
    private TextView collection_name_2;
    private TextView collection_name_3;
    private ImageView collection_image_1;
    private ImageView collection_image_2;
    private ImageView collection_image_3;
    private TextView huodong_tips;
    private ImageView huodong_image;
    private TextView huodong_name;
    /**
     * Its refreshing flag is cleared in both getdata callbacks, so the spinner stops whether the
     * main request succeeds or fails.
     */
    private RefreshLayout refreshLayout;
    /**
     * Despite the name this is a NestedScrollView; its scroll offset drives the header background
     * alpha and whether pull-to-refresh is enabled.
     */
    private NestedScrollView appBarLayout;


    private DzbGameHorizontalAdapter gameAdapter3;
    private RecyclerView game_list3;

    private RecyclerView game_type_list;

    private RanGameHorizontalAdapter gameAdapter4;
    private RecyclerView game_list4;


    private MainGameTypeAdapter gameTypeAdapter;
    private ScollerTextView stRebate;
    private TextView tv_coupon;
    private TextView tvRank;
    private TextView tvVideo;
    private TextView tvVip;
    private TextView tvTask;
    private TextView tvMore;
    private TextView tvBook;
    private TextView tv_coin;
    private TextView tv_deal;
    private TextView open_server;

    private RecyclerView weeklyIndicator;
    private RecyclerView rvNew;
    private RecyclerView rvHot;
    private NewGameHorizontalAdapter newgameAdapter;
    private HotGameHorizontalAdapter hotAdapter;

    private RecyclerView rvRecommend;
    private GameRecommendAdapter recommendAdapter;
    private IndicatorAdapter indicatorAdapter;

    private RecyclerView video_list;
    private ListVideoAdapter videoAdapter;
    private TextView text_video;

    private ImageView red_image;
    private TextView coupon_number1;
    private TextView coupon_number2;
    private ImageView coupon_icon1;
    private ImageView coupon_icon2;


    /**
     * Each element is a whole inner list of games, as returned by getGames(). The adapter holds
     * this outer list by reference, so the callback must mutate it in place rather than assign a
     * new list.
     */
    private final List<List<MainDataResult.GameBean>> recommendData = new ArrayList<>();
    private final List<RecommendResult> weeklyData = new ArrayList<>();
    private final List<IndicatorBean> indicatorBeanList = new ArrayList<>();
    /**
     * Backs newgameAdapter. getdata replaces it only when the new-game section is non-empty;
     * otherwise it keeps its previous contents.
     */
    private final List<List<MainDataResult.GameBean>> newData = new ArrayList<>();
    /**
     * Backs hotAdapter, filled from the homegamelists section of the main response.
     */
    private final List<List<MainDataResult.GameBean>> hotData = new ArrayList<>();
    private int pagecode = 1;
    /**
     * Backs gameAdapter3, filled from the dzb section of the main response.
     */
    private final List<List<MainDataResult.GameBean>> GameData3 = new ArrayList<>();
    /**
     * Backs gameAdapter4, filled from the getrecommendation section of the main response.
     */
    private final List<List<MainDataResult.GameBean>> GameData4 = new ArrayList<>();

    /**
     * Backs the video carousel. The item click also reads it by position to get the game id, so
     * the click and the adapter must see the same list.
     */
    private final List<MainDataResult.VideolistBean> Videodatas = new ArrayList<>();

    /**
     * Index of the carousel page last reported by RecycViewFixedPoint; repeated reports of the
     * same index are ignored.
     */
    private int nowSelect = 0;
    private FragmentGameBinding mBinding;
    /**
     * Sum of text_video's height and video_list's height. Each is read by a callback posted two
     * seconds after initVideo, so the value stays 0 or partial until both callbacks have run.
     */
    private int video_height = 0;
    private final List<MainDataResult.HejiBean> collectionDatas = new ArrayList<>();

    private RelativeLayout re_djq;
    /**
     * Cleared at the start of every coupon response and refilled only when the response has items.
     */
    private final List<MainCouponResult.ListsBean> Djqdatas = new ArrayList<>();

    /**
     * Backs the four-column game-type grid; its names are matched against Gname to pick a tab.
     */
    private final List<MainDataResult.GamestypesallBean> gametypeDatas = new ArrayList<>();

    /**
     * Category names with all spaces removed, kept in server order so that a name's position
     * equals its tab index in the host activity's vertical tab layout. The list is only appended
     * to, and indexOf returns the first match.
     */
    private final List<String> Gname = new ArrayList<>();

    /**
     * Raw categories from the last successful game-type response; Gname is derived from it.
     */
    private final List<GameTypeResult.CBean> CategoryDatas = new ArrayList<>();


    /**
     * The edition is set through a setter, not through fragment arguments. It is sent with the
     * main-data and slide requests. The iv_more click parses it with Integer.valueOf, which throws
     * NumberFormatException unless it is a decimal integer string.
     */
    public static GameFragment getInstance(String edition) {
        GameFragment gameFragment = new GameFragment();
        gameFragment.setEdition(edition);
        return gameFragment;
    }

    /**
     * Inflates the data-binding layout only on the first call and caches the root in mRootView;
     * later calls return the same view. A view can have only one parent, and adding one that still
     * has a parent throws IllegalStateException, so the cached root is detached from its old
     * parent first. getLayoutId must be positive, or mRootView stays null and getParent fails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            if (getLayoutId() > 0) {
                mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
                mRootView = mBinding.getRoot();
            }
        }
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    private String edition;

    public void setEdition(String edition) {
        this.edition = edition;
    }

    /**
     * Runs before initData, which uses refreshLayout, appBarLayout, stRebate, tv_coupon, rvNew and
     * rvHot as found here.
     */
    @Override
    protected void initView() {

        // Hands this fragment to the layout's click variable, so views bound in the layout XML
        // dispatch into onClick.
        mBinding.setClick(this);

        // Top padding equal to the status bar height keeps the top bar's content below the status
        // bar.
        mBinding.llTop.setPadding(0, getAttachActivity().getStatusBarHeight(), 0, 0);

        // These three image buttons start their activities directly through Util.skip instead of
        // going through onClick.
        findViewById(R.id.image_all).setOnClickListener(view -> Util.skip(getAttachActivity(), AllGameActivity.class));
        findViewById(R.id.image_coupon).setOnClickListener(view -> Util.skip(getAttachActivity(), CouponHallActivity.class));
        findViewById(R.id.image_rank).setOnClickListener(view -> Util.skip(getAttachActivity(), RankActivity.class));

        refreshLayout = findViewById(R.id.refresh);

        appBarLayout = findViewById(R.id.appBarLayout);


        stRebate = findViewById(R.id.st_rebate);
        tv_coupon = findViewById(R.id.tv_coupon);


        tvRank = findViewById(R.id.tv_rank);
        tvRank.setOnClickListener(this);
        tvVideo = findViewById(R.id.tv_video);
        tvVideo.setOnClickListener(this);

        tvVip = findViewById(R.id.tv_vip);
        tvVip.setOnClickListener(this);
        tvTask = findViewById(R.id.tv_task);
        tvTask.setOnClickListener(this);
        // ivMore is declared further down the class, next to getLayoutId.
        ivMore = findViewById(R.id.iv_more);
        ivMore.setOnClickListener(this);


        tvBook = findViewById(R.id.tv_book);
        tvBook.setOnClickListener(this);
        tvMore = findViewById(R.id.tv_more);
        tvMore.setOnClickListener(this);
        tv_coin = findViewById(R.id.tv_coin);
        tv_coin.setOnClickListener(this);

        rvNew = findViewById(R.id.rv_new);
        rvHot = findViewById(R.id.rv_hot);

        tv_deal = findViewById(R.id.tv_deal);
        tv_deal.setOnClickListener(this);
        open_server = findViewById(R.id.tv_open_server);
        open_server.setOnClickListener(this);
    }

    /**
     * The adapter setup calls come before the requests because every response callback calls
     * notifyDataSetChanged on those adapters. The requests run asynchronously, so their callbacks
     * can arrive in any order. For example, getTypeData may finish before or after getdata, and
     * indexOf falls back to 0 while Gname is still empty.
     */
    @Override
    protected void initData() {

        initRefresh();
        initRVRecommend();
        initCB();
        initRVNew();
        initRVHot();

        initVideo();

        initCollection();

        initCoupon();

        inithuodong();

        initDZB();

        initkapai();

        initSearch();

        getSlideData();

        getRebateData();

        getdata();

        getCouponList();

        initGametype();

        getTypeData();

        initHorizontal();

    }

    LinearLayout container;

    private void initHorizontal() {
        //获取横向滚动布局中的 线性布局
        container = findViewById(R.id.horizontalScrollViewItemContainer);

    }

    /**
     * Only looks up the activity card views. getdata fills them and attaches their click when the
     * response carries app_huodong.
     */
    private void inithuodong() {
        huodong_tips = findViewById(R.id.huodong_tips);
        huodong_image = findViewById(R.id.huodong_image);
        huodong_name = findViewById(R.id.huodong_name);

    }

    /**
     * Linear search for the first element equal to name. Not finding it returns 0, the same as a
     * match at the first position. For example, with ["A","B"], "B" stops at a = 1 and returns 1,
     * while "C" runs a up to 2, which equals the size, and returns 0. Gname entries have their
     * spaces removed, but the name passed in is not, so a name with a space lands on 0.
     */
    private int indexOf(List<String> Gname, String name) {

        int a = 0;
        while ((a < Gname.size()) && (!Gname.get(a).equals(name))) {
            a++;
        }

        if (Gname.size() != a) {
            return a;
        } else {
            return 0;
        }

    }

    /**
     * Four-column grid of game types. A tap switches the host activity's ViewPager vp_content to
     * page 1 and selects the vertical tab found by indexOf. This depends on the host activity's
     * layout containing both views.
     */
    private void initGametype() {

        game_type_list = findViewById(R.id.game_type_list);
        game_type_list.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        gameTypeAdapter = new MainGameTypeAdapter(gametypeDatas);
        game_type_list.setAdapter(gameTypeAdapter);

        gameTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((ViewPager) getActivity().findViewById(R.id.vp_content)).setCurrentItem(1);
                ((VerticalTabLayout) getActivity().findViewById(R.id.vertical_tab_layout)).setTabSelected(indexOf(Gname, gametypeDatas.get(position).getName()));


            }
        });
    }

    /**
     * Loads categories once from initData. Only a response whose code is 1 updates CategoryDatas
     * and Gname. A null response or an error leaves them as they were, and every type tap then
     * falls back to tab 0.
     */
    private void getTypeData() {
        NetWork.getInstance().getGameType(new OkHttpClientManager.ResultCallback<GameTypeResult>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final GameTypeResult response) {
                if (response == null) {
                    return;
                }
                if (response.getA() == 1) {
                    CategoryDatas.clear();
                    CategoryDatas.addAll(response.getC());
                    for (int a = 0; a < CategoryDatas.size(); a++) {
                        // Collections.addAll with a one-element array adds just the space-stripped
                        // name, the same as Gname.add.
                        Collections.addAll(Gname, new String[]{CategoryDatas.get(a).getName().replace(" ", "")});
                    }
                }
                LogUtils.d("gametype" + "" + Gname);
            }

        });
    }


    /**
     * Horizontal row backed by GameData4, with RecycViewFixedPoint attached and a listener that
     * does nothing with the reported position.
     */
    private void initkapai() {

        game_list4 = findViewById(R.id.game_list4);
        game_list4.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        gameAdapter4 = new RanGameHorizontalAdapter(GameData4);
        game_list4.setAdapter(gameAdapter4);
        new RecycViewFixedPoint(game_list4, -1, new RecycViewFixedPoint.Listener() {
            @Override
            public void jump(int current) {


            }
        });
    }

    /**
     * Horizontal row backed by GameData3. The adapter is created before the RecyclerView is looked
     * up, which is fine because GameData3 already exists as a field.
     */
    private void initDZB() {

        gameAdapter3 = new DzbGameHorizontalAdapter(GameData3);
        game_list3 = findViewById(R.id.game_list3);

        game_list3.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        game_list3.setAdapter(gameAdapter3);
        new RecycViewFixedPoint(game_list3, -1, current -> {

        });
    }

    /**
     * Loads the three static coupon images and wires the red-pack button. A logged-in tap claims
     * the coupons through GetDataImpl inside an AsyncTask: doInBackground runs the call off the
     * main thread and onPostExecute runs on it. A logged-out tap opens LoginActivity. re_djq is
     * looked up after the listener is attached, and the listener reads it only on a click, by
     * which time it is set.
     */
    private void initCoupon() {
        red_image = findViewById(R.id.red_image);
        Glide.with(getAttachActivity()).load(R.mipmap.main_red_pack).into(red_image);
        coupon_number1 = findViewById(R.id.coupon_number1);
        coupon_number2 = findViewById(R.id.coupon_number2);
        coupon_icon1 = findViewById(R.id.coupon_icon1);
        coupon_icon2 = findViewById(R.id.coupon_icon2);
        Glide.with(getAttachActivity()).load(R.mipmap.main_coupon_icon1).into(coupon_icon1);
        Glide.with(getAttachActivity()).load(R.mipmap.main_coupon_icon2).into(coupon_icon2);
        red_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MyApplication.isLogined) {

                    AsyncTask<Void, Void, ABCResult> mReceiveDjq = new AsyncTask<Void, Void, ABCResult>() {

                        @Override
                        protected ABCResult doInBackground(Void... params) {

                            return GetDataImpl.getInstance(getActivity()).MainReceiveDjq();
                        }

                        @Override
                        protected void onPostExecute(ABCResult result) {

                            // The task can finish after the fragment has left its activity; a null
                            // activity skips the UI update so Toast is not given a null context.
                            if (result != null && getActivity() != null) {
                                // The claim result code is compared as the string "1", unlike the
                                // int code 1 checked for the type and marquee results. Success
                                // hides the coupon strip; any other code shows the server message
                                // from getB.
                                if (result.getA().equals("1")) {
                                    re_djq.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "全部领取成功，在我的抵扣券记录中可查看。", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), result.getB(), Toast.LENGTH_SHORT).show();

                                }

                            }
                        }
                    };
                    mReceiveDjq.execute();
                } else {
                    Util.skip(getActivity(), LoginActivity.class);
                }

            }
        });
        re_djq = findViewById(R.id.re_djq);
    }

    /**
     * Vertical list for the collections after the first three, plus the nine fixed header views
     * that show the first three. Header clicks are attached later in initdataCollection, once data
     * exists.
     */
    private void initCollection() {

        collection_list = findViewById(R.id.collection_list);
        collection_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        collectionAdapter = new CollectionAdapter(collectionDatas);
        collection_list.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                // The id is sent as a String built by concatenation; edition is always "0" here,
                // not this fragment's edition.
                intent.putExtra("id", "" + collectionDatas.get(position).getId());
                intent.putExtra("edition", "0");
                startActivity(intent);
            }
        });
        collection_name_1 = findViewById(R.id.collection_name_1);
        collection_name_2 = findViewById(R.id.collection_name_2);
        collection_name_3 = findViewById(R.id.collection_name_3);
        collection_image_1 = findViewById(R.id.collection_image_1);
        collection_image_2 = findViewById(R.id.collection_image_2);
        collection_image_3 = findViewById(R.id.collection_image_3);
        tips_1 = findViewById(R.id.tips_1);
        tips_2 = findViewById(R.id.tips_2);
        tips_3 = findViewById(R.id.tips_3);

    }

    /**
     * Requires at least three items, which getdata checks. For example, with five items the header
     * shows items 0 to 2 and the list adapter shows items 3 and 4. The header click listeners
     * capture this call's hejiBean, so each refresh rebinds them to the ids from the latest
     * response.
     */
    private void initdataCollection(final List<MainDataResult.HejiBean> hejiBean) {


        collectionDatas.clear();
        collectionDatas.addAll(hejiBean);
        // The first three collections are shown in the fixed header slots, so they are dropped
        // from the list adapter; the header reads them from hejiBean, which keeps all items. The
        // caller passes only lists of at least three items, so the three removes are safe.
        collectionDatas.remove(0);
        collectionDatas.remove(0);
        collectionDatas.remove(0);

        collectionAdapter.notifyDataSetChanged();
        collection_name_1.setText(hejiBean.get(0).getPost_title());
        collection_name_2.setText(hejiBean.get(1).getPost_title());
        collection_name_3.setText(hejiBean.get(2).getPost_title());
        RequestOptions options = new RequestOptions();
        Glide.with(getActivity()).load(hejiBean.get(0).getPic1()).apply(options).into(collection_image_1);
        Glide.with(getActivity()).load(hejiBean.get(1).getPic1()).apply(options).into(collection_image_2);
        Glide.with(getActivity()).load(hejiBean.get(2).getPic1()).apply(options).into(collection_image_3);
        tips_1.setText(hejiBean.get(0).getAbstracttitle());
        tips_2.setText(hejiBean.get(1).getAbstracttitle());
        tips_3.setText(hejiBean.get(2).getAbstracttitle());
        collection_image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                intent.putExtra("id", "" + hejiBean.get(0).getId());
                intent.putExtra("edition", "0");
                startActivity(intent);

            }
        });
        collection_image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                intent.putExtra("id", "" + hejiBean.get(1).getId());
                intent.putExtra("edition", "0");
                startActivity(intent);
            }
        });
        collection_image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), CollectionActivity.class);
                intent.putExtra("id", "" + hejiBean.get(2).getId());
                intent.putExtra("edition", "0");
                startActivity(intent);
            }
        });
    }


    /**
     * Called from initData and from pull-to-refresh. Each section is replaced only when it is
     * present and non-empty, so a section missing from a response keeps its old rows. After a
     * refresh cleared the recommend, new and hot rows, those stay empty until a later response
     * fills them.
     */
    public void getdata() {
        NetWork.getInstance().getMainData(edition, new OkHttpClientManager.ResultCallback<MainDataResult>() {


            @Override
            public void onError(Request request, Exception e) {
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponse(final MainDataResult response) {

                refreshLayout.setRefreshing(false);
                if (response == null) {
                    return;
                }

                if (response.getNewgame() != null && response.getNewgame().getGames().size() > 0) {
                    newData.clear();
                    newData.addAll(response.getNewgame().getGames());
                    newgameAdapter.notifyDataSetChanged();
                }
                if (response.getHomegamelists() != null && response.getHomegamelists().getGames().size() > 0) {
                    hotData.clear();
                    hotData.addAll(response.getHomegamelists().getGames());
                    hotAdapter.notifyDataSetChanged();
                }
                if (response.getVideolist() != null && response.getVideolist().size() > 0) {
                    Videodatas.clear();
                    Videodatas.addAll(response.getVideolist());
                    videoAdapter.notifyDataSetChanged();
                }
                // At least three collections are needed, because initdataCollection fills three
                // fixed header slots before the list.
                if (response.getHeji() != null && response.getHeji().size() >= 3) {
                    initdataCollection(response.getHeji());
                }
                // The activity card image and tv_coupon both open the same HuoDongActivity. Both
                // listeners capture this response, so they use the newest activity id. tv_coupon
                // has no click listener until a response with app_huodong arrives.
                if (response.getApp_huodong() != null) {
                    huodong_name.setText(response.getApp_huodong().getPost_title());
                    huodong_tips.setText(response.getApp_huodong().getPost_excerpt());
                    Glide.with(getActivity()).load(response.getApp_huodong().getPic1()).into(huodong_image);

                    huodong_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(getActivity(), HuoDongActivity.class);
                            intent.putExtra("id", "" + response.getApp_huodong().getId());
                            intent.putExtra("edition", "0");
                            startActivity(intent);
                        }
                    });
                    tv_coupon.setOnClickListener(v -> {
                        Intent intent = new Intent(getActivity(), HuoDongActivity.class);
                        intent.putExtra("id", "" + response.getApp_huodong().getId());
                        intent.putExtra("edition", "0");
                        startActivity(intent);
                    });
                }
                // The day section fills the recommend row.
                if (response.getDay() != null && response.getDay().getGames().size() > 0) {
                    recommendData.clear();


                    recommendData.addAll(response.getDay().getGames());

                    recommendAdapter.notifyDataSetChanged();
                }

                if (response.getDzb() != null && response.getDzb().getGames().size() > 0) {


                    GameData3.clear();
                    GameData3.addAll(response.getDzb().getGames());
                    gameAdapter3.notifyDataSetChanged();

                }

                if (response.getGetrecommendation() != null && response.getGetrecommendation().getGames().size() > 0) {


                    GameData4.clear();
                    GameData4.addAll(response.getGetrecommendation().getGames());

                    gameAdapter4.notifyDataSetChanged();

                }
                // Replaces the type grid's data. indexOf later matches these names against Gname
                // from the separate game-type request.
                if (response.getGamestypesall() != null && response.getGamestypesall().size() > 0) {
                    gametypeDatas.clear();
                    gametypeDatas.addAll(response.getGamestypesall());
                    gameTypeAdapter.notifyDataSetChanged();
                }

                // The whole response is handed to the binding last; the iv_butie click later reads
                // the butie URL from it, so that click does nothing until a response has arrived.
                mBinding.setData(response);
            }
        });
    }

    /**
     * Sets up the horizontal video carousel. Heights are read two seconds later through
     * postDelayed because views have no measured height before layout. The layout manager refuses
     * vertical scrolling so vertical drags pass to the enclosing scroll view. PagerSnapHelper
     * settles on one item per fling, and RecycViewFixedPoint reports the settled index into
     * nowSelect.
     */
    private void initVideo() {


        text_video = findViewById(R.id.text_video);


        text_video.postDelayed(new Runnable() {
            @Override
            public void run() {
                video_height = text_video.getHeight();
            }
        }, 2000);

        video_list = findViewById(R.id.video_list);

        videoAdapter = new ListVideoAdapter(Videodatas);
        videoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameDetailsLIActivity.startSelf(getActivity(), "" + Videodatas.get(position).getGameid());
            }
        });
        video_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {

                return false;
            }
        });
        video_list.postDelayed(new Runnable() {
            @Override
            public void run() {
                video_height = video_height + video_list.getHeight();

            }
        }, 2000);
        video_list.setAdapter(videoAdapter);
        // bindToRecyclerView ties the BaseQuickAdapter to this RecyclerView so it can resolve its
        // item views.
        videoAdapter.bindToRecyclerView(video_list);
        new RecycViewFixedPoint(video_list, RecycViewFixedPoint.HORIZONTAL, new RecycViewFixedPoint.Listener() {
            @Override
            public void jump(int current) {
                // The same index can be reported more than once; only a change updates nowSelect.
                if (nowSelect == current) return;
                nowSelect = current;
            }
        });

        new PagerSnapHelper().attachToRecyclerView(video_list);


    }

    /**
     * Registers pull-to-refresh and the scroll listener that fades the header in.
     */
    private void initRefresh() {
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The lists are cleared before the request is sent and the adapters shown here are
                // notified at once, so a failed or partial refresh leaves those rows empty.
                recommendData.clear();
                weeklyData.clear();
                newData.clear();
                hotData.clear();
                indicatorBeanList.clear();
                recommendAdapter.notifyDataSetChanged();
                newgameAdapter.notifyDataSetChanged();
                hotAdapter.notifyDataSetChanged();

                // Paging restarts from the first page before the data is reloaded.
                pagecode = 1;
                getdata();
            }
        });

        // The header background alpha rises linearly over the first 500 px of scroll. For example,
        // scrollY 250 gives 250/500 = 0.5, and anything above 500 is held at 1. Pull-to-refresh
        // stays enabled only while scrollY is not negative.
        appBarLayout.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY > 500) {
                    mBinding.bg.setAlpha(1f);
                } else {
                    mBinding.bg.setAlpha(scrollY / 500f);
                }
                refreshLayout.setEnabled(scrollY >= 0);
                if (Videodatas.size() == 0) {
                }
            }
        });
    }

    /**
     * Builds one coloured line per rebate record for the scrolling marquee. Only a response with
     * code 1 is used; errors are printed and otherwise ignored.
     */
    private void getRebateData() {
        NetWork.getInstance().requestFanli(new OkHttpClientManager.ResultCallback<MarqueeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(final MarqueeResult response) {
                if (response == null) {
                    return;
                }
                if (response.getA() == 1) {
                    List<SpannableString> list = new ArrayList<>();
                    for (int i = 0; i < response.getC().size(); i++) {
                        String name = response.getC().get(i).getUsername();
                        String game = response.getC().get(i).getGamename();
                        String rebate = "" + response.getC().get(i).getMoney();
                        String str = String.format(getResources().getString(R.string.main_rebate), name, game, rebate);
                        SpannableString ss = new SpannableString(str);

                        // The span offsets depend on the layout of the main_rebate string
                        // resource: the name starts at index 2, four characters separate the name
                        // from the game, and one separates the game from the amount. For example,
                        // name "ab" and game "xyz" give name span 2..4, gameIndex 2+2+4 = 8 with
                        // game span 8..11, and rebateIndex 8+3+1 = 12. If the template changes,
                        // the spans land on the wrong text or setSpan throws for indexes past the
                        // end.
                        int gameIndex = 2 + name.length() + 4;
                        int rebateIndex = gameIndex + game.length() + 1;
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_black)), 2, 2 + name.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.box_index_green)), gameIndex, gameIndex + game.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.box_index_green)), rebateIndex, rebateIndex + rebate.length(),
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        list.add(ss);
                    }
                    // The list is replaced as a whole before scrolling starts, so each response
                    // shows only its own records.
                    stRebate.setList(list);
                    stRebate.startScroll();
                }
            }
        });

    }

    /**
     * Horizontal row for the recommend data. Its layout manager is made horizontal with
     * setOrientation instead of the three-argument constructor used for the other rows.
     */
    private void initRVRecommend() {

        rvRecommend = findViewById(R.id.rv_recommend);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvRecommend.setLayoutManager(layoutManager);
        recommendAdapter = new GameRecommendAdapter(recommendData);
        rvRecommend.setAdapter(recommendAdapter);
        new RecycViewFixedPoint(rvRecommend, -1, new RecycViewFixedPoint.Listener() {
            @Override
            public void jump(int current) {

            }
        });
    }


    /**
     * Uses rvNew as found in initView, so initView must already have run.
     */
    private void initRVNew() {

        newgameAdapter = new NewGameHorizontalAdapter(newData);
        rvNew.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvNew.setAdapter(newgameAdapter);

        new RecycViewFixedPoint(rvNew, -1, new RecycViewFixedPoint.Listener() {
            @Override
            public void jump(int current) {
            }
        });
    }


    /**
     * Uses rvHot as found in initView, so initView must already have run.
     */
    private void initRVHot() {
        rvHot.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        hotAdapter = new HotGameHorizontalAdapter(hotData);
        rvHot.setAdapter(hotAdapter);

        new RecycViewFixedPoint(rvHot, -1, new RecycViewFixedPoint.Listener() {
            @Override
            public void jump(int current) {
            }
        });
    }

    private void initCB() {

    }

    private void initSearch() {

    }

    /**
     * 加载轮播图
     */
    private void getSlideData() {
        // Fills the banner with one HomeBannerView per slide and turns pages every 2000 ms with
        // two indicator images. Looping is enabled only when there is more than one slide. A tap
        // opens the game details for that slide's gid.
        NetWork.getInstance().requestSlideUrl(edition, new OkHttpClientManager.ResultCallback<List<SlideResult>>() {

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(final List<SlideResult> response) {
                mBinding.cbBanner.setPages(HomeBannerView::new, response).startTurning(2000)
                        .setPageIndicator(new int[]{R.mipmap.wancms_point_black, R.mipmap.wancms_point_bule}).setOnItemClickListener(position -> {
                    // position indexes the same response list that was passed to setPages, so the
                    // tap and the page refer to the same slide.
                    GameDetailsLIActivity.startSelf(getAttachActivity(), response.get(position).getGid());
                }).setCanLoop(response.size() > 1);
            }
        });
    }

    private ImageView ivMore;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game;
    }


    /**
     * Routes the views registered in initView and those bound in the layout. tv_rank opens
     * RankActivity with no extras, while tv_more opens it through startSelf with 1 and this
     * fragment's edition. Some targets go through Util.skipWithLogin and others through Util.skip.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_more:
                Intent intent = new Intent(getContext(), GameActivity.class);
                // GameActivity receives the edition as an Integer extra, unlike the String edition
                // extras used elsewhere in this fragment.
                intent.putExtra("edition", Integer.valueOf(edition));
                startActivity(intent);
                break;
            case R.id.tv_rank:
                Util.skip(getContext(), RankActivity.class);
                break;
            case R.id.tv_video:
                Util.skip(getContext(), VideoActivity.class);
                break;
            case R.id.tv_vip:
                Util.skipWithLogin(getContext(), PayVipActivity.class);
                break;
            case R.id.tv_task:
                Util.skipWithLogin(getContext(), TaskActivity.class);

                break;
            case R.id.tv_daily:
                Util.skipWithLogin(getContext(), SignInActivity.class);
                break;
            case R.id.tv_book:
                Util.skip(getContext(), BookGameActivity.class);
                break;
            case R.id.tv_648:
                Util.skip(getAttachActivity(), Web648Activity.class);
                break;
            case R.id.tv_more:
                RankActivity.startSelf(getContext(), 1, edition);
                break;
            case R.id.iv_search:
                Util.skip(getAttachActivity(), LookUpActivity.class);
                break;
            case R.id.iv_download:
                Util.skip(getAttachActivity(), GameDownloadActivity.class);
                break;
            case R.id.iv_invite:
                Util.skipWithLogin(getAttachActivity(), InviteActivity.class);
                break;
            case R.id.iv_butie:
                // The binding's data is null until the first main response, and the subsidy URL is
                // read from that stored response.
                if (mBinding.getData() != null) {
                    Util.openWeb(getAttachActivity(), "百亿补贴", mBinding.getData().getButie().getUrl());
                }
                break;
            case R.id.tv_coin:
                // EventActivity is opened with the String extra type "1" and the int extra tab 1.
                Intent intent1 = new Intent(getAttachActivity(), EventActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("tab", 1);
                startActivity(intent1);
                break;
            case R.id.tv_deal:
                Util.skip(getContext(), DealActivity.class);
                break;
            case R.id.tv_open_server:
                Util.skip(getContext(), OpenServer.class);
            default:
                break;
        }
    }


    /**
     * Called from initData and again from every onResume, so the coupon strip is refreshed each
     * time the fragment becomes visible. The strip is shown only when at least two coupons exist,
     * and only the first two amounts are displayed.
     */
    private void getCouponList() {

        NetWork.getInstance().getMainCoupon(new OkHttpClientManager.ResultCallback<MainCouponResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final MainCouponResult response) {
                Djqdatas.clear();
                if (response == null || response.getLists() == null || response.getLists().size() <= 0) {
                    re_djq.setVisibility(View.GONE);
                } else {
                    Djqdatas.addAll(response.getLists());
                    re_djq.setVisibility(View.VISIBLE);
                    for (int i = 0; i < response.getLists().size(); i++) {
                        // Every coupon_money must parse as a double; Double.parseDouble throws
                        // NumberFormatException otherwise, which ends the callback before the
                        // amounts are shown.
                        Double.parseDouble(response.getLists().get(i).getCoupon_money());
                    }
                    if (response.getLists().size() < 2) {
                        re_djq.setVisibility(View.GONE);
                    } else {
                        re_djq.setVisibility(View.VISIBLE);
                        // The amount is followed by one unit character, and the spans rely on that
                        // single trailing character. For "5元" (length 2), size 35 covers 0..1 and
                        // size 30 covers 1..2. AbsoluteSizeSpan without the dip flag measures
                        // these sizes in pixels.
                        String moneyText1 = response.getLists().get(0).getCoupon_money() + "元";
                        String moneyText2 = response.getLists().get(1).getCoupon_money() + "元";
                        SpannableStringBuilder builder1 = new SpannableStringBuilder(moneyText1);
                        AbsoluteSizeSpan bigSpan1 = new AbsoluteSizeSpan(35);
                        builder1.setSpan(bigSpan1, 0, (moneyText1.length() - 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan smallSpan1 = new AbsoluteSizeSpan(30);
                        builder1.setSpan(smallSpan1, (moneyText1.length() - 1), moneyText1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        coupon_number1.setText(builder1);
                        SpannableStringBuilder builder2 = new SpannableStringBuilder(moneyText2);
                        AbsoluteSizeSpan bigSpan2 = new AbsoluteSizeSpan(35);
                        builder2.setSpan(bigSpan2, 0, (moneyText2.length() - 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        AbsoluteSizeSpan smallSpan2 = new AbsoluteSizeSpan(30);
                        builder2.setSpan(smallSpan2, (moneyText2.length() - 1), moneyText2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        coupon_number2.setText(builder2);


                    }
                }
            }
        });
    }


    /**
     * Inner, non-static adapter for the collections after the first three. Each row loads its
     * image with rounded corners of radius 30 and sets the title and abstract text.
     */
    class CollectionAdapter extends BaseQuickAdapter<MainDataResult.HejiBean, BaseViewHolder> {

        public CollectionAdapter(List<MainDataResult.HejiBean> data) {
            super(R.layout.collection_sum_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainDataResult.HejiBean item) {
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(30));
            helper.setText(R.id.collection_name, item.getPost_title());
            ImageView head = helper.getView(R.id.image);

            // Glide is scoped to the item view, so the load follows that view's lifecycle rather
            // than the fragment's.
            Glide.with(head).load(item.getPic1()).apply(options).into(head);
            helper.setText(R.id.tips, item.getAbstracttitle());

        }
    }

    /**
     * Inner adapter for the video carousel. Each item shows the game icon, formatted name,
     * optional suffix, type text and a player set up with the video URL and cover image.
     */
    class ListVideoAdapter extends BaseQuickAdapter<MainDataResult.VideolistBean, BaseViewHolder> {

        public ListVideoAdapter(List<MainDataResult.VideolistBean> data) {
            super(R.layout.main_video_item, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, MainDataResult.VideolistBean item) {

            ImageView gameIcon = helper.getView(R.id.game_icon);
            // R.mipmap.no_png is shown when the icon fails to load.
            Glide.with(getActivity()).load(item.getGameicon()).error(R.mipmap.no_png).into(gameIcon);
            // The suffix view stays visible only when Util.getGameSuffix returns a non-empty
            // string and is set to GONE otherwise.
            helper.setText(R.id.game_name, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
            helper.setText(R.id.game_said, item.getGametype());
            WancmsStandardPlayer videoPlayer = helper.getView(R.id.video_player);
            new LayoutInflater(getAttachActivity()) {
                @Override
                public LayoutInflater cloneInContext(Context newContext) {
                    return null;
                }
            };
            videoPlayer.setUp(item.getUrl(), item.getVideo_pic());

        }

    }

    /**
     * Reloads coupons on every resume, so the strip reflects any coupons claimed while the
     * fragment was away.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCouponList();
    }


    /**
     * GSYVideoManager.onPause pauses the current video, and releaseAllVideos frees every player,
     * so carousel playback stops when the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        GSYVideoManager.releaseAllVideos();
    }
}
