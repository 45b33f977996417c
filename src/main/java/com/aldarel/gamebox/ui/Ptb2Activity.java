/*
 * Wallet top-up screen: it shows the user's name and wallet balance, lets the user pick a preset
 * amount from a three-column grid or type a custom one, choose WeChat or Alipay, and then asks the
 * server for a payment. onCreate builds the views, seeds the grid with 500 preselected and fetches
 * the balance in the background. The pay button settles MONEY and calls pay(), whose server reply
 * either opens a WebActivity with a WeChat URL or goes to the Alipay SDK on a pool thread. The
 * Alipay outcome returns to the main thread through handler, and success refreshes the balance.
 * MONEY, isCustom, isWechat and the checked flags in data are the shared state that the click
 * handlers change.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CheckPtbResult;
import com.aldarel.gamebox.domain.PayResult;
import com.aldarel.gamebox.domain.ResultCode;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.ThreadPoolManager;
import com.aldarel.gamebox.util.Util;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * @Description 钱包充值界面
 */
public class Ptb2Activity extends BaseActivity implements View.OnClickListener {
    private IWXAPI WXapi;
    private JSONObject payDate;
    private String orderId;

    /**
     * Message code that ties the Alipay worker's result to the branch in handler.
     */
    private static final int RQF_PAY = 1000;
    private RecyclerView rv;
    private Button btnWechat; //微信按钮
    private Button btnZfb; //支付宝按钮
    private Button btnPay; //支付按钮
    /**
     * Set by tapping the custom row or field and cleared by tapping a grid item; it decides
     * whether the pay button parses etCustom.
     */
    private boolean isCustom = false; //是否是自定义金额
    private LinearLayout llCustom; // 自定义
    private EditText etCustom; // 自定义输入框

    private TextView tv_ptb_content;// 钱包余额
    private TextView tv_count_content;// 账号名

