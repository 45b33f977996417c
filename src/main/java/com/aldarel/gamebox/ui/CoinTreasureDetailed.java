/*
 * Shows one coin treasure draw, loading its details by the "id" intent extra and filling the
 * screen according to the draw's status string. onCreate binds views, click handlers and three
 * tabs in initview, then calls getdata. getdata stores the response in data and either calls
 * setview directly or, for an ended draw, fetches the winner with getStartPrize, which stores
 * startPrizeData and then calls setview. A purchase made through CoinBuyDialog sets isOver and
 * reruns getdata, so an ended result at that point closes the screen instead of showing the
 * winner.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.CoinBuyDialog;
import com.aldarel.gamebox.domain.CoinDetalisResult;
import com.aldarel.gamebox.domain.CoinStartPrizeResult;
import com.aldarel.gamebox.fragment.BaseFragmentAdapter;
import com.aldarel.gamebox.fragment.CoinTreasureNowFragment;
import com.aldarel.gamebox.fragment.CoinTreeasureHistoryFragment;
import com.aldarel.gamebox.fragment.WebFragment;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CoinTreasureDetailed extends AppCompatActivity {

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingtoolbar;
    private LinearLayout li1;
    private ViewPager viewPager;
    private TabLayout tab;
    /**
     * Tab labels, in the same order as the fragments added to the adapter, so index i labels
     * fragment i.
     */
    private final List<String> title = new ArrayList<>();
    private BaseFragmentAdapter adapter;
    private CoinTreasureNowFragment coinTreasureNowFragment;
    /**
     * Latest successful detail response; null until the first one arrives, and read by setview and
     * by the text_code_jump click handler.
     */
    private CoinDetalisResult data;
    /**
     * Winner data, fetched only when the draw status is "-1"; setview reads it only in that
     * branch.
     */
    private CoinStartPrizeResult startPrizeData;
    private ImageView tv_back, top_image;
    private TextView coin_title, luck_code, user_coin_end_time, user_coin_code_number, user_coin_id, win_user_name_value;
    private TextView speed, need, my_code_number, sum_number, coin_id, need_number, treasure_name, show_progress, text_code_jump;
    private ProgressBar progress;
    private ImageView win_user_icon;
    private RelativeLayout status_1;
    private TextView send, status0;
    private LinearLayout status1, status2;
    /**
     * Set to true only by the purchase success callback; it makes getdata close the screen rather
     * than fetch the winner when the draw has ended.
     */
    private boolean isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_treasure_detailed);
        // Views must be bound before getdata, because its callbacks write into them.
        initview();
        ImmersionBar.with(this).statusBarColor(R.color.toolbarcolor).statusBarDarkFont(true, 0.0f).init();
        getdata();
    }

    /**
     * Requires data to be set, and startPrizeData as well for status "-1"; any other status string
     * only sets the top image and title.
     */
    private void setview() {
        Glide.with(this).load(data.getC().getDetail_pic()).into(top_image);
        coin_title.setText(data.getC().getTitle());
        switch (data.getC().getStatus()) {
            case "1":
                //进行中
                status1.setVisibility(View.VISIBLE);
                status2.setVisibility(View.VISIBLE);
                treasure_name.setText(data.getC().getTitle());
                coin_id.setText("期号:" + data.getC().getQishu());
                sum_number.setText("总需:" + data.getC().getTotal());
                // Remaining count is total minus already taken, e.g. total 100 and all_num 37 give
                // 63.
                int NumberNot = data.getC().getTotal() - data.getC().getAll_num();
                need_number.setText(NumberNot + "  ");
                SpannableStringBuilder spannableString = new SpannableStringBuilder(
                        "您已经投入" + data.getC().getCodenum() + "个夺宝码");
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#43a979"));
                // The span starts at 5, the length of the fixed five-character prefix, and ends
                // after the digits of codenum, e.g. codenum 12 colours characters 5 to 7, just
                // "12".
                spannableString.setSpan(foregroundColorSpan, 5, (data.getC().getCodenum() + "").length() + 5,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                my_code_number.setText(spannableString);
                // Integer percentage, truncated: all_num 2 of total 3 gives 200 / 3 = 66%; total
                // must be nonzero here.
                show_progress.setText(data.getC().getAll_num() * 100 / data.getC().getTotal() + "%");
                progress.setMax(data.getC().getTotal());
                progress.setProgress(data.getC().getAll_num());
                break;
            // Status "0" is laid out exactly like "1", with the same fields and the same green
            // highlight.
            case "0":
                //进行中
                status1.setVisibility(View.VISIBLE);
                status2.setVisibility(View.VISIBLE);
                treasure_name.setText(data.getC().getTitle());
                coin_id.setText("期号:" + data.getC().getQishu());
                sum_number.setText("总需:" + data.getC().getTotal());
                int NumberNot2 = data.getC().getTotal() - data.getC().getAll_num();
                need_number.setText(NumberNot2 + "  ");
                SpannableStringBuilder spannableString2 = new SpannableStringBuilder(
                        "您已经投入" + data.getC().getCodenum() + "个夺宝码");
                ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#43a979"));
                spannableString2.setSpan(foregroundColorSpan2, 5, (data.getC().getCodenum() + "").length() + 5,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                my_code_number.setText(spannableString2);
                show_progress.setText(data.getC().getAll_num() * 100 / data.getC().getTotal() + "%");
                progress.setMax(data.getC().getTotal());
                progress.setProgress(data.getC().getAll_num());
                break;
            // Ended draw: status1 is not made visible, status_1 shows the winner block, and the
            // code count is highlighted in red instead of green.
            case "-1":
                //结束
                status2.setVisibility(View.VISIBLE);
                status_1.setVisibility(View.VISIBLE);
                SpannableStringBuilder spannableString1 = new SpannableStringBuilder(
                        "您已经投入" + data.getC().getCodenum() + "个夺宝码");
                ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.RED);
                spannableString1.setSpan(foregroundColorSpan1, 5, (data.getC().getCodenum() + "").length() + 5,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                my_code_number.setText(spannableString1);
                RequestOptions mRequestOption = new RequestOptions();
                // Avatar is cropped to a circle and falls back to the no_png mipmap if loading
                // fails.
                mRequestOption.circleCrop();
                Glide.with(this).load(startPrizeData.getC().getAvatar()).apply(mRequestOption).error(R.mipmap.no_png).into(win_user_icon);
                win_user_name_value.setText(startPrizeData.getC().getUser_nicename());

                user_coin_id.setText("期号:" + startPrizeData.getC().getTreasure_qishu());
                user_coin_code_number.setText("夺宝码数量:" + startPrizeData.getC().getCount() + "个");
                // The draw time comes from the detail response, while the other winner fields come
                // from startPrizeData.
                user_coin_end_time.setText("开奖时间:" + data.getC().getTreasure_time());
                luck_code.setText(startPrizeData.getC().getTreasure_code() + "");
                break;
        }
    }

    private void initview() {
        progress = findViewById(R.id.progress);
        need_number = findViewById(R.id.need_number);
        show_progress = findViewById(R.id.show_progress);
        text_code_jump = findViewById(R.id.text_code_jump);
        // Opens CoinBuyAnswerActivity with issend false and a "data" extra shaped as {"c": {title,
        // qihao, countcodelists, codelists}}, built from the current detail response.
        text_code_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CoinTreasureDetailed.this, CoinBuyAnswerActivity.class);
                intent.putExtra("issend", false);
                JSONObject json = new JSONObject();
                JSONObject json2 = new JSONObject();
                try {
                    json.put("title", data.getC().getTitle());
                    json.put("qihao", data.getC().getQishu());
                    json.put("countcodelists", data.getC().getCodenum());
                    JSONArray jsonArray = new JSONArray();
                    // Copies each code into a JSONArray in list order.
                    for (int i2 = 0; i2 < data.getC().getCode().size(); i2++) {
                        jsonArray.put(data.getC().getCode().get(i2));
                    }
                    json.put("codelists", jsonArray);
                    json2.put("c", json);
                } catch (JSONException e) {
                }
                intent.putExtra("data", json2.toString());
                startActivity(intent);
            }
        });
        send = findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the same "id" extra as a string, "-1" when absent; a successful
                // purchase marks isOver and reloads the details.
                CoinBuyDialog coinBuyDialog = new CoinBuyDialog(CoinTreasureDetailed.this, getIntent().getIntExtra("id", -1) + "", new BuyCallback() {
                    @Override
                    public void succeed() {
                        isOver = true;
                        getdata();
                    }
                });
                // Clearing these flags lets the dialog window take focus and input, and the soft
                // input mode asks for the keyboard to be shown when it opens.
                coinBuyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                coinBuyDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                coinBuyDialog.show();
            }
        });
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        coin_title = findViewById(R.id.coin_title);
        luck_code = findViewById(R.id.luck_code);
        user_coin_end_time = findViewById(R.id.user_coin_end_time);
        user_coin_code_number = findViewById(R.id.user_coin_code_number);
        user_coin_id = findViewById(R.id.user_coin_id);
        win_user_name_value = findViewById(R.id.win_user_name_value);
        win_user_icon = findViewById(R.id.win_user_icon);
        speed = findViewById(R.id.speed);
        need = findViewById(R.id.need);
        my_code_number = findViewById(R.id.my_code_number);
        sum_number = findViewById(R.id.sum_number);
        coin_id = findViewById(R.id.coin_id);
        treasure_name = findViewById(R.id.treasure_name);
        status_1 = findViewById(R.id.status_1);
        status0 = findViewById(R.id.status0);
        status1 = findViewById(R.id.status1);
        status2 = findViewById(R.id.status2);

        viewPager = findViewById(R.id.viewPager);
        tab = findViewById(R.id.tab);
        top_image = findViewById(R.id.top_image);
        // Fragments are added in the same order as the tab titles below: current entries, past
        // results, rules.
        adapter = new BaseFragmentAdapter<>(this);
        coinTreasureNowFragment = new CoinTreasureNowFragment();
        adapter.addFragment(coinTreasureNowFragment);
        adapter.addFragment(new CoinTreeasureHistoryFragment());
        adapter.addFragment(new WebFragment());
        title.add("本期参与");
        title.add("往期揭晓");
        title.add("开奖规则");
        adapter.setTitle(title);
        viewPager.setAdapter(adapter);
        tab.setupWithViewPager(viewPager);
        tab.setTabIndicatorFullWidth(false);
        collapsingtoolbar = findViewById(R.id.collapsingtoolbar);
        // The placeholder title is cleared by the offset listener below whenever the header is not
        // far enough collapsed.
        collapsingtoolbar.setTitle("123");
        toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        li1 = findViewById(R.id.li1);
        appBarLayout = findViewById(R.id.detail_appbar);
        // verticalOffset is 0 when fully expanded and grows more negative while collapsing; with
        // li1 240px tall the threshold is -200, so -150 clears the title and -210 leaves it as it
        // is.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Clear the title while the header is not yet mostly collapsed
                if (!(verticalOffset <= -li1.getHeight() / 1.2)) {
                    collapsingtoolbar.setTitle("");
                }
            }
        });
        // A limit of 3 covers all other pages of the three-page adapter, so no fragment is
        // destroyed while swiping.
        viewPager.setOffscreenPageLimit(3);
    }

    /**
     * Network errors and null responses are ignored; a response whose a is not "1" or whose c is
     * null shows b as a toast and leaves the previous data in place.
     */
    public void getdata() {
        NetWork.getInstance().getCoinDetails(getIntent().getIntExtra("id", -1)+"", new OkHttpClientManager.ResultCallback<CoinDetalisResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CoinDetalisResult response) {
                if (response != null) {
                    if (response.getA().equals("1") && response.getC() != null) {
                        data = response;
                        // An ended draw is shown only through getStartPrize, so the winner data is
                        // present before setview runs.
                        if (data.getC().getStatus().equals("-1")) {
                            if (isOver) {
                                // Reached only after a purchase in this screen: the draw ended
                                // because of it, so the screen closes and the toast points the
                                // user elsewhere.
                                finish();
                                Toast.makeText(CoinTreasureDetailed.this, "中奖结果已产生，前往我的中奖记录中查看", Toast.LENGTH_SHORT).show();
                            } else {
                                // Hides the buy button so no further purchase can be started on an
                                // ended draw.
                                send.setVisibility(View.GONE);
                                getStartPrize();
                            }
                        } else {
                            setview();
                        }
                    } else {
                        Toast.makeText(CoinTreasureDetailed.this, response.getB(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void getStartPrize() {
        // The winner lookup uses the separate "id2" extra, not the "id" used for the details.
        NetWork.getInstance().getStartPrize(getIntent().getIntExtra("id2", -1)+"", new OkHttpClientManager.ResultCallback<CoinStartPrizeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CoinStartPrizeResult response) {
                if (response != null) {
                    if (response.getA().equals("1")) {
                        startPrizeData = response;
                        // Runs only after data was already stored by getdata, which setview needs
                        // for the title and draw time.
                        setview();
                    } else {
                        Toast.makeText(CoinTreasureDetailed.this, response.getB(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Callback handed to CoinBuyDialog; this activity's implementation sets isOver and calls
     * getdata again.
     */
    public interface BuyCallback {
        void succeed();
    }

}
