/*
 * Shows one trade listing for a game account: the model code passed to startSelf sets the screen
 * state, then request fetches the deal by id and fills the deal, game, benefit and similar-listing
 * sections from the response. Model codes 10 and 20 show the public bottom bar with the buy
 * button. Codes 0 to 5 show the owner bar, indexing parallel arrays for the status label, its
 * colour, and which of the modify, off-shelf and how-to-use links appear. Fields written by
 * showDealData and showGameData (deal id, picture, price, nominee buyer, game id) are later read
 * by onClick to build the purchase intent. Tapping a similar listing switches the model to public
 * selling, replaces mID and calls request again on the same screen, while a purchase started with
 * request code 200 closes this screen on return.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.DealDetail;
import com.aldarel.gamebox.fragment.DialogDealHowtouse;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.List;

import okhttp3.Request;

/**
 * 商品详情
 */
public class DealDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Owner-side model codes 0 to 5 double as indexes into the titles, colors and visibility
     * arrays built in initViews, so their values and order must match those arrays' entries.
     */
    public static final int DD_MINE_OFFSHELF = 0;
    public static final int DD_MINE_EXAMINE_FAIL = 1;
    public static final int DD_MINE_EXAMINE = 2;
    public static final int DD_MINE_SELLING = 3;
    public static final int DD_MINE_SELLOUT = 4;
    public static final int DD_MINE_BUY = 5;
    /**
     * Public-view codes sit outside 0 to 5, so they never reach the array lookups; 20 is also the
     * default when the intent carries no model.
     */
    public static final int DD_ALL_SELLING = 10;
    public static final int DD_ALL_SELLOUT = 20;

    /**
     * Intent extra keys written by startSelf and read back in onCreate.
     */
    private static final String ID = "id";
    private static final String MODEL = "model";

    private TextView activityTitle;
    private ImageView imageLeft;
    private TextView tvSuffix;
    private ImageView gameImage;
    private TextView infoTitle;
    private TextView gameName;
    private TextView gameSize;
    private TextView gameType;
    private TextView deviceType;
    private TextView gameDownload;
    private TextView putAwayTime;
    private TextView number;
    private TextView zone;
    private TextView price;
    private TextView infoContent;
    private LinearLayout container;
    private LinearLayout ll_benefit;
    private LinearLayout li_commodity;
    private RelativeLayout commodity1, commodity2;
    private TextView similar_commodity;
    private TextView textViewDayHint;

    private TextView textViewModelDes;
    /**
     * Model A is the public bar with the buy button and model B the owner bar with status and
     * action links; initViews shows one or the other for every known model code.
     */
    private ConstraintLayout mLayoutModelA;
    private ConstraintLayout mLayoutModelB;

    private Button btnBuy;

    private TextView textViewStatus;
    private TextView textViewModify;
    private TextView textViewOffshelf;
    private TextView textViewHowtouse;

    private LinearLayout llModify;
    private LinearLayout llOffshelf;
    private LinearLayout llHowtouse;

    // 上下架原因、转让对象
    private TextView tv_check_error_info, tv_nominee_buyer_info;

    // 详情界面展示的类型
    private int mModel;

    public boolean available = false;
    private String gameId;
    /**
     * Deal id sent with each detail and off-shelf request; a similar-listing tap overwrites it
     * before requesting again.
     */
    private String mID;
    /**
     * Username of the buyer the seller designated: empty means anyone may buy, and null means no
     * response has arrived yet, in which case a buy tap does nothing.
     */
    private String mDeal_nominee_buyer;
    /**
     * These are copied from the latest response by showDealData and showGameData and passed as
     * extras to DealPayActivity; all stay null until the first response arrives.
     */
    private String mGameName;
    private String mDealId;
    private String mDealPic;
    private String mDealTitle;
    private String mDealDesc;
    private String mDealPrice;

    /**
     * Launches the screen for a deal id and one of the DD_ model codes, which decides the bottom
     * bar and available actions.
     */
    public static void startSelf(Context context, String id, int model) {
        Intent intent = new Intent(context, DealDetailActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        APPUtil.settoolbar(getWindow(), this);

        Intent intent = getIntent();
        mID = intent.getStringExtra(ID);
        // A missing model falls back to the public sold-out view, where the buy button gets no
        // click listener.
        mModel = intent.getIntExtra(MODEL, DD_ALL_SELLOUT);
        initViews();
    }

    private void initViews() {
        tvSuffix = findViewById(R.id.tv_suffix);
        ll_benefit = (LinearLayout) findViewById(R.id.ll_benefit);
        li_commodity = findViewById(R.id.li_commodity);
        commodity1 = findViewById(R.id.commodity1);
        commodity2 = findViewById(R.id.commodity2);
        similar_commodity = findViewById(R.id.similar_commodity);
        activityTitle = (TextView) findViewById(R.id.toolbar_title);
        activityTitle.setText("商品详情");
        imageLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        container = (LinearLayout) findViewById(R.id.container_image_show);
        gameImage = (ImageView) findViewById(R.id.image_game);
        gameName = (TextView) findViewById(R.id.text_game_name);
        gameSize = (TextView) findViewById(R.id.text_game_size);
        gameType = (TextView) findViewById(R.id.text_game_type);
        deviceType = (TextView) findViewById(R.id.text_device_type);
        gameDownload = (TextView) findViewById(R.id.cbv_game_download);
        gameDownload.setOnClickListener(this);

        putAwayTime = (TextView) findViewById(R.id.text_putaway_time);
        number = (TextView) findViewById(R.id.text_number_content);
        zone = (TextView) findViewById(R.id.text_zone_content);
        price = (TextView) findViewById(R.id.text_price);

        infoTitle = (TextView) findViewById(R.id.text_info_title);
        infoContent = (TextView) findViewById(R.id.text_info_content);
        textViewDayHint = (TextView) findViewById(R.id.text_day_hint);

        textViewModelDes = (TextView) findViewById(R.id.text_model_des);
        mLayoutModelA = (ConstraintLayout) findViewById(R.id.bottom_zone_model_a);
        mLayoutModelB = (ConstraintLayout) findViewById(R.id.bottom_zone_model_b);

        // 轉讓對象信息
        tv_check_error_info = (TextView) findViewById(R.id.tv_check_error_info);
        tv_nominee_buyer_info = (TextView) findViewById(R.id.tv_nominee_buyer_info);

        btnBuy = (Button) findViewById(R.id.btn_buy);

        textViewStatus = (TextView) findViewById(R.id.text_status);
        textViewModify = (TextView) findViewById(R.id.text_modify);
        textViewOffshelf = (TextView) findViewById(R.id.text_offshelf);
        textViewHowtouse = (TextView) findViewById(R.id.text_howtouse);

        textViewModify.setOnClickListener(this);
        textViewOffshelf.setOnClickListener(this);
        textViewHowtouse.setOnClickListener(this);

        llModify = (LinearLayout) findViewById(R.id.ll_modify);
        llOffshelf = (LinearLayout) findViewById(R.id.ll_offshelf);
        llHowtouse = (LinearLayout) findViewById(R.id.ll_howtouse);

        // The arrays below are parallel and indexed by the owner model code 0 to 5; for example
        // code 2 (under review) shows title entry 2 in color_text_1 with modify and off-shelf
        // visible and how-to-use hidden, while code 5 (bought) shows only how-to-use.
        final String[] titles = {
                "已下架",
                "审核未通过",
                "审核中",
                "出售中",
                "已出售",
                "已购买",
        };
        final int colors[] = {
                R.color.color_text_3,
                R.color.common_red,
                R.color.color_text_1,
                R.color.color_text_1,
                R.color.color_text_1,
                R.color.color_text_1,
        };
        final int[] visibilityModify = {
                View.VISIBLE,
                View.VISIBLE,
                View.VISIBLE,
                View.GONE,
                View.GONE,
                View.GONE
        };
        final int[] visibilityOffshelf = {
                View.GONE,
                View.GONE,
                View.VISIBLE,
                View.VISIBLE,
                View.GONE,
                View.GONE
        };
        final int[] visibilityHowtouse = {
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE,
                View.GONE,
                View.VISIBLE
        };

        // 底部栏控制显示
        switch (mModel) {
            // Only the selling view registers a buy click listener; the sold-out view sets text
            // and the inactive background without one.
            case DD_ALL_SELLING:
                mLayoutModelA.setVisibility(View.VISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("立即购买");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_active);
                btnBuy.setOnClickListener(this);
                textViewModelDes.setText("信息已审核");
                break;
            case DD_ALL_SELLOUT:
                mLayoutModelA.setVisibility(View.VISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("角色已售出");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_inactive);
                textViewModelDes.setText("已出售");
                break;
            // Owner codes hide the model description and show bar B; bar A is made INVISIBLE
            // rather than GONE, so it still takes its layout space. A value in neither group
            // matches no case and leaves the layout's own visibility.
            case DD_MINE_OFFSHELF:
            case DD_MINE_EXAMINE_FAIL:
            case DD_MINE_EXAMINE:
            case DD_MINE_SELLING:
            case DD_MINE_SELLOUT:
            case DD_MINE_BUY:
                textViewModelDes.setVisibility(View.GONE);
                mLayoutModelA.setVisibility(View.INVISIBLE);
                mLayoutModelB.setVisibility(View.VISIBLE);
                textViewStatus.setText(titles[mModel]);
                textViewStatus.setTextColor(getResources().getColor(colors[mModel]));

                llModify.setVisibility(visibilityModify[mModel]);
                llOffshelf.setVisibility(visibilityOffshelf[mModel]);
                llHowtouse.setVisibility(visibilityHowtouse[mModel]);

                break;
        }


        // Sent after the views and bottom bar are set up, so the response callbacks can write into
        // them.
        request();
    }

    private void request() {
        // Sends the logged-in user id and the deal id; on success the sections are filled in order
        // deal, game, similar listings, then benefits and button state. Errors are only logged, so
        // the screen stays as initViews left it.
        NetWork.getInstance().requestDealDetail(MyApplication.id, mID, new OkHttpClientManager.ResultCallback<DealDetail>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("onError: " + e.getLocalizedMessage());
            }

            @Override
            public void onResponse(DealDetail response) {
                showDealData(response.getC().getTransaction_info());
                showGameData(response.getC().getGameinfo());
                SumCommodity(response.getC().getTonglei());
                // Cleared first so a repeat request after a similar-listing tap does not stack
                // benefit tags.
                ll_benefit.removeAllViews();
                if (response.getC().getGameinfo().getFuli() != null) {
                    List<String> benefits = response.getC().getGameinfo().getFuli();
                    // At most three benefit tags are shown: a list of five gives count 3, a list
                    // of two gives count 2.
                    int count = 3;
                    if (benefits.size() > 3) {
                        count = 3;
                    } else {
                        count = benefits.size();
                    }
                    for (int i = 0; i < count; i++) {
                        addBenefitWord(i, benefits.get(i), ll_benefit);
                    }
                }
                // The designated-buyer line appears only when the response names a buyer.
                if (response.getC().getTransaction_info().getBuy_username().equals("")) {
                    tv_nominee_buyer_info.setVisibility(View.GONE);
                } else {
                    tv_nominee_buyer_info.setVisibility(View.VISIBLE);
                }
                // Flag "0" disables buying and greys the button; any other value re-enables it and
                // hides the remark line.
                if (response.getC().getFlag().equals("0")) {
                    btnBuy.setEnabled(false);
                    btnBuy.setBackgroundResource(R.drawable.bt_bc_inactive);
                    if (response.getC().getTransaction_info().getAuditing_remark() != "" && mModel == DD_MINE_EXAMINE_FAIL || mModel == DD_MINE_SELLING) {
                        tv_check_error_info.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnBuy.setEnabled(true);
                    tv_check_error_info.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 添加福利词条
     */
    private void addBenefitWord(int index, String text, ViewGroup layout) {
        // Inflated with no parent, so the tag has no layout params until it is added to layout.
        View v = LayoutInflater.from(this).inflate(R.layout.benefit_word, null);
        TextView textView = (TextView) v.findViewById(R.id.tv);
        textView.setText(text);
        // Cycles three backgrounds by position: index 0, 1 and 2 get backgrounds 1, 2 and 3, and
        // index 3 would wrap back to background 1. The caller passes at most three indexes, so the
        // default branch is not reached from this class.
        int j = index % 3;
        int bgResId;
        switch (j) {
            case 0:
                bgResId = R.drawable.benefit_bg_1;
                break;
            case 1:
                bgResId = R.drawable.benefit_bg_2;
                break;
            case 2:
                bgResId = R.drawable.benefit_bg_3;
                break;
            default:
                bgResId = R.drawable.benefit_bg_primary;
        }

        textView.setBackgroundResource(bgResId);

        // Params are read only after addView, because the LinearLayout parent assigns default
        // LinearLayout.LayoutParams on adding; that makes the cast and the 10-pixel right margin
        // work.
        layout.addView(textView);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.rightMargin = 10;
        textView.setLayoutParams(params);
    }

    /**
     * Stores the deal fields needed later for purchase, then fills the price, seller details,
     * remark line and picture column.
     */
    private void showDealData(DealDetail.CBean.TransactionInfoBean dealData) {
        mDealPrice = dealData.getPrices();
        mDealTitle = dealData.getTitle();
        mDealDesc = dealData.getDescribe();
        mDealId = dealData.getId();
        mDeal_nominee_buyer = dealData.getBuy_username();
        // The first picture becomes the thumbnail passed to the payment screen.
        mDealPic = dealData.getPic().get(0);

        // In the public selling view the button also shows the price and gets a fixed tint.
        if (mModel == DD_ALL_SELLING) {
            btnBuy.setText("立即购买 ￥" + dealData.getPrices());
            btnBuy.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#555FB4")));
        }

        putAwayTime.setText(dealData.getTime());
        price.setText(dealData.getPrices());
        number.setText(dealData.getNickname());
        zone.setText(dealData.getServer());
        // Builds the account-age and recharge-total sentence from the day and hint fields.
        textViewDayHint.setText("此小号已经创建" + dealData.getDay() + "天，累计充值" + dealData.getHint() + "元");
        // In DD_MINE_SELLING mode the fixed off-shelf notice replaces the audit remark.
        if (mModel == DD_MINE_SELLING) {
            tv_check_error_info.setText("出售中，玩家可自行下架，下架后8小时内不可再次提交出售小号！");
        } else {
            tv_check_error_info.setText(dealData.getAuditing_remark());
        }

        infoTitle.setText(dealData.getTitle());
        infoContent.setText(dealData.getDescribe());

        // The picture column is rebuilt on each response, one ImageView per URL in list order.
        container.removeAllViews();
        for (String url : dealData.getPic()) {
            addImageToContainer(url);
        }
    }

    // 显示游戏信息
    private void showGameData(final DealDetail.CBean.GameinfoBean gameInfo) {
        // gameId is read later by the download link and by the game-user check before purchase.
        gameId = gameInfo.getId();
        Glide.with(this).load(gameInfo.getPic1()).into(gameImage);
        tvSuffix.setText(Util.getGameSuffix(gameInfo.getGamename()));
        // The suffix view is hidden when Util returns no suffix text for the name.
        tvSuffix.setVisibility(TextUtils.isEmpty(tvSuffix.getText()) ? View.GONE : View.VISIBLE);
        gameName.setText(Util.formatGameName2(gameInfo.getGamename()));

        mGameName = gameInfo.getGamename();
        similar_commodity.setText(gameInfo.getGamename() + "-同类商品");
        gameSize.setText(gameInfo.getGamesize());
        gameType.setText(gameInfo.getGametype());
        deviceType.setText(gameInfo.getDevice_type2());
        // The similar-listings header opens DealRelatedActivity with the raw game name, not the
        // formatted one shown above.
        li_commodity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent tongleiIntent = new Intent(DealDetailActivity.this, DealRelatedActivity.class);
                tongleiIntent.putExtra("gamename", gameInfo.getGamename());
                startActivity(tongleiIntent);
            }
        });
    }

    // 查看该商品同类商品
    private void SumCommodity(List<DealDetail.CBean.tongleiBean> tonglei) {
        // A null or empty list hides the whole similar-listings block.
        if (tonglei == null || tonglei.size() <= 0) {
            li_commodity.setVisibility(View.GONE);
        } else {
            li_commodity.setVisibility(View.VISIBLE);
            // Exactly two entries fill both slots and keep the block visible.
            if (tonglei.size() == 2) {
                addCommodity1(tonglei.get(0));
                addCommodity2(tonglei.get(1));
                li_commodity.setVisibility(View.VISIBLE);
            } else {
                addCommodity1(tonglei.get(0));
                li_commodity.setVisibility(View.GONE);
            }

        }
    }

    // 两条相同商品 第一条
    private void addCommodity1(final DealDetail.CBean.tongleiBean tonglei1) {
        // Builds a list-item card for the first slot with a 20-pixel left margin, filled with the
        // listing's time, pictures, title, price and game name.
        LayoutInflater service = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout li1 = (LinearLayout) service.inflate(R.layout.transaction_list_item_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 20;
        li1.setLayoutParams(layoutParams);
        TextView time = (TextView) li1.findViewById(R.id.time);
        time.setText(tonglei1.getTime() + "");
        ImageView small_image = (ImageView) li1.findViewById(R.id.image);
        Glide.with(this).load(tonglei1.getPic()).into(small_image);
        TextView said = (TextView) li1.findViewById(R.id.said);
        said.setText(tonglei1.getTitle());
        TextView game_value = (TextView) li1.findViewById(R.id.value);
        game_value.setText("￥" + tonglei1.getPrices());
        ImageView game_icon = (ImageView) li1.findViewById(R.id.game_icon);
        Glide.with(this).load(tonglei1.getPic1()).into(game_icon);
        TextView game_name = (TextView) li1.findViewById(R.id.game_name);
        game_name.setText(tonglei1.getGamename());
        commodity1.addView(li1);
        // Tapping the card turns this screen into the public selling view for that listing: it
        // repeats the DD_ALL_SELLING setup from initViews, swaps mID and refetches, so the screen
        // refreshes in place instead of starting a new activity.
        commodity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModel = DD_ALL_SELLING;
                mLayoutModelA.setVisibility(View.VISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("立即购买");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_active);
                btnBuy.setOnClickListener(DealDetailActivity.this);
                textViewModelDes.setText("信息已审核");
                mID = tonglei1.getId() + "";
                request();
            }
        });
    }

    // 两条相同商品 第二条
    private void addCommodity2(final DealDetail.CBean.tongleiBean tonglei2) {
        // Mirrors addCommodity1 for the second slot, with the 20-pixel margin on the right.
        LayoutInflater service = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout li2 = (LinearLayout) service.inflate(R.layout.transaction_list_item_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = 20;
        li2.setLayoutParams(layoutParams);
        TextView time = (TextView) li2.findViewById(R.id.time);
        time.setText(tonglei2.getTime() + "");
        ImageView small_image = (ImageView) li2.findViewById(R.id.image);
        Glide.with(this).load(tonglei2.getPic()).into(small_image);
        TextView said = (TextView) li2.findViewById(R.id.said);
        said.setText(tonglei2.getTitle());
        TextView game_value = (TextView) li2.findViewById(R.id.value);
        game_value.setText("￥" + tonglei2.getPrices());
        ImageView game_icon = (ImageView) li2.findViewById(R.id.game_icon);
        Glide.with(this).load(tonglei2.getPic1()).into(game_icon);
        TextView game_name = (TextView) li2.findViewById(R.id.game_name);
        game_name.setText(tonglei2.getGamename());
        commodity2.addView(li2);
        // Same in-place switch as the first slot, using the second listing's id.
        commodity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModel = DD_ALL_SELLING;
                mLayoutModelA.setVisibility(View.VISIBLE);
                mLayoutModelB.setVisibility(View.GONE);
                btnBuy.setText("立即购买");
                btnBuy.setBackgroundResource(R.drawable.bt_bc_active);
                btnBuy.setOnClickListener(DealDetailActivity.this);
                textViewModelDes.setText("信息已审核");
                mID = tonglei2.getId() + "";
                request();
            }
        });
    }

    /**
     * Each picture fills the width and keeps its aspect ratio through adjustViewBounds, with a
     * 10-pixel gap above it.
     */
    private void addImageToContainer(String url) {
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 10;
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        Glide.with(this).load(url).into(imageView);
        container.addView(imageView);
    }

    /**
     * Asks the server to take this deal off sale for the logged-in user id.
     */
    private void offShelfListenerImpl() {
        NetWork.getInstance().requestDealsealOff(mID, MyApplication.id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(DealDetailActivity.this, "提交下架失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                // A non-negative code in A counts as success: the user is sent to the trade record
                // list and this screen closes; otherwise the server's message in B is shown.
                if (Integer.parseInt(response.getA()) >= 0) {
                    Toast.makeText(DealDetailActivity.this, "下架成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, DealRecordActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(DealDetailActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:

                // Guests are told to log in and sent to the login screen.
                if (MyApplication.isLogined) {
                    // Null means the detail response has not arrived yet, so the tap is ignored.
                    if (mDeal_nominee_buyer == null) break;
                    // Buying is allowed when no buyer is designated or the designated buyer is the
                    // logged-in user.
                    if (mDeal_nominee_buyer.equals(MyApplication.username) || mDeal_nominee_buyer.isEmpty()) {
                        // The game-user check runs on a background thread, and onPostExecute, back
                        // on the main thread, either starts payment or shows the server's message.
                        new AsyncTask<Void, Void, ABCResult>() {
                            @Override
                            protected ABCResult doInBackground(Void... voids) {
                                return GetDataImpl.getInstance(context).Checkgameuser(MyApplication.id, MyApplication.username, gameId);
                            }

                            @Override
                            protected void onPostExecute(ABCResult s) {
                                super.onPostExecute(s);
                                // A result of "1" passes the check; the extras come from fields
                                // set by the last response.
                                if (s.getA().equals("1")) {
                                    //跳转到购买界面
                                    Intent dealPayIntent = new Intent(DealDetailActivity.this, DealPayActivity.class);
                                    dealPayIntent.putExtra("DEAL_ID", mDealId);
                                    dealPayIntent.putExtra("DEAL_PIC", mDealPic);
                                    dealPayIntent.putExtra("DEAL_GAMENAME", mGameName);
                                    dealPayIntent.putExtra("DEAL_TITLE", mDealTitle);
                                    dealPayIntent.putExtra("DEAL_DESC", mDealDesc);
                                    dealPayIntent.putExtra("DEAL_PRICE", mDealPrice);
                                    // Request code 200 is matched in onActivityResult to close
                                    // this screen.
                                    startActivityForResult(dealPayIntent, 200);
                                } else {
                                    Toast.makeText(DealDetailActivity.this, s.getB(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }.execute();
                    } else {
                        Toast.makeText(DealDetailActivity.this, "该订单为指定用户转让交易，您不是被指定的买家!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请先登陆!", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                }

                break;
            case R.id.text_howtouse:
                DialogDealHowtouse.showDialog(getSupportFragmentManager());

                break;
            case R.id.text_modify:
                // Opens the sell form in modify mode for this deal and closes the detail screen.
                DealSellActivity.startSelfModify(this, mID);
                finish();
                break;
            case R.id.text_offshelf:

                offShelfListenerImpl();

                break;
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.cbv_game_download:
                // Opens the game page for the game id from the last response.
                GameDetailsLIActivity.startSelf(this, gameId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the payment screen, including a cancel, closes the detail screen.
        if (requestCode == 200) finish();
    }
}
