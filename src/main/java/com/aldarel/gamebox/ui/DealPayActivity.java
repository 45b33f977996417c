/*
 * Lets the user buy one trade item. It reads the item's id, picture, game name, title and price
 * from the launching intent, shows them, opens a buy-notice dialog and lets the user choose Alipay
 * or WeChat Pay. Pressing pay asks the app server on an AsyncTask to create an order, then hands
 * the returned data to the chosen payment SDK. Alipay's blocking payV2 runs on a pool thread and
 * posts its outcome to the main-thread handler; WeChat Pay is started with a PayReq built from the
 * server's JSON. payWay is the state shared by the selector and the pay button.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.PayResult;
import com.aldarel.gamebox.domain.ResultCode;
import com.aldarel.gamebox.fragment.DialogDealBuyNotice;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.ThreadPoolManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class DealPayActivity extends BaseActivity implements View.OnClickListener {

    public static final String DEAL_ID = "DEAL_ID";
    public static final String DEAL_PIC = "DEAL_PIC";
    public static final String DEAL_GAMENAME = "DEAL_GAMENAME";
    public static final String DEAL_TITLE = "DEAL_TITLE";
    public static final String DEAL_PRICE = "DEAL_PRICE";
    public static final String DEAL_DESC = "DEAL_DESC";
    /**
     * This stays "zfb" until the WeChat option is tapped; the pay button sends any other value
     * down the WeChat branch.
     */
    private String payWay= "zfb";//默认为支付宝支付
    private static final String PAYWAY_ZFB= "zfb";
    private static final String PAYWAY_WX= "wx";

    /**
     * This what-code routes the Alipay result from the pool thread to the handler below.
     */
    private static final int RQF_PAY = 1000;
    private String dealId;
    private String dealPic;
    private String dealGameName;
    private String dealTitle;
    private String dealPrice;
    private String dealDesc;

    private TextView activityTitle;
    private ImageView imageLeft;
    private ImageView imageGame;
    private TextView textTitle;
    private TextView textGameName;
    private TextView textPrice;
    private ImageView imageZfbCheck;
    private ImageView imageWXCheck;
    private Button btnPay;
    private JSONObject payDate;
    private IWXAPI WXapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_pay);
        APPUtil.settoolbar(getWindow(),this);

        // The extras are read before intiViews, which writes them into the views; a missing extra
        // leaves its field null.
        getData(getIntent());
        intiViews();
        // onCreate runs again when the activity is recreated, so the notice dialog is shown each
        // time that happens.
        DialogDealBuyNotice.showDialog(getSupportFragmentManager());
    }

    private void getData(Intent intent) {
        dealId = intent.getStringExtra(DEAL_ID);
        dealPic = intent.getStringExtra(DEAL_PIC);
        dealGameName = intent.getStringExtra(DEAL_GAMENAME);
        dealTitle = intent.getStringExtra(DEAL_TITLE);
        dealPrice = intent.getStringExtra(DEAL_PRICE);
    }

    private void intiViews() {
        activityTitle = (TextView) findViewById(R.id.toolbar_title);
        activityTitle.setText("购买商品");

        imageLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        TextView dealTime = (TextView) findViewById(R.id.text_deal_time);
        dealTime.setText("商品信息");

        imageGame =(ImageView) findViewById(R.id.image_deal);
        textTitle = (TextView) findViewById(R.id.text_deal_title);
        textGameName = (TextView) findViewById(R.id.text_deal_game_name);
        textPrice = (TextView) findViewById(R.id.text_deal_price);

        Glide.with(this).load(dealPic).into(imageGame);
        textTitle.setText(dealTitle);
        textGameName.setText(dealGameName);

        textPrice.setText(dealPrice);

        imageZfbCheck = (ImageView) findViewById(R.id.image_zfb_check);
        imageWXCheck = (ImageView) findViewById(R.id.image_wx_check);
        imageZfbCheck.setOnClickListener(this);
        imageWXCheck.setOnClickListener(this);

        btnPay = (Button) findViewById(R.id.btn_pay);
        btnPay.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.image_zfb_check:
                payWay = PAYWAY_ZFB;
                // The two check images act as a radio pair: the chosen one gets deal_check1 and
                // the other gets deal_check2.
                imageZfbCheck.setImageResource(R.mipmap.deal_check1);
                imageWXCheck.setImageResource(R.mipmap.deal_check2);
                break;
            case R.id.image_wx_check:
                payWay = PAYWAY_WX;
                imageZfbCheck.setImageResource(R.mipmap.deal_check2);
                imageWXCheck.setImageResource(R.mipmap.deal_check1);
                break;
            case R.id.btn_pay:
                // The server call blocks, so it runs in doInBackground; onPostExecute runs back on
                // the main thread for the toasts and SDK calls.
                if (payWay.equals(PAYWAY_ZFB)){
                    new AsyncTask<Void,Void,ResultCode>(){
                        @Override
                        protected ResultCode doInBackground(Void... voids) {
                            ResultCode result = null;
                            // A new out-trade number is generated on every press, so repeated
                            // presses send different numbers.
                            result = GetDataImpl.getInstance(DealPayActivity.this).OfficialDeal(payWay, dealPrice, MyApplication.username,getOutTradeNo(),APPUtil.getAgentId(DealPayActivity.this),dealTitle,dealDesc,dealId);

                            return result;
                        }

                        @Override
                        protected void onPostExecute(ResultCode resultCode) {
                            super.onPostExecute(resultCode);
                            // Only code "1" counts as success; a null result or any other code
                            // falls through to the error toast.
                            if (resultCode != null && "1".equals(resultCode.code)){//resultCode.data是html字符串：
                                LogUtils.e("支付宝支付服务器返回数据：：：：："+ resultCode.data);
                                try {
                                    // The order string is stored under PRIVATE and read straight
                                    // back, so payTask receives resultCode.data unchanged. If data
                                    // is null, put removes the key and getString throws, which
                                    // ends in the server-error toast.
                                    payDate = new JSONObject();
                                    payDate.put("PRIVATE",resultCode.data);
                                    payTask(payDate.getString("PRIVATE"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(DealPayActivity.this,"服务端异常请稍后重试！",Toast.LENGTH_SHORT).show();
                                }

                            }else {
                                String errString = "支付宝本地服务器错误！";
                                // The server's own message replaces the fixed text when both the
                                // result and its msg are present; the WeChat branch does the same.
                                if (resultCode != null && resultCode.msg != null){
                                    errString = resultCode.msg;
                                }
                                Toast.makeText(DealPayActivity.this,errString,Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }else {
                    new AsyncTask<Void,Void,ResultCode>(){

                        @Override
                        protected ResultCode doInBackground(Void... params) {
                            ResultCode result = null;
                            try {
                                // Exceptions are caught here, so a failed call returns null and
                                // shows the default WeChat error toast.
                                result = GetDataImpl.getInstance(getApplicationContext()).OfficialWXDeal(payWay,dealPrice,MyApplication.username,getOutTradeNo(),APPUtil.getAgentId(DealPayActivity.this),dealTitle,dealDesc,dealId);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return result;
                        }

                        @Override
                        protected void onPostExecute(ResultCode result) {
                            super.onPostExecute(result);
                            if (result != null &&  "1".equals(result.code)){
                                // The app id is read from the JSON data string, which is parsed
                                // again below for the pay fields.
                                String APP_ID = result.data;
                                try {
                                    // If data is not JSON or has no appid, APP_ID keeps the whole
                                    // data string.
                                    APP_ID = new JSONObject(result.data).getString("appid");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtils.e("微信支付服务器返回数据：：：：："+ result.data);

                                // The API object is created once per activity and reused on later
                                // presses, so it keeps the app id from the first response that
                                // reached this point.
                                if (WXapi == null){
                                    WXapi = WXAPIFactory.createWXAPI(DealPayActivity.this,APP_ID,true);
                                }

                                // When the WeChat app is not installed, nothing is registered or
                                // sent and the user only sees a toast.
                                if (!WXapi.isWXAppInstalled()){
                                    Toast.makeText(DealPayActivity.this,"请安装微信后在进行授权登录",Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // The app id is registered with the SDK before the request is
                                // sent.
                                WXapi.registerApp(APP_ID);
                                PayReq request = new PayReq();
                                try {
                                    // A parse failure here is only logged, and the request still
                                    // goes out carrying whatever fields were set before the
                                    // failure.
                                    JSONObject jsonObject = new JSONObject(result.data);
                                    request.appId = jsonObject.getString("appid");
                                    request.partnerId = jsonObject.getString("partnerid");
                                    request.prepayId = jsonObject.getString("prepayid");
                                    request.nonceStr = jsonObject.getString("noncestr");
                                    request.timeStamp = jsonObject.getString("timestamp");
                                    request.packageValue = jsonObject.getString("package");
                                    request.sign = jsonObject.getString("sign");
                                    request.extData = "app data"; // optional
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // sendReq reports whether the request was handed to WeChat; false
                                // shows a toast and closes this screen.
                                boolean state = WXapi.sendReq(request);
                                if (!state){
                                    Toast.makeText(DealPayActivity.this,"签名失败!",Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            }else {
                                String errString = "微信本地服务器错误！";
                                if (result != null && result.msg != null){
                                    errString = result.msg;
                                }
                                Toast.makeText(DealPayActivity.this,errString,Toast.LENGTH_SHORT).show();
                            }
                        }

                    }.execute();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 200 closes this screen, whatever its result code or data.
        if ( requestCode == 200 ){
            finish();
        }
    }

    private String getOutTradeNo() {
        // The number is the current millis followed by a four-digit code from 1000 to 9999.
        // nextInt(9999) gives 0 to 9998, % 9000 folds 9000 to 9998 onto 0 to 998, and adding 1000
        // shifts the result up. Example: millis 1234567890123 and a draw of 9500 give 9500 % 9000
        // + 1000 = 1500, so the number is "12345678901231500".
        long currentTime = System.currentTimeMillis();
        Random rd = new Random();
        int randomCode = rd.nextInt(9999) % (9999 - 1000 + 1) + 1000;
        return "" + currentTime + randomCode;
    }

    //支付宝
    private void payTask(final String payDate){
        // The try only covers queuing the task; an exception thrown inside run is not caught here.
        try {
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow returns, so it runs on a pool thread, and
                    // its result map goes to the handler instead of touching views.
                    PayTask alipay = new PayTask(DealPayActivity.this);

                    Map<String, String> result = alipay.payV2(payDate,true);
                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context,"支付失败"+e,Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The handler is created during construction on the main thread with no explicit Looper, so
     * handleMessage runs on the main thread, where the toasts are shown.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RQF_PAY:
                    // The cast matches what payTask puts in obj, the Map<String, String> returned
                    // by payV2.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为 "9000" 表示支付成功
                    if (resultStatus.equals("9000")) {
                        Toast.makeText(DealPayActivity.this, "支付成功！",Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(DealPayActivity.this, "支付失败！",Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
