/*
 * Shows one game's details screen and drives its download, booking, sharing and comment actions.
 * onCreate reads the game id from the intent and calls initView, which wires the views, syncs the
 * tabs with a five-page ViewPager and starts initData. The network response fills mGameDetail,
 * binds the header, builds the pages and refreshes the download button. Until that response
 * arrives mGameDetail is null, and the methods that need it return early. The download button's
 * label text acts as the download state: updateProgress writes it, and onClickDownload and
 * doNeedPermissionAction read it back to choose pause, open, start, resume or install.
 */
package com.aldarel.gamebox.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityGameDetailBinding;
import com.aldarel.gamebox.dialog.GameCouponDialog;
import com.aldarel.gamebox.dialog.ShareDialog;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.ApkModel;
import com.aldarel.gamebox.domain.CouponBean;
import com.aldarel.gamebox.domain.GameDetail;
import com.aldarel.gamebox.domain.NewDownloadBean;
import com.aldarel.gamebox.domain.WriteCommentResult;
import com.aldarel.gamebox.fragment.CommentsFragment;
import com.aldarel.gamebox.fragment.GameDealFragment;
import com.aldarel.gamebox.fragment.GameDetailsNewServerFragment;
import com.aldarel.gamebox.fragment.JianjieFragment;
import com.aldarel.gamebox.fragment.WelfareFragment;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.receiver.AppInstallReceiver;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.CalendarReminderUtils;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.WancmsStandardPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * 游戏详情页
 */
