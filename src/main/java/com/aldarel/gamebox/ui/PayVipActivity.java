/*
 * Lets the user buy a membership card through Alipay or WeChat Pay, claim a member coupon and open
 * a record dialog. Tapping one of three cards stores its price and product name; the pay dialog
 * then reports the chosen payment type, a fresh order number is made and BuyVip asks the server
 * for payment data on a background task. For Alipay the returned order string goes to a worker
 * thread running the Alipay SDK, whose result comes back through the handler on the main thread.
 * For WeChat the returned JSON is turned into a pay request sent through the WeChat API. Each
 * onResume reloads the membership status and coupon state from the server.
 */
package com.aldarel.gamebox.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alipay.sdk.app.PayTask;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.LookUpCdkDialog;
import com.aldarel.gamebox.dialog.PayDialog;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.PayResult;
import com.aldarel.gamebox.domain.ResultCode;
import com.aldarel.gamebox.domain.VipCencerResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.ThreadPoolManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Random;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：购买会员月卡
 */
public class PayVipActivity extends AppCompatActivity {
    /**
     * Created on the first successful WeChat order and reused for later ones.
     */
    private IWXAPI WXapi;
    private Button Coupon_Record;
    private Button btn_pay;
    private ImageView btn_back;
    private TextView tv1, look_up;
    private RelativeLayout rl_1, rl_2, rl_3;
    /**
     * Holds the Alipay order data only long enough to hand it to payTask.
     */
    private JSONObject payDate;//支付信息
    /**
     * Only "zfb" selects the Alipay branch in BuyVip; any other value goes to WeChat Pay.
     */
    private String payType = "zfb";
    /**
     * The price and product name default to the first card, matching what rl_1's click listener
     * sets.
     */
    private String price = "15";
    private String agentId;

    private final String username = MyApplication.username;
    private final String osType = "0";
    /**
     * Made once when the activity is constructed and made again before each payment attempt, so a
     * retry is sent with a new order number.
     */
    private String outTradeNo = getOutTradeNo();//订单号
    private final String imei = MyApplication.getImei();
    private final String appId = MyApplication.appId;
    private String productName = "7天月卡";