    /**
     * The default of 500 matches data index 4, which initData preselects; changing one without the
     * other makes the highlighted tile disagree with the charged amount.
     */
    private double MONEY = 500; //充值金额 默认500
    private VoucherListAdapter adapter;
    private final List<VoucherListBean> data = new ArrayList<>();
    /**
     * Defaults to true and picks both the channel string sent to the server ("wx" or "zfb") and
     * how pay() uses the reply.
     */
    private boolean isWechat = true;//选择了微信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptb2);
        initTitle("钱包充值");
        initView();
        initRV();
        refreshTTB();
    }

    private void initView() {
        rv = findViewById(R.id.rv);
        tv_ptb_content = findViewById(R.id.tv_ptb_content);
        tv_count_content = findViewById(R.id.tv_count_content);
        tv_count_content.setText(MyApplication.username);
        llCustom = findViewById(R.id.ll_custom);
        llCustom.setOnClickListener(this);
        btnWechat = findViewById(R.id.btn_wechat);
        btnWechat.setOnClickListener(this);
        btnZfb = findViewById(R.id.btn_zfb);
        btnZfb.setOnClickListener(this);
        btnPay = findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
        etCustom = findViewById(R.id.et_custom);
        etCustom.setOnClickListener(this);
    }

    /**
     * Runs after initView because it needs rv. initData must fill data before the adapter is
     * built, and the adapter keeps that same list, so later setChecked calls show up after
     * notifyDataSetChanged.
     */
    private void initRV() {
        initData();
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new VoucherListAdapter(data);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //全部设为不选中
                for (VoucherListBean bean : data) {
                    bean.setChecked(false);
                }
                isCustom = false;
                llCustom.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                //设置选择
                data.get(position).setChecked(true);
                //更新金额
                MONEY = data.get(position).getAmount();
                //更新RV到UI
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initData() {
        data.add(new VoucherListBean(10));
        data.add(new VoucherListBean(30));
        data.add(new VoucherListBean(50));
        data.add(new VoucherListBean(100));
        data.add(new VoucherListBean(500));
        data.add(new VoucherListBean(1000));
        // Index 4 is the 500 entry, kept in step with the MONEY default.
        data.get(4).setChecked(true);
    }

    /**
     * Loads the balance for MyApplication.username off the main thread and writes it in
     * onPostExecute. A null wallet leaves the label as it was. It is called at creation and again
     * after a successful Alipay payment.
     */
    private void refreshTTB() {
        new AsyncTask<Void, Void, CheckPtbResult>() {

            @Override
            protected CheckPtbResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getptbdjqGold(MyApplication.username);
            }

            @Override
            protected void onPostExecute(CheckPtbResult result) {
                super.onPostExecute(result);
                if (result.getC().getWallet() != null) {
                    tv_ptb_content.setText(result.getC().getWallet());
                }
            }
        }.execute();
    }

    private void pay() {
        orderId = getOutTradeNo();
        new AsyncTask<Void, Void, ResultCode>() {

            @Override
            protected ResultCode doInBackground(Void... arr) {
                // MONEY and isWechat are read when the task runs, so they reflect the state at the
                // moment the pay button was pressed.
                return GetDataImpl.getInstance(context).buyWallet(isWechat ? "wx" : "zfb", MONEY);
            }

            @Override
            protected void onPostExecute(ResultCode result) {
                super.onPostExecute(result);
                // The reply's data field means different things per channel: a page URL for
                // WeChat, or an order string that is passed to the Alipay SDK.
                if (isWechat) {
                    Intent intent = new Intent(Ptb2Activity.this, WebActivity.class);
                    intent.putExtra("title", "钱包充值");
                    intent.putExtra("refer", "http://refer.example");
                    intent.putExtra("url", result.data); //微信地址
                    startActivity(intent);
                } else {
                    payTask(result.data);//支付宝订单信息
                }
            }
        }.execute();
    }

    private String getOutTradeNo() {
        // Builds "ptb", the current millis and a four-digit suffix. nextInt(9999) gives 0 to 9998;
        // % 9000 folds it to 0 to 8999; + 1000 gives 1000 to 9999. For example, 9500 becomes 500
        // and then 1500.
        return "ptb" + System.currentTimeMillis() + (new Random().nextInt(9999) % 9000 + 1000);
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on the thread pool and its result map is
     * posted to handler for the UI work. The catch only covers queuing the task, not failures
     * inside it.
     */
    private void payTask(final String payInfo) {
        try {
            ThreadPoolManager.getInstance().addTask(() -> {
                PayTask alipay = new PayTask(Ptb2Activity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);
                Message msg = new Message();
                msg.what = RQF_PAY;
                msg.obj = result;
                handler.sendMessage(msg);
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "支付失败" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created as a field on the main thread, so handleMessage runs there and can show Toasts.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == RQF_PAY) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String result = payResult.getResult();
                // An empty result text is replaced with a generic failure message so the Toast is
                // never blank.
                if ("".equals(result)) {
                    result = "支付失败";
                }
                // Only status "9000" counts as success; any other status shows the result text
                // instead.
                if (payResult.getResultStatus().equals("9000")) {
                    refreshTTB(); //刷新
                    Toast.makeText(context, "支付成功！", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay: //支付
                if (isCustom) {
                    // An empty or non-numeric field asks for an amount. The custom amount is
                    // read only at pay time, so typing alone never changes MONEY.
                    try {
                        MONEY = Double.valueOf(etCustom.getText().toString());//自定义的金额
                    } catch (NumberFormatException e) {
                        Toast.makeText(context, "请输入充值金额", Toast.LENGTH_SHORT).show();
                        // Leaves the switch, so pay() is not called with the stale amount.
                        break;
                    }
                }
                pay();
                break;
            // The row and the field both enter custom mode. Grid ticks are cleared and the
            // keyboard is shown, but MONEY keeps the last preset until the pay button parses the
            // field.
            case R.id.ll_custom://自定义
            case R.id.et_custom:
                //全部设为不选
                for (VoucherListBean bean : data) {
                    bean.setChecked(false);
                }
                etCustom.setFocusable(true);
                etCustom.requestFocus();
                etCustom.requestFocusFromTouch();
                Util.showKeyboard(this, etCustom);
                isCustom = true;
                adapter.notifyDataSetChanged();
                llCustom.setBackgroundResource(R.drawable.gift_normal_bg);
                break;
            // The two channel buttons work as a toggle: the chosen one gets the highlighted
            // background and main color, and the other is dimmed.
            case R.id.btn_wechat: //微信
                isWechat = true;
                btnWechat.setBackgroundResource(R.drawable.gift_normal_bg);
                btnWechat.setTextColor(getResources().getColor(R.color.bule_main));
                btnZfb.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btnZfb.setTextColor(getResources().getColor(R.color.color_text_2));
                break;
            case R.id.btn_zfb: //支付宝
                isWechat = false;
                btnZfb.setBackgroundResource(R.drawable.gift_normal_bg);
                btnZfb.setTextColor(getResources().getColor(R.color.bule_main));
                btnWechat.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btnWechat.setTextColor(getResources().getColor(R.color.color_text_2));
                break;
            default:
                break;
        }
    }

    //RV数据包装类
    class VoucherListBean {
        private double amount;
        private boolean checked;

        /**
         * The int is widened to double, so a tile labels as "500.0元" rather than "500元".
         */
        public VoucherListBean(int amount) {
            this.amount = amount;
            this.checked = false;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    //RV适配
    class VoucherListAdapter extends BaseQuickAdapter<VoucherListBean, BaseViewHolder> {
        public VoucherListAdapter(List<VoucherListBean> data) {
            super(R.layout.item_ptb, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VoucherListBean item) {
            helper.setText(R.id.tv_price, item.getAmount() + "元");
            // The checked flag alone chooses the tile background, so selection changes appear only
            // after notifyDataSetChanged rebinds the items.
            if (item.isChecked()) {
                helper.setBackgroundRes(R.id.tv_price, R.drawable.gift_normal_bg);
            } else {
                helper.setBackgroundRes(R.id.tv_price, R.drawable.ttw_edit_two_bg);
            }
        }
    }
}