public class GameDetailsLIActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Header views for the cover image, star rating, number of ratings and average score, filled
     * in the details response.
     */
    private ImageView top_img;
    private AppCompatRatingBar ratingbar;
    private TextView comment_number;
    private TextView game_score;

    private RecyclerView djq_list;
    private DjqAdapter adapter;
    /**
     * Backing list handed to the coupon adapter; the adapter reads this same list instance.
     */
    private final List<CouponBean> datas = new ArrayList<>();

    private RelativeLayout headlayout;
    private RelativeLayout mLayoutDownload;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private TextView mTextViewDownload;
    private ProgressBar mProgressDownload;
    private TextView mTvGameName;
    private TextView mTvdescribe;
    private Toolbar toolbar;
    private ImageView imageView;
    private ImageView simpleDraweeView;
    private ImageView gamedetail_bakcground;

    /**
     * Five tab labels with one slider view under each, looked up in initView.
     */
    private TextView tv1, tv2, tv3, tv4,tv5;
    private View v_slider1, v_slider2, v_slider3, v_slider4, v_slider5;
    /**
     * Left edge of the first tab label, captured once after the first layout pass, because getLeft
     * returns 0 before layout.
     */
    private int tv1Left;
    private ViewPager vpGameDetails;


    /**
     * Pages in tab order: intro, welfare, new servers, comments, deals. initTab attaches the
     * comment badge to tab 3 and the deal badge to tab 4, and the isDeal jump goes to index 4, so
     * the order here must match those indices.
     */
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;

    /**
     * Null until the first successful details response; every later read of game data hangs off
     * this field.
     */
    private GameDetail mGameDetail;



    /**
     * Name, notice and first picture of the game, kept from the response for the share dialog and
     * the comment screen.
     */
    private String gamename = null;
    private String notice = "";
    private String imgl;

    private ImageView iv_write;//评论
    /**
     * Starts as the intent's id and is replaced by the server's id in the response. It is also the
     * key of this game's OkDownload task.
     */
    private String gid;

    private TextView mTvCommentsNum;//评论数
    private TextView mTvDealNum;//交易数
    private LinearLayout llBenefit;
    /**
     * True only when the launching intent carries a "book" extra; pushed into the binding in
     * onCreate.
     */
    private boolean booking = false;
    /**
     * True while the header is expanded. It makes the video pause once per collapse instead of on
     * every offset callback.
     */
    private boolean istop = true;//是否在toolbar上面

    private ActivityGameDetailBinding mBinding;
    private ImageView gamedetail_iv_download;
    private ImageView gamedetail_iv_share;

    private Context context;

    private TabLayout tab;
    private View navigation;

    /**
     * Starts the screen with only the game id, so booking stays false and the deal page is not
     * preselected.
     */
    public static void startSelf(Context context, String gameId) {
        Intent intent = new Intent(context, GameDetailsLIActivity.class);
        intent.putExtra("gid", gameId);
        context.startActivity(intent);
    }

    private WancmsStandardPlayer VideoView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView runs, because every findViewById call there needs
        // it.
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_detail);
        context = this;
        // gid must be read before initView, since initView ends by calling initData, which sends
        // gid to the server.
        gid = getIntent().getStringExtra("gid");
        LogUtils.e("康康gid:" + gid);
        initView();

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(false, 0f)
                .init();
        // A "book" value of "1" shows the booked label; any other non-null value shows the
        // open-booking label; a missing extra leaves booking false.
        if (getIntent().getStringExtra("book") != null) {
            booking = true;
            String bookText = getIntent().getStringExtra("book").equals("1") ? "预约\n成功" : "开启\n预约";
            mBinding.tvBook.setText(bookText);
        }
        mBinding.setBooking(booking);


    }

    private void initVideo() {
        // Loads the header picture from picheader, falling back to a bundled image on failure; it
        // runs only after mGameDetail is set.
        Glide.with(this).load(mGameDetail.getC().getPicheader()).error(R.mipmap.wancms_deal_default).into(top_img);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the download button on every return to the screen, for example after the
        // installer or the download list closes. It does nothing until the details have loaded.
        updateUIDownload();
    }

    private void initTab() {
        // Walks the tabs declared in the layout and gives each one a custom view. It copies the
        // tab's own text into it and keeps the badge view of tab 3 for the comment count and of
        // tab 4 for the deal count.
        tab = findViewById(R.id.tab);
        for (int i = 0; i < tab.getTabCount(); i++) {
            TabLayout.Tab tabAt = tab.getTabAt(i);

            tabAt.setCustomView(R.layout.layout_game_tab);
            TextView tv = tabAt.getCustomView().findViewById(R.id.tv);
            tv.setText(tabAt.getText());
            if (i==4){
                mTvDealNum = tabAt.getCustomView().findViewById(R.id.iv);
            } else if (i==3){
                mTvCommentsNum = tabAt.getCustomView().findViewById(R.id.iv);
            }

        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // A tap on a tab moves the pager; the pager listener below selects the matching
                // tab, so the two stay in step whichever one moves first.
                vpGameDetails.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initView() {
        top_img = findViewById(R.id.top_img);
        comment_number = findViewById(R.id.comment_number);
        //评分
        game_score = findViewById(R.id.game_score);
        ratingbar = findViewById(R.id.ratingbar);
        //底部下载
        mLayoutDownload = findViewById(R.id.layout_download);
        mLayoutDownload.setOnClickListener(this);
        headlayout = findViewById(R.id.head_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsingtoolbar);

        //下载进度
        mProgressDownload = findViewById(R.id.progress_download);
        // A scale of 10000 gives progress two decimal places of a percent; a fraction of 0.4567
        // becomes 4567.
        mProgressDownload.setMax(10000);
        mProgressDownload.setOnClickListener(this);
        mTextViewDownload = findViewById(R.id.text_download);
        mTextViewDownload.setOnClickListener(this);
        mTvGameName = findViewById(R.id.detail_game_name);
        mTvdescribe = findViewById(R.id.detail_game_describe);
        toolbar = findViewById(R.id.game_detail_toolbar);
        simpleDraweeView = findViewById(R.id.game_details_iv);

        imageView = findViewById(R.id.tv_back);
        iv_write = findViewById(R.id.gamedetail_iv_comment);
        iv_write.setOnClickListener(this);
        imageView.setOnClickListener(this);

        gamedetail_iv_share = findViewById(R.id.gamedetail_iv_share);
        gamedetail_iv_share.setOnClickListener(this);
        gamedetail_iv_download = findViewById(R.id.gamedetail_iv_download);
        gamedetail_iv_download.setOnClickListener(this);

        llBenefit = findViewById(R.id.ll_benefit);

        vpGameDetails = findViewById(R.id.vp_game_details);
        tv1 = findViewById(R.id.tv_1);
        tv2 = findViewById(R.id.tv_2);
        tv3 = findViewById(R.id.tv_3);
        tv4 = findViewById(R.id.tv_4);
        tv5 = findViewById(R.id.tv_5);
        v_slider1 = findViewById(R.id.v_slider_1);
        v_slider2 = findViewById(R.id.v_slider_2);
        v_slider3 = findViewById(R.id.v_slider_3);
        v_slider4 = findViewById(R.id.v_slider_4);
        v_slider5 = findViewById(R.id.v_slider_5);
        // Runs once after the first layout, then removes itself, so tv1Left holds the real
        // position rather than 0.
        tv1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tv1Left = tv1.getLeft();
                tv1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // initTab must run before the page listener can fire, because onPageSelected uses the tab
        // field it sets.
        initTab();

        vpGameDetails.setCurrentItem(0);
        // A limit of 4 keeps all five pages alive: the current one plus four others.
        vpGameDetails.setOffscreenPageLimit(4);
        vpGameDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

               tab.getTabAt(position).select();
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // The request is started here and may complete at any time, so the offset listener below
        // checks mGameDetail for null before using it.
        initData();


        appBarLayout = findViewById(R.id.game_detail_appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The toolbar counts as shown once the bar has scrolled up by two thirds of the
                // header height. For a 600 px header that means an offset of -400 or less. In that
                // state the title is set and the icons turn black for the light toolbar; otherwise
                // the title is cleared and the icons are white over the image.
                if (verticalOffset <= -headlayout.getHeight() / 1.5) {
                    //toolbar 显示时
                    if (mGameDetail != null && mGameDetail.getC() != null) {
                        collapsingToolbarLayout.setTitle(Util.formatGameName2(mGameDetail.getC().getGamename()));
                    }
                    gamedetail_iv_download.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                    imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#000000")));
                    // Pauses the video only on the move from expanded to collapsed and only when
                    // the game reports a video value of 1 or more. Scrolling back down resets
                    // istop so the next collapse pauses again.
                    if (istop && mGameDetail != null && mGameDetail.getC() != null && mGameDetail.getC().getVideo()>=1){
                        GSYVideoManager.onPause();
                        istop = false;
                    }
                } else {
                    collapsingToolbarLayout.setTitle("");
                    gamedetail_iv_download.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                    imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                    if (!istop){
                        istop = true;
                    }
                }
            }
        });

    }

    private void initData() {
        // Requests the details with the game id plus the device's imei and phone type. Errors are
        // ignored, and a null body or a null game section only shows a toast.
        NetWork.getInstance()
                .getGameDetailsUrl(
                        gid,
                        MyApplication.imei,
                        MyApplication.phoneType,
                        new OkHttpClientManager.ResultCallback<GameDetail>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(GameDetail response) {
                                if (response == null || response.getC() == null) {
                                    Toast.makeText(context, "获取游戏信息失败", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Stored first because initVideo and updateUIDownload, called
                                // further down, read mGameDetail.
                                mGameDetail = response;
                                mBinding.setData(response.getC());
                                setSupportActionBar(toolbar);
                                gamename = response.getC().getGamename();
                                mTvGameName.setText(Util.formatGameName2(gamename));
                                mBinding.tvSuffix.setText(Util.getGameSuffix(gamename));
                                mBinding.tvSuffix.setVisibility(Util.getGameSuffix(gamename).length() > 0 ? View.VISIBLE : View.GONE);

                                notice = response.getC().getGamenotice();
                                imgl = response.getC().getPic1();
                                // From here on the page fragments, the share link and the download
                                // task key all use the server's id as text.
                                gid = response.getC().getId() + "";

                                initVideo();

                                comment_number.setText(response.getC().getScorenumbertotal() + "次评分");
                                game_score.setText(response.getC().getScoreavg() + "");
                                // The average is halved for the five-star bar, so an average of 8
                                // shows as 4 stars.
                                ratingbar.setRating(response.getC().getScoreavg() / 2.0F);

                                //判断交易数量
                                if (response.getC().getDealnum() == 0) {
                                    mTvDealNum.setVisibility(View.GONE);
                                } else {
                                    mTvDealNum.setVisibility(View.VISIBLE);
                                    mTvDealNum.setText(response.getC().getDealnum() + "");
                                }
                                //判断评论数量
                                if (response.getC().getCommentsnum() == 0) {
                                    mTvCommentsNum.setVisibility(View.GONE);

                                } else {
                                    mTvCommentsNum.setVisibility(View.VISIBLE);
                                }

                                if (response.getC().getTypeword() != null) {
                                    response.getC().getTypeword();
                                }
                                mTvdescribe.setText(response.getC().getGametype1() + " · " + response.getC().getGamesize());

                                // A failing icon load is swallowed so the remaining setup (pages,
                                // benefit tags, download state) still runs.
                                try {

                                    Glide.with(context).load(Uri.parse(mGameDetail.getC().getPic1())).into(simpleDraweeView);
                                } catch (Exception e) {

                                }

                                // CommentsFragment receives a reference to jump; the comment on
                                // jump explains why that call goes through the host.
                                mFragments = new ArrayList<>();
                                mFragments.add(JianjieFragment.getInstance(gid));
                                mFragments.add(WelfareFragment.newInstance(gid,gamename));
                                mFragments.add(GameDetailsNewServerFragment.getInstance(gid));
                                mFragments.add(CommentsFragment.getInstance(gid, GameDetailsLIActivity.this::jump, gamename));
                                mFragments.add(GameDealFragment.getInstance(gamename));


                                // Returns the prebuilt instances by position; the count follows
                                // mFragments, so adding a page here also needs a matching tab in
                                // the layout.
                                mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                                    @Override
                                    public Fragment getItem(int position) {
                                        return mFragments.get(position);
                                    }

                                    @Override
                                    public int getCount() {
                                        return mFragments.size();
                                    }

                                    @Override
                                    public Object instantiateItem(ViewGroup container, int position) {
                                        LogUtils.e("实例化fragment"+position);
                                        return super.instantiateItem(container, position);
                                    }
                                };
                                vpGameDetails.setAdapter(mAdapter);

                                //福利列表初始化，最多展示3个
                                if (mGameDetail.getC().getFuli() != null) {
                                    List<String> fuli = mGameDetail.getC().getFuli();
                                    int index = (fuli.size() > 3 ? 3 : fuli.size());
                                    for (int i = 0; i < index; i++) {
                                        addBenefitWord(i, fuli.get(i), llBenefit);
                                    }
                                }
                                // Posted sticky so subscribers that register after this moment
                                // still receive the latest detail.
                                EventBus.getDefault().postSticky(response);
                                // The first call to updateUIDownload that can do anything, since
                                // mGameDetail was only just set.
                                updateUIDownload();

                                //需要时直接跳到交易页
                                if (getIntent().getBooleanExtra("isDeal",false)){
                                    vpGameDetails.setCurrentItem(4);
                                }
                            }
                        }
                );
    }

    private void addBenefitWord(int position, String word, ViewGroup parent) {
        // The view is inflated without a parent. addView then gives it the LinearLayout's default
        // params, which is why the cast and the margin change come after addView.
        TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.benefit_word, null).findViewById(R.id.tv);

        tv.setText(word);
        int benefitWrodBg;
        // Cycles through three background and text-colour pairs by position: 0, 1, 2, 0, ... The
        // default branch is reached only for a negative position.
        switch (position % 3) {
            case 0:
                benefitWrodBg = R.drawable.benefit_bg_ios_1;
                tv.setTextColor(0xff21abff);
                break;
            case 1:
                benefitWrodBg = R.drawable.benefit_bg_ios_2;
                tv.setTextColor(0xff2eac93);
                break;
            case 2:
                benefitWrodBg = R.drawable.benefit_bg_ios_3;
                tv.setTextColor(0xffaf95e4);
                break;
            default:
                benefitWrodBg = R.drawable.benefit_bg_primary;
        }
        tv.setBackgroundResource(benefitWrodBg);
        parent.addView(tv);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();
        // The 10 px right margin spaces the tags apart; the value is raw pixels, not dp.
        lp.rightMargin = 10;
        tv.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        // Handles every clickable view on the screen by id. Several ids share the download branch,
        // so a tap on the label, the bar or the whole layout does the same thing.
        switch (view.getId()) {
            case R.id.gamedetail_iv_comment:
                //评论点击
                if (MyApplication.isLogined) {//判断登陆
                    Intent intent = new Intent(this, SendCommentActivity.class);
                    intent.putExtra("gid", gid);
                    intent.putExtra("gamename", gamename);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case R.id.tv_back:
                finish();

                break;
            case R.id.gamedetail_iv_share:

                //分享
                if(MyApplication.isLogined ) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.setTitle(gamename)
                            .setDescribe(notice)
                            .setImgUrl(imgl)
                            .setUrl(HttpUrl.URL_RELEASE + "welcome/jump?gid=" + gid + "&ag=" + APPUtil.getAgentId(context) + "&username=" + MyApplication.username)
                            .show();
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.gamedetail_iv_download:
                startActivity(new Intent(this, GameDownloadActivity.class));
                break;
            case R.id.text_download:
            case R.id.layout_download:
            case R.id.progress_download:
                // A download needs a login and the phone-state and storage permissions.
                // onClickDownload runs at once when all are held, or from the grant callback after
                // a request.
                if (MyApplication.isLogined) {
                    String[] permissions = new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    };
                    if (XXPermissions.isHasPermission(this,permissions)) {
                        onClickDownload();
                    }else {
                        XXPermissions.with(this)
                                .permission(permissions)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> granted, boolean all) {
                                        onClickDownload();
                                    }

                                    @Override
                                    public void noPermission(List<String> denied, boolean quick) {
                                        Toast.makeText(context, "请授予盒子必要权限", Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
            case R.id.ll_vip_coupon:
                // The coupon dialogs need a game id; the VIP coupon row passes an extra true flag
                // to the same dialog.
                if (!TextUtils.isEmpty(gid)) {
                    new GameCouponDialog(this, gid,true).show();
                }
                break;
            case R.id.ll_coupon:
                if (!TextUtils.isEmpty(gid)) {
                    new GameCouponDialog(this, gid).show();
                }
                break;
            case R.id.tv_book:
                if (MyApplication.isLogined) {
                    bookGame();
                }else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Cheackpermission returns false while it asks for calendar access. Its grant callback calls
     * bookGame again, which re-checks and then sends the request. The server message is always
     * shown; on code "1" the label changes and a calendar event is added with the game's name and
     * its new-game value.
     */
    private void bookGame() {
        if (Cheackpermission()) {
            NetWork.getInstance().bookingGame(gid, new OkHttpClientManager.ResultCallback<ABResult>() {
                @Override
                public void onError(Request request, Exception e) {

                }

                @Override
                public void onResponse(ABResult response) {
                    if (response == null) {
                        return;
                    }
                    Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                    if ("1".equals(response.getA())) {
                        mBinding.tvBook.setText("预约\n成功");
                        CalendarReminderUtils.addCalendarEvent(GameDetailsLIActivity.this, mGameDetail.getC().getGamename(), "预约游戏上线提醒", mGameDetail.getC().getNewgame());
                    }
                }
            });

        }
    }

    /**
     * Returns true only if both calendar permissions are already held; otherwise it starts the
     * request and returns false.
     */
    private boolean Cheackpermission() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR
        };
        if(!XXPermissions.isHasPermission(this,permissions)) {
            XXPermissions.with(this)
                    .permission(permissions)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            bookGame();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            Toast.makeText(GameDetailsLIActivity.this, "请开启日历权限让助手更好运行", Toast.LENGTH_SHORT).show();
                        }
                    });
            return false;
        }else {
            return true;
        }
    }

    /**
     * Posts a plain comment for this game. Empty text only shows a toast. The request runs on a
     * background thread, and the server's message is shown on the main thread.
     */
    private void sendComments(final String text) {

        if ("".equals(text)) {
            Util.toast(this, "文章内容不能为空");
            return;
        }

        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... params) {

                //普通发帖请求
                return GetDataImpl.getInstance(context).sendCommentUrl(gid, "0", text);
            }

            @Override
            protected void onPostExecute(WriteCommentResult abcResult) {
                super.onPostExecute(abcResult);
                if (abcResult == null) {
                    return;
                }

                Util.toast(context, abcResult.getB());
            }
        }.execute();
    }

    //更新下载按钮状态
    private void updateUIDownload() {
        // A saved task for gid decides the label through updateProgress. A running task gets a new
        // listener, because listeners from an earlier visit update that visit's views. With no
        // task, the label is open or download depending on whether the package is installed.
        if (mGameDetail != null) {
            DownloadTask task = OkDownload.getInstance().getTask(gid);
            if (task != null) {
                updateProgress(task.progress);
                if (task.progress.status == Progress.LOADING) {//正在下载则重新注册监听
                    task.register(new GameDownloadListener(gid));
                }
            } else {
                if (APPUtil.isAPPInstalled(this, mGameDetail.getC().getApkname())) {
                    mTextViewDownload.setText("打开");
                } else {
                    // A full bar is the normal look of an idle download button, since the bar sits
                    // behind the label.
                    mProgressDownload.setProgress(10000);
                    mTextViewDownload.setText("下载");
                }
            }
        }
    }


    private void updateProgress(Progress progress) {

        // extra1 holds the ApkModel saved by startDownload; only the FINISH case reads it, for the
        // package name.
        ApkModel apk = (ApkModel) progress.extra1;
        mProgressDownload.setProgress((int) (progress.fraction * 10000));
        switch (progress.status) {
            case Progress.PAUSE:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.NONE:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.ERROR:
                mTextViewDownload.setText("继续下载");
                break;
            case Progress.WAITING:
                mTextViewDownload.setText("等待");
                break;
            case Progress.LOADING:
                // Shows the fraction as a percent with two decimals; 0.4567 becomes "已下载45.67%".
                mTextViewDownload.setText(String.format("已下载%.2f%%", progress.fraction * 100));
                break;
            case Progress.FINISH:
                // A finished task shows open if the package is installed and install if the apk
                // file is still there. If neither holds, the task is removed and the label goes
                // back to download, so the next tap downloads again.
                if (APPUtil.isAPPInstalled(this, apk.packagename)) {
                    mTextViewDownload.setText("打开");
                } else if (APPUtil.isApkFileExit(progress.filePath)) {
                    mTextViewDownload.setText("安装");
                } else {
                    OkDownload.getInstance().removeTask(gid);
                    mTextViewDownload.setText("下载");
                }
                break;
        }
    }


    private void onClickDownload() {
        if (mGameDetail != null) {
            // The label is read as the state. A downloading or waiting label pauses the task and a
            // "打开" label launches the app; the remaining labels are handled in
            // doNeedPermissionAction.
            String btnStatus = mTextViewDownload.getText().toString();
            if (btnStatus.contains("已下载") || btnStatus.equals("等待")) {
                OkDownload.getInstance().getTask(gid).pause();
            }else if (btnStatus.equals("打开")){
                try {
                    APPUtil.openOtherApp(this,mGameDetail.getC().getApkname());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            doNeedPermissionAction(btnStatus);
        }
    }

    /**
     * Handles the labels "下载", "继续下载" and "安装". A label handled in onClickDownload matches none of
     * these, so each tap does one thing.
     */
    private void doNeedPermissionAction(String btnStatus) {

            if (btnStatus.equals("下载")) {
                startDownload();
            } else if (btnStatus.equals("继续下载")) {
                OkDownload.getInstance().getTask(gid).register(new GameDownloadListener(gid)).start();
            } else if (btnStatus.equals("安装")) {
                // 安装应用需要未知来源权限
                boolean haveInstallPermission;
                // From API 26 the user must allow this app to install packages; on older versions
                // no such check exists.
                if(Build.VERSION.SDK_INT >= 26){
                    haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                    //8.0 以下无需该权限
                }else {
                    haveInstallPermission = true;
                }
                if(haveInstallPermission){
                    DownloadTask task = OkDownload.getInstance().getTask(gid);
                    // Stores the task and game id in AppInstallReceiver's static fields before
                    // launching the installer, so the receiver can tie the install to this
                    // download.
                    AppInstallReceiver.downloadTask = OkDownload.getInstance().getTask(gid);
                    AppInstallReceiver.gid = gid;

                    APPUtil.installApk(this, new File(task.progress.filePath));
                }else{
                    Toast.makeText(context, "请授予盒子安装未知来源应用的权限", Toast.LENGTH_SHORT).show();
                    //请求安装未知应用来源的权限
                    Uri packageURI = Uri.parse("package:" + "com.aldarel.gamebox");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                    startActivityForResult(intent,10086);
                }
            }
    }
    private void startDownload() {

        // Does nothing before the details have loaded, because the request and the ApkModel both
        // use the game data.
        if (mGameDetail == null) {
            return;
        }
              Toast.makeText(context, "正为主人准备专属安装包哦~稍后将自动下载~", Toast.LENGTH_LONG).show();

        // The three download controls stay unclickable until either callback returns, so repeated
        // taps can't send duplicate link requests.
        mProgressDownload.setClickable(false);
        mTextViewDownload.setClickable(false);
        mLayoutDownload.setClickable(false);

        NetWork.getInstance().requestDownLoadUriNew("" + mGameDetail.getC().getId(), APPUtil.getAgentId(context), new OkHttpClientManager.ResultCallback<NewDownloadBean>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
                LogUtils.e("---------------DownLoadError-----------------");
                Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                mProgressDownload.setClickable(true);
                mTextViewDownload.setClickable(true);
                mLayoutDownload.setClickable(true);
            }
            @Override
            public void onResponse(NewDownloadBean response) {
                mProgressDownload.setClickable(true);
                mTextViewDownload.setClickable(true);
                mLayoutDownload.setClickable(true);
                if (response == null)
                    return;
                // A negative status code means the server refused; its message is shown and no
                // download starts.
                if (Integer.parseInt(response.getA()) < 0) {
                    Toast.makeText(context, response.getB(), Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    String linkUrl = response.getC();
                    // Only a link starting with "http" is accepted; anything else gets the
                    // network-error toast.
                    if (response.getC() == null || !linkUrl.startsWith("http")) {
                        Toast.makeText(context, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (linkUrl != null) {//下载应用
                        ApkModel model = new ApkModel();
                        model.id = mGameDetail.getC().getId() + "";
                        model.name = mGameDetail.getC().getGamename();
                        model.packagename = mGameDetail.getC().getApkname();
                        model.iconUrl = mGameDetail.getC().getPic1();
                        model.url = linkUrl;
                        GetRequest<File> request = OkGo.get(model.url);
                        // Creates the task under the key gid, the same key updateUIDownload and
                        // the click handlers look up. It stores the ApkModel and gid as extras,
                        // saves the task, attaches a listener and starts it.
                        OkDownload.request(gid, request)
                                .priority(model.priority)
                                .extra1(model)
                                .extra2(gid)
                                .save()
                                .register(new GameDownloadListener(gid))
                                .start();
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Releases every video player when leaving by back; onDestroy does the same for any other
        // way out.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback whenever the screen leaves the foreground.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        // Releases the status bar settings applied in onCreate.
        ImmersionBar.with(this).destroy();
    }

    /**
     * An inner class, so each callback updates this activity's download label and bar. On finish
     * it also records the task for AppInstallReceiver and opens the installer without a tap.
     */
    private class GameDownloadListener extends DownloadListener {

        public GameDownloadListener(Object tag) {
            super(tag);
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            updateProgress(progress);
        }

        @Override
        public void onError(Progress progress) {
            if (progress.exception != null)
                progress.exception.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Runs updateProgress first so the label already shows open or install when the
            // installer comes up.
            updateProgress(progress);

            AppInstallReceiver.downloadTask = OkDownload.getInstance().getTask(gid);
            AppInstallReceiver.gid = gid;
            APPUtil.installApk(GameDetailsLIActivity.this, new File(progress.filePath));
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    /**
     * Shows each coupon's amount, minimum spend and remaining count, using the discount_item3
     * layout.
     */
    class DjqAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

        public DjqAdapter(List<CouponBean> data) {
            super(R.layout.discount_item3, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CouponBean item) {
            helper.setText(R.id.coupon_number, "￥" + item.getCoupon_money());
            helper.setText(R.id.need_number, "满" + item.getPay_money()+"可用");

            helper.setText(R.id.time, "剩余" + item.getRemain_number()+"份");

        }
    }

    /**
     * Opens the game's questions. The comments page calls it through its host, so a page that the
     * system restores after a recreation reaches the new screen.
     */
    public void jump() {
        // Does nothing until the details have loaded. The detail is posted sticky before the
        // question screen opens, so that screen can read it after it starts.
        if (mGameDetail == null){
            return;
        }
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("gid", gid);
        EventBus.getDefault().postSticky(mGameDetail);
        startActivity(intent);
    }

    /**
     * A single-method callback whose signature matches jump.
     */
    public interface CommentAnswer {
        void jump();
    }

    /**
     * Turns raw app bar offsets into three states and reports only changes. With a total scroll
     * range of 500, an offset of 0 is EXPANDED, -500 is COLLAPSED and -200 is IDLE. The start
     * state is IDLE, so the first partial offset reports nothing.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        private State mCurrentState = State.IDLE;

        /**
         * Declared final so subclasses can only react to state changes, not to raw offsets.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

}
