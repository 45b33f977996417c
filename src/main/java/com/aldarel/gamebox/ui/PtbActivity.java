/*
 * Lets the user buy platform coins: it shows the account name and coin balance, takes a preset or
 * typed coin amount and a payment channel, asks the server for a signed order, and hands that
 * order to the WeChat or Alipay SDK. State passes through fields: onClick writes money, isWeixin
 * and the selected flag of the custom-amount row, and the charge branch reads them when the pay
 * button is pressed. Each server call runs in an AsyncTask, and its result is applied to views in
 * onPostExecute on the main thread. The Alipay SDK call runs on a pool thread and reports back
 * through handler, which reloads the balance on success; the balance is also reloaded on every
 * onResume.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.PayResult;
import com.aldarel.gamebox.domain.ResultCode;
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

/**
 * initView registers this activity as the click listener for every tappable view, so one onClick
 * switch drives all selection and payment.
 */
public class PtbActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Free-text entry for a custom number of coins; the charge branch reads it only when ptb_ll_4
     * is selected.
     */
    private EditText et_money;
    private Button btn_charge, ptb_button_100, ptb_button_300, ptb_button_500, ptb_button_1000, ptb_button_5000, ptb_button_10000;
    /**
     * Charge amount in yuan that goes to both order endpoints. Presets store the coin count
     * divided by ten, so the 100-coin button stores 10, and a typed entry is divided the same way
     * just before charging. The starting value stays until a preset or a custom amount replaces
     * it.
     */
    private double money=100;
    private TextView tv_count_content,tv_ptb_content;
    /**
     * Row around the custom-amount field. The charge branch checks this row's selected flag, not
     * the field's focus, to choose between the preset amount and the typed one.
     */
    private LinearLayout ptb_ll_4;
    /**
     * Created lazily from the appid of the first successful WeChat order and reused for later
     * orders while this activity lives.
     */
    private IWXAPI WXapi;//微信支付api
    private Button btn_weixin,btn_zfb;
    /**
     * Chosen channel: true sends the charge to WeChat and false to Alipay; it starts true and only
     * the two channel buttons change it.
     */
    private boolean isWeixin=true;
    /**
     * Order number that getOutTradeNo generates just before each Alipay request; the background
     * task reads it from here.
     */
    private String orderid;
    private TextView navigation_title;
    /**
     * Message code that payTask puts on each Alipay result; handler matches the same value.
     */
    private static final int RQF_PAY = 1000;
    private ImageView imageView;
    /**
     * Holder object that is rebuilt on each Alipay success to carry the server's order string.
     */
    private JSONObject payDate;
    /**
     * Opens this screen from the given context without extras, so it always starts with the
     * default amount and channel.
     */
    public static void startSelf(Context context){

        Intent intent=new Intent(context,PtbActivity.class);
        context.startActivity(intent);

    }
    /**
     * initView must bind the views before refreshTTB runs, because refreshTTB's onPostExecute
     * writes into tv_ptb_content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptb);
       initView();
        APPUtil.settoolbar(getWindow(), this);
        refreshTTB();
    }
    /**
     * Fetches the coin balance for MyApplication.id off the main thread and writes the returned
     * string straight into the balance view. It is called from onCreate, from every onResume and
     * after an Alipay success.
     */
    private void refreshTTB(){
        new AsyncTask<Void,Void,String>(){

            @Override
            protected String doInBackground(Void... voids) {
                JSONObject data=new JSONObject();
                try {
                    // The request body is a one-key JSON object whose d field carries the user id.
                    data.put("d",MyApplication.id);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return GetDataImpl.getInstance(PtbActivity.this).getTTB(data.toString());
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // This runs on the main thread, which is why the view can be updated here.
                tv_ptb_content.setText(s);
            }
        }.execute();
    }
    /**
     * Binds the views and registers this activity as the click listener for the buttons, the
     * custom row, its text field and the back icon. Because both the row and the field are
     * registered, a tap on either one switches to custom mode.
     */
    private void initView() {
        tv_count_content=findViewById(R.id.tv_count_content);
        // Shows the account name from MyApplication once; nothing later in this screen updates it.
        tv_count_content.setText(MyApplication.username);
        tv_ptb_content=findViewById(R.id.tv_ptb_content);//平台币余额,
        ptb_button_100=findViewById(R.id.ptb_btn_100);
        ptb_button_300=findViewById(R.id.ptb_btn_300);
        ptb_button_500=findViewById(R.id.ptb_btn_500);
        ptb_button_1000=findViewById(R.id.ptb_btn_1000);
        ptb_button_5000=findViewById(R.id.ptb_btn_5000);
        ptb_button_10000=findViewById(R.id.ptb_btn_10000);
        ptb_button_100.setOnClickListener(this);
        ptb_button_300.setOnClickListener(this);
        ptb_button_500.setOnClickListener(this);
        ptb_button_1000.setOnClickListener(this);
        ptb_button_5000.setOnClickListener(this);
        ptb_button_10000.setOnClickListener(this);
        ptb_ll_4=findViewById(R.id.ptb_ll_4);
        ptb_ll_4.setOnClickListener(this);
        et_money = findViewById(R.id.ptb_et);// 充值平台币个数,
        et_money.setOnClickListener(this);
        btn_charge = findViewById(R.id.ptb_btn_charge);// 充值按钮,
        btn_charge.setOnClickListener(this);
        btn_weixin =findViewById(R.id.btn_weixin);
        btn_zfb =findViewById(R.id.btn_zfb);
        btn_weixin.setOnClickListener(this);
        btn_zfb.setOnClickListener(this);
        navigation_title=findViewById(R.id.navigation_title);
        navigation_title.setText("平台币充值");
        imageView=findViewById(R.id.tv_back);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each preset case follows one pattern: its own button gets the selected background and
        // green text, the others get the plain style, money is set, and the custom field is
        // emptied, unfocused and deselected so that a later charge uses the preset.
        switch (v.getId()){
            case R.id.tv_back:
                finish();
                break;

            // A channel tap only changes style and isWeixin; no request is made until the charge
            // button is pressed.
            case R.id.btn_weixin:
                isWeixin = true;
                btn_weixin.setBackgroundResource(R.drawable.gift_normal_bg);
                btn_zfb.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btn_weixin.setTextColor(getResources().getColor(R.color.common_green_title));
                btn_zfb.setTextColor(getResources().getColor(R.color.color_text_2));
                break;
            case R.id.btn_zfb:
                isWeixin = false;
                btn_weixin.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                btn_zfb.setBackgroundResource(R.drawable.gift_normal_bg);
                btn_zfb.setTextColor(getResources().getColor(R.color.common_green_title));
                btn_weixin.setTextColor(getResources().getColor(R.color.color_text_2));
                break;
            // Enters custom mode: every preset is restyled as unselected and the row's selected
            // flag is set, but money keeps the last preset until the charge branch converts the
            // typed text.
            case R.id.ptb_ll_4:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_300.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_500.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_ll_4.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_ll_4.setSelected(true);
                et_money.setCursorVisible(true);
                break;
            // Does the same as tapping the row, so tapping into the field also enters custom mode.
            case R.id.ptb_et:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_300.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_500.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_ll_4.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_ll_4.setSelected(true);
                et_money.setCursorVisible(true);
                break;
            case R.id.ptb_btn_100:
                ptb_button_100.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.common_green_title));
                ptb_button_300.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_500.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.color_text_2));
                // At ten coins per yuan, 100 coins gives 10 yuan.
                money=10;
                // Clearing the text keeps a stale custom entry from showing while a preset is
                // active, and clearing ptb_ll_4's selected flag below is what makes the charge
                // branch ignore the field.
                hideKeyboard(et_money);
                et_money.setText("");
                et_money.clearFocus(); 
                et_money.setCursorVisible(false);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_300:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_300.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_300.setTextColor(getResources().getColor(R.color.common_green_title));
                ptb_button_500.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.color_text_2));
                money=30;
                hideKeyboard(et_money);
                et_money.setText("");
                et_money.clearFocus();
                et_money.setCursorVisible(false);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_500:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_500.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_300.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_500.setTextColor(getResources().getColor(R.color.common_green_title));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.color_text_2));
                money=50;
                hideKeyboard(et_money);
                et_money.setText("");
                et_money.clearFocus();
                et_money.setCursorVisible(false);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_1000:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_300.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_500.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.common_green_title));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.color_text_2));
                money=100;
                hideKeyboard(et_money);
                et_money.setText("");
                et_money.clearFocus();
                et_money.setCursorVisible(false);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_5000:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_300.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_500.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.common_green_title));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.color_text_2));
                money=500;
                hideKeyboard(et_money);
                et_money.setText("");
                et_money.clearFocus();
                et_money.setCursorVisible(false);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_10000:
                ptb_button_100.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_300.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_500.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_1000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_5000.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_10000.setBackgroundResource(R.drawable.gift_normal_bg);
                ptb_ll_4.setBackgroundResource(R.drawable.ttw_edit_two_bg);
                ptb_button_100.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_300.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_500.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_1000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_5000.setTextColor(getResources().getColor(R.color.color_text_2));
                ptb_button_10000.setTextColor(getResources().getColor(R.color.common_green_title));
                money=1000;
                hideKeyboard(et_money);
                et_money.setText("");
                et_money.clearFocus();
                et_money.setCursorVisible(false);
                ptb_ll_4.setSelected(false);
                break;
            case R.id.ptb_btn_charge:
                // Custom mode overrides any preset: the typed coin count is converted here, so
                // typing 250 gives 25.0 yuan.
                if (ptb_ll_4.isSelected()){
                    //自定义输入的是平台币个数，换算成元
                    try {
                        money= Double.valueOf(et_money.getText().toString())/10;
                    } catch (NumberFormatException e) {
                        Toast.makeText(PtbActivity.this, "请输入充值平台币个数", Toast.LENGTH_SHORT).show();
                        // Empty or non-numeric text makes Double.valueOf throw. This break leaves
                        // the switch, so no order is created.
                        break;
                    }
                }
                if (isWeixin){//微信
                    // WeChat path: the server returns a ResultCode whose data is a JSON string
                    // holding the signed pay fields.
                    new AsyncTask<Void,Void,ResultCode>() {
                        @Override
                        protected ResultCode doInBackground(Void... voids) {
                            try {
                                // The description is a double joined to text, so 10.0 yuan becomes
                                // "100.0平台币". Any exception from the call is printed and turns
                                // into a null result.
                                return GetDataImpl.getInstance(getApplicationContext()).weChatServer("wx",money,MyApplication.username,"", APPUtil.getAgentId(context),money*10+"平台币");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(ResultCode str) {
                            super.onPostExecute(str);
                            // In this path, code "1" is the only success value; a null result or
                            // any other code goes to the error toast.
                            if (str!=null && str.code.equals("1")) {
                                // If appid cannot be parsed, the raw data string is kept as the
                                // id.
                                String appId = str.data;
                                try {
                                    appId = new JSONObject(str.data).getString("appid");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                LogUtils.e("微信支付服务器返回数据：：：：："+str.data);
                                // The API object is created once, so later orders in this activity
                                // reuse the appid from the first order.
                                if (WXapi==null){
                                    WXapi = WXAPIFactory.createWXAPI(PtbActivity.this, appId, true);
                                }
                                // When the WeChat app is missing, the method returns before
                                // registration and no request is sent.
                                if(!WXapi.isWXAppInstalled()) {
                                    Toast.makeText(PtbActivity.this, "请安装微信后在进行授权登录", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                //注册appid
                                WXapi.registerApp(appId);
                                //此处就是填充PayReq对象的属性
                                PayReq request = new PayReq();
                                try {
                                    // The server string whose appid was read above is parsed
                                    // here as a JSON object holding the signed pay fields. If a
                                    // key is missing, the request goes out with the fields filled
                                    // so far.
                                    JSONObject object = new JSONObject(str.data);
                                    request.appId = object.getString("appid");//应用的Id
                                    request.partnerId = object.getString("partnerid");//商户号
                                    request.prepayId = object.getString("prepayid");//预支付订单号
                                    request.nonceStr = object.getString("noncestr");//随机字符串
                                    request.timeStamp = object.getString("timestamp");//时间戳
                                    request.packageValue = object.getString("package");
                                    request.sign = object.getString("sign");// 签名
                                    request.extData = "app data"; // optional
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                //通过openapi接口的sendReq方法发送给微信客户端，使用微信支付
                                boolean bb = WXapi.sendReq(request);
                                // If sendReq returns false, the request was not handed to WeChat;
                                // the screen then shows a toast and closes.
                                if (!bb) {
                                    Toast.makeText(PtbActivity.this, "签名失败!", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                            }else {
                                // The message is picked in this order: a null result, then the
                                // server's msg, then a fixed fallback text.
                                String msg;
                                if (str == null) {
                                    msg="数据返回为空";
                                } else {
                                    msg= str.msg;
                                    if (msg == null) {
                                        msg= "微信本地服务器错误！";
                                    }
                                }
                                Toast.makeText(PtbActivity.this,msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }else {
                    // The number is generated on the main thread before the task starts, so the
                    // background call reads a fixed value.
                    orderid = getOutTradeNo();
                    new AsyncTask<Void,Void,ResultCode>(){
                        @Override
                        protected ResultCode doInBackground(Void... voids) {
                            ResultCode resultCode;
                            // Sends the amount in yuan, the user name, the order number, the IMEI
                            // and the agent id; the returned data is the order string for the SDK.
                            resultCode = GetDataImpl.getInstance(PtbActivity.this).alipayServer("zfb",money,MyApplication.username,orderid,MyApplication.imei,APPUtil.getAgentId(context));
                            return resultCode;
                        }

                        @Override
                        protected void onPostExecute(ResultCode resultCode) {
                            super.onPostExecute(resultCode);
                            // The same success rule as the WeChat path applies: only code "1" goes
                            // on to payment.
                            if (resultCode!=null && resultCode.code.equals("1")){
                                try {
                                    LogUtils.e("支付宝支付服务器返回数据：：：：："+resultCode.data);
                                    // The data is stored under PRIVATE and read back unchanged. If
                                    // the data is null, org.json's put removes the key, getString
                                    // then throws, and the catch shows the server-error toast.
                                    payDate=new JSONObject();
                                    payDate.put("PRIVATE",resultCode.data);
                                    payTask(payDate.getString("PRIVATE"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(PtbActivity.this, "服务端异常请稍后重试！", Toast.LENGTH_SHORT).show();
                                }
                            }else {
                                // The toast text is chosen in this order: a null result, a missing
                                // server msg with a fixed fallback, then the server's own msg.
                                String msg;
                                //用message重定义返回内容
                                if (resultCode == null) {
                                    msg = "数据返回为空";
                                } else if (resultCode.msg == null) {
                                    msg = "支付宝本地服务器错误！";
                                } else {
                                    msg = resultCode.msg;
                                }
                                Toast.makeText(PtbActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute();
                }

                break;
        }
    }
    //支付宝获取唯一订单号

    private String getOutTradeNo() {
        // The id is "ptb" + current millis + a four-digit number. nextInt(9999) gives 0..9998, the
        // modulo 9000 maps that to 0..8999, and adding 1000 gives 1000..9999; for example, 9500
        // becomes 500 and then 1500.
        String UnionPayID = "ptb";//订单号前缀
        Random r = new Random();
        //生成4位随机数
        String key = UnionPayID + System.currentTimeMillis() + (r.nextInt(9999) % (9999 - 1000 + 1) + 1000);
        return key;
    }
    //支付宝启动支付
    private void payTask(final String payInfo){
        // PayTask.payV2 blocks until the Alipay flow returns, so it runs on a pool thread. The
        // result map is posted to handler so that toasts and the balance reload happen on the main
        // thread. The catch covers only a failure to queue the task, not errors inside run.
        try {
            //线程池
            ThreadPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(PtbActivity.this);
                    // The second argument asks the SDK to show its loading indicator while the
                    // payment runs.
                    Map<String, String> result = alipay.payV2(payInfo, true);
                    Message msg = new Message();
                    msg.what = RQF_PAY;
                    msg.obj = result;
                    // Called from the pool thread, this queues the result map onto handler's
                    // looper.
                    handler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "支付失败" + e, Toast.LENGTH_SHORT).show();
        }
    }
    //获取支付宝订单状态码
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 1000 is the RQF_PAY value that payTask puts on the message.
                case 1000:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // An empty result text is replaced by a generic failure message so the toast
                    // is never blank.
                    resultInfo="".equals(resultInfo)?"支付失败":resultInfo;
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        refreshTTB();
                        // The balance reload is started before the toast and fills the view when
                        // its request completes.
                        Toast.makeText(PtbActivity.this, "支付成功！", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(PtbActivity.this, resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    // Message codes other than 1000 are ignored.
                    break;
                default:
                    break;
            }
        }
    };
    //软键盘收起定制软键盘
    public void hideKeyboard(View v) {
        // Uses the view's window token, so any view in this window works. isActive() checks that
        // the input method is serving a view before the hide call.
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }
    @Override
    protected void onResume() {
        // The balance is reloaded each time the screen comes back to the front, for example after
        // returning from the WeChat app.
        super.onResume();
        refreshTTB();
    }
    
}