    /**
     * Replaced by a new dialog on every pay-button tap; the handler and BuyVip dismiss whichever
     * dialog this field holds at that time.
     */
    private PayDialog payDialog;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            // 1000 is the what code payTask uses for its Alipay result.
            if (msg.what == 1000) {
                @SuppressWarnings("unchecked")
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (resultStatus.equals("9000")) {
                    // The dialog is closed only on success; after a failure it stays open so the
                    // user can choose a payment type again.
                    payDialog.dismiss();
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    Toast.makeText(PayVipActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                } else {
                    // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                    Toast.makeText(PayVipActivity.this, "支付失败！", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0f).init();
        setContentView(R.layout.activity_pay_vip);
        payDialog = new PayDialog(this);
        agentId = APPUtil.getAgentId(this);
        tv1 = findViewById(R.id.tv1);
        // This intent text is only a first guess; getdata, called from onResume, overwrites it
        // when the server says the user is a member.
        if (getIntent().getBooleanExtra("isVip", false)) {
            tv1.setText("会员到期时间:" + getIntent().getStringExtra("endtime"));
        } else {
            tv1.setText("您暂未开通星辰盒子会员:");
        }
        Coupon_Record = findViewById(R.id.Coupon_Record);
        Coupon_Record.setOnClickListener(view -> RecordCoupon());
        // 支付
        btn_pay = findViewById(R.id.btn_pay);
        btn_pay.setOnClickListener(view -> {
            // A new dialog each tap starts from the card selected now, since setPayData takes the
            // current price and product name.
            payDialog = new PayDialog(PayVipActivity.this);

            payDialog.setPayData(productName, price);
            payDialog.setOnBtnClickListener((String type) -> {
                payType = type;
                // A new order number is made before every request so no two attempts share one.
                outTradeNo = getOutTradeNo();
                BuyVip();
            });
            payDialog.show();
        });
        /*
    返回
     */
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener((View view) -> {
            finish();
        });
        //查看记录
        look_up = findViewById(R.id.look_up);
        look_up.setOnClickListener(view -> {
            // The dialog is shown before its window is changed, since the size and flags are
            // applied to the window of the showing dialog.
            LookUpCdkDialog lookUpCdkDialog = new LookUpCdkDialog(PayVipActivity.this);
            lookUpCdkDialog.show();
            Window dialogWindow = lookUpCdkDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.TOP;
            // -1 is MATCH_PARENT, so the dialog fills the screen from the top.
            lp.width = -1; // 宽度
            lp.height = -1; // 高度
            // Clearing these flags lets the dialog's fields take focus and bring up the soft
            // keyboard, which the next line asks to show.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            dialogWindow.setAttributes(lp);
        });
        initView();
    }

    /**
     * Each card listener highlights its card with the selected background, resets the other two,
     * and stores the price and product name that the next payment uses; for example, tapping rl_2
     * sets "49" and "30天月卡".
     */
    private void initView() {
        rl_1 = findViewById(R.id.rl_1);
        rl_2 = findViewById(R.id.rl_2);
        rl_3 = findViewById(R.id.rl_3);

        rl_1.setOnClickListener(view -> {
            rl_1.setBackgroundResource(R.mipmap.mouth_card9);
            rl_2.setBackgroundResource(R.mipmap.mouth_card8);
            rl_3.setBackgroundResource(R.mipmap.mouth_card8);
            price = "15";
            productName = "7天月卡";
        });
        rl_2.setOnClickListener(view -> {
            rl_1.setBackgroundResource(R.mipmap.mouth_card8);
            rl_2.setBackgroundResource(R.mipmap.mouth_card9);
            rl_3.setBackgroundResource(R.mipmap.mouth_card8);
            price = "49";
            productName = "30天月卡";
        });
        rl_3.setOnClickListener(view -> {
            rl_1.setBackgroundResource(R.mipmap.mouth_card8);
            rl_2.setBackgroundResource(R.mipmap.mouth_card8);
            rl_3.setBackgroundResource(R.mipmap.mouth_card9);
            price = "588";
            productName = "360天月卡";
        });
    }

    /**
     * 购买会员
     */
    public void BuyVip() {
        // The payment fields are read inside doInBackground, so they are the values present when
        // the task runs.
        if (payType.equals("zfb")) {
            new AsyncTask<Void, Void, ResultCode>() {

                @Override
                protected ResultCode doInBackground(Void... params) {
                    return GetDataImpl.getInstance(PayVipActivity.this).BuyVip(payType, price, username, osType, outTradeNo, imei, appId, agentId, productName);
                }

                @Override
                protected void onPostExecute(ResultCode result) {
                    super.onPostExecute(result);
                /*
                 * 显示返回结果
				 */
                    if ((result != null) && (result.code.equals("1"))) {
                        LogUtils.e("支付宝支付服务器返回数据：：：：：" + result.data);
                        try {
                            // The data string is put under one key and read straight back, so
                            // payTask gets result.data itself; if data is null, put removes the
                            // key, getString throws and the catch shows the error toast.
                            payDate = new JSONObject();
                            payDate.put("PRIVATE", result.data);
                            payTask(payDate.getString("PRIVATE"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(PayVipActivity.this, "服务端异常请稍后重试！", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // A null result and a result with no message both show the same local
                        // error text; otherwise the server's message is shown.
                        if (result == null) {
                            Toast.makeText(PayVipActivity.this, "支付宝本地服务器错误！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (result.msg != null) {
                                Toast.makeText(PayVipActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PayVipActivity.this, "支付宝本地服务器错误！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }.execute();
        } else {
            new AsyncTask<Void, Void, ResultCode>() {
                @Override
                protected ResultCode doInBackground(Void... params) {
                    // Any exception from the WeChat order request becomes a null result, which
                    // onPostExecute reports as a local server error.
                    try {
                        ResultCode result = GetDataImpl.getInstance(getApplicationContext()).BuyVipWX(payType, price, username, osType, outTradeNo, imei, appId, agentId, productName);
                        return result;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(ResultCode result) {
                    super.onPostExecute(result);
                    /** 显示返回结果*/
                    if (result != null && "1".equals(result.code)) {
                        LogUtils.e("微信支付服务器返回数据：：：：：" + result.data);
                        // The API object is created once and kept, so later WeChat payments reuse
                        // it.
                        if (WXapi == null) {
                            WXapi = WXAPIFactory.createWXAPI(PayVipActivity.this, MyApplication.WX_APPID, true);
                        }
                        if (!WXapi.isWXAppInstalled()) {
                            Toast.makeText(PayVipActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                        } else {
                            // 将该app注册到微信
                            WXapi.registerApp(MyApplication.WX_APPID);
                            PayReq request = new PayReq();
                            try {
                                // Each request field is read from the server JSON under the key
                                // WeChat Pay uses for it.
                                JSONObject wx = new JSONObject(result.data);
                                request.appId = wx.getString("appid");
                                request.partnerId = wx.getString("partnerid");
                                request.prepayId = wx.getString("prepayid");
                                request.nonceStr = wx.getString("noncestr");
                                request.timeStamp = wx.getString("timestamp");
                                request.packageValue = wx.getString("package");
                                request.sign = wx.getString("sign");
                                request.extData = "app data"; // optional
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // 调起微信 支付界面
                            if (!WXapi.sendReq(request)) {
                                Toast.makeText(PayVipActivity.this, "签名失败!", Toast.LENGTH_SHORT).show();
                            }
                            // The pay dialog is closed once the request has been handed to WeChat,
                            // whether or not sendReq accepted it.
                            payDialog.dismiss();
                        }
                    } else {
                        if (result == null) {
                            Toast.makeText(PayVipActivity.this, "微信本地服务器错误！", Toast.LENGTH_SHORT).show();
                        } else {
                            if (result.msg != null) {
                                Toast.makeText(PayVipActivity.this, result.msg, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(PayVipActivity.this, "微信本地服务器错误！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

            }.execute();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a membership or coupon that changed while another
        // screen was open.
        getdata();
    }

    public void getdata() {
        NetWork.getInstance().getVipCencerData(new OkHttpClientManager.ResultCallback<VipCencerResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(VipCencerResult response) {
                // Nothing changes unless the response code is "1"; errors leave the screen as it
                // was.
                if (response != null && response.getA().equals("1")) {
                    if (response.getC().getIsvip().equals("1")) {
                        tv1.setText("会员有效期至:" + response.getC().getEndtime());
                    }
                    // A value of 1 means the coupon was already claimed, so the button is disabled
                    // and greyed the same way RecordCoupon does after a claim.
                    if (response.getC().getVipgetcoupon() == 1) {
                        Coupon_Record.setClickable(false);
                        Coupon_Record.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#eeeeee")));
                        Coupon_Record.setText("明日再来哦");
                    }
                }
            }
        });
    }

    /**
     * 调用支付宝接口
     */
    private void payTask(final String payInfo) {
        try {
            // payV2 blocks while the Alipay screen is open, so it runs on a pool thread and its
            // result map is posted to the handler as message 1000.
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayVipActivity.this);
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = 1000;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            // This catch only covers exceptions thrown while adding the task; errors inside run
            // are not caught here.
            e.printStackTrace();
            Toast.makeText(PayVipActivity.this, "支付失败" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 领取会员优惠券
     */
    public void RecordCoupon() {
        // The server's message is shown for any non-null result; only code "1" also disables the
        // button for the day.
        new AsyncTask<Void, Void, ABCResult>() {

            @Override
            protected ABCResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(PayVipActivity.this).VipCouponRecord();
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                if (result != null) {
                    Toast.makeText(PayVipActivity.this, result.getB(), Toast.LENGTH_SHORT).show();
                }
                if (result != null && result.getA().equals("1")) {
                    Coupon_Record.setClickable(false);
                    Coupon_Record.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#eeeeee")));
                    Coupon_Record.setText("明日再来哦");
                }
            }
        }.execute();
    }

    /**
     * 生产订单号
     */
    private String getOutTradeNo() {
        int rand;
        Random random = new Random();
        // nextInt(9999) gives 0 to 9998 and taking it modulo 9000 then adding 1000 gives 1000 to
        // 9999; for example 9500 becomes 500, then 1500, so the order number is "yx", the current
        // milliseconds and four digits.
        rand = random.nextInt(9999) % (9999 - 1000 + 1) + 1000;
        return "yx" + System.currentTimeMillis() + rand;
    }
}
