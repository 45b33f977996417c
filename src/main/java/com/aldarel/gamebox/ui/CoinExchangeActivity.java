/*
 * Converts the user's gold coins into an amount for a chosen game. On start the screen loads the
 * coin balance. A plus/minus stepper and a text watcher keep the amount label in step with the
 * quantity field. The exchange button checks the amount against the shown balance, then posts it
 * with the selected game id. Games come from a separate request and are shown in a wheel picker,
 * optionally narrowed by a name typed into a filter dialog; picking one sets gid, which the
 * exchange request reads. After each exchange the balance is fetched again.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.BaseDialog;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.ExchangeGameResult;
import com.aldarel.gamebox.domain.GoldCoinResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class CoinExchangeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Success code that the server puts in the A field of its results; both the balance handler
     * and the game-list handler compare against it.
     */
    private final String SUCCEED = "1";
    private Button btnChage;
    private TextView tv_goldcoin_content;
    private TextView tvNeedGoldCoin;
    private TextView tvCountContent;

    private TextView tvGame;
    private List<ExchangeGameResult.CBean> gameList;
    private final int index = 0;
    private TextView text_gold_record;
    private TextView etDjq;

    private ImageView image_add;
    private ImageView image_jian;
    /**
     * Stepper value, moved in steps of 10 by the plus and minus icons; starting at 0 it stays
     * within 0 to 100, e.g. 90 goes to 100 and a further plus is ignored.
     */
    private int nowDjq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        gameList = new ArrayList<>();
        initView();
        //设置toolbar
        APPUtil.settoolbar(getWindow(),this);
        initTitle(R.id.navigation_title, R.id.tv_back, "金币兑换");//设置标题

    }

    /**
     * 初始化界面对象
     */
    private void initView() {
        tvGame = (TextView) findViewById(R.id.tv_game);
        tv_goldcoin_content = (TextView) findViewById(R.id.tv_goldcoin_content);

        image_add = findViewById(R.id.image_add);
        image_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check runs before adding, so 100 is the ceiling, reached from 90.
                if (nowDjq >= 100) return;
                nowDjq += 10;
                etDjq.setText(nowDjq + "");
            }
        });

        image_jian = findViewById(R.id.image_jian);
        image_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An exact zero test is enough because the value only ever changes in steps of 10
                // from 0.
                if (nowDjq == 0) return;
                nowDjq -= 10;
                etDjq.setText(nowDjq + "");
            }
        });

        tvCountContent = (TextView) findViewById(R.id.tv_count_title);
        tvCountContent.setText(MyApplication.username);

        text_gold_record = (TextView) findViewById(R.id.text_gold_record);
        text_gold_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(CoinExchangeActivity.this,MyBillActivity.class);
                startActivity(intent);
            }
        });

        tvNeedGoldCoin = (TextView) findViewById(R.id.rl_goldcoin_tv_needgoldcoin);
        etDjq = (TextView) findViewById(R.id.rl_goldcoin_et_ptb);
        btnChage = (Button) findViewById(R.id.ptb_btn_charge);
        btnChage.setOnClickListener(this);
        etDjq.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field resets it to "1"; that setText fires this watcher again with
                // non-empty text, which copies "1" into the amount label, so the label is never
                // left blank.
                if (s.toString().isEmpty()) {
                    etDjq.setText("1");
                    tvNeedGoldCoin.setText("1");
                } else {
                    // The amount label mirrors the field, and the exchange button reads the label
                    // rather than the field.
                    tvNeedGoldCoin.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        getCoin();

    }

    /**
     * 获取金币余额
     */
    private void getCoin() {
        new AsyncTask<Void, Void, GoldCoinResult>() {

            @Override
            protected GoldCoinResult doInBackground(Void... params) {
                GetDataImpl getData = GetDataImpl.getInstance(CoinExchangeActivity.this);
                return getData.getCoinUrl();
            }

            @Override
            protected void onPostExecute(GoldCoinResult goldCoinResult) {
                super.onPostExecute(goldCoinResult);
                // With no data payload the balance label keeps its previous text; otherwise it is
                // updated only when A equals the success code.
                if (goldCoinResult.getC() == null) {
                    return;
                } else {
                    if (goldCoinResult.getA().equals(SUCCEED)) {
                        tv_goldcoin_content.setText(goldCoinResult.getC().getGold());//金币余额的显示
                    }
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_game:
                getGame();
                break;
            case R.id.ptb_btn_charge:
                // Validation order is non-empty, then positive, then within balance; e.g. balance
                // 50 and amount 60 gives the shortage toast and sends no request.
                if (!TextUtils.isEmpty(tvNeedGoldCoin.getText().toString())) {
                    // The balance is parsed from the label that getCoin fills, so the check uses
                    // the last loaded balance, not a fresh one.
                    int coinContent = Integer.parseInt(tv_goldcoin_content.getText().toString());
                    int coinNeed = Integer.parseInt(tvNeedGoldCoin.getText().toString());
                    if (coinNeed > 0) {
                        if (coinContent < coinNeed) {
                            Toast.makeText(this, "你的金币不足，请确定兑换数量", Toast.LENGTH_SHORT).show();
                        } else {
                            new AsyncTask<Void, Void, ABResult>() {
                                @Override
                                protected ABResult doInBackground(Void... params) {
                                    GetDataImpl getData = GetDataImpl.getInstance(CoinExchangeActivity.this);
                                    // Sends the amount label, the field text and the game id
                                    // chosen in the picker; gid is still empty if no game has been
                                    // picked.
                                    return getData.getexchangeCoinUrl(
                                            tvNeedGoldCoin.getText().toString(),
                                            etDjq.getText().toString(),
                                            gid);

                                }

                                @Override
                                protected void onPostExecute(ABResult abcResult) {
                                    super.onPostExecute(abcResult);
                                    // The server's message is shown whatever the outcome, then the
                                    // balance is reloaded so the label matches the server's new
                                    // total.
                                    Util.toast(CoinExchangeActivity.this, abcResult.getB());
                                    getCoin();
                                }
                            }.execute();
                        }
                    } else {
                        Toast.makeText(this, "要兑换的金额必须大于0！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请填写兑换金额！", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.tv_filter:
                // Shared by the close and confirm buttons: both hide the keyboard and dismiss the
                // dialog, but only confirm stores the typed text as the game-name filter and
                // reloads the games.
                BaseDialog.OnClickListener listener = (dialog, v1) -> {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // 隐藏软键盘
                        imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                    }
                    dialog.dismiss();
                    switch (v1.getId()) {
                        case R.id.tv_custom:
                            EditText etContent = dialog.findViewById(R.id.et_content);
                            gameName = etContent.getText().toString();
                            dialog.dismiss();
                            getGame();
                            break;
                    }
                };
                new BaseDialog.Builder<BaseDialog.Builder>(this).setContentView(R.layout.dialog_edit).setOnClickListener(R.id.tv_close, listener).setOnClickListener(R.id.tv_custom, listener).show();
                break;
        }
    }

    /**
     * Filter used by chooseGame; it persists between loads, so confirming an empty entry in the
     * dialog is what clears it.
     */
    private String gameName = "";

    /**
     * Loads the games that coins can be exchanged into and offers them in the picker.
     */
    public void getGame() {
        NetWork.getInstance().getexchangeGameUrl(new OkHttpClientManager.ResultCallback<ExchangeGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ExchangeGameResult response) {
                // Errors and non-success replies are dropped silently, so in those cases no picker
                // appears.
                if (response != null && SUCCEED.equals(response.getA()) && response.getC() != null) {
                    chooseGame(response.getC());
                }
            }
        });
    }

    private void chooseGame(List<ExchangeGameResult.CBean> list) {
        if (!gameName.isEmpty()) {
            // Walks backwards so that removing an entry doesn't shift the entries still to be
            // checked; matching is a case-sensitive substring test, and the list is filtered in
            // place.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!list.get(i).getGamename().contains(gameName)) {
                    list.remove(i);
                }
            }
        }

        // Only the first wheel is used; its position indexes the filtered list and sets both the
        // game label and gid.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            tvGame.setText(list.get(options1).getGamename());
            gid = list.get(options1).getId();//得到兑换的gameID
        })

                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(Color.GRAY)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Game id for the exchange request, set only when a game is chosen in the picker.
     */
    private String gid = "";
}
