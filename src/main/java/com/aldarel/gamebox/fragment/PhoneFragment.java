/*
 * Registers an account from a username, a phone field, a password and an SMS code, then logs in
 * and stores the session. Creating the view finds the widgets and pre-fills the username from the
 * server. It also registers an SMS receiver that writes the text it delivers into the code field;
 * onDestroy unregisters it. onClick handles every button. The code button checks the phone field
 * and requests a code, starting a 60-second countdown on success. The register button checks the
 * agreement box, the device IMEI and each field, then registers on a background task. A successful
 * registration leads into doLogin, which saves the credentials and session and finishes the host
 * activity.
 */
package com.aldarel.gamebox.fragment;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.db.UserLoginInfoDao;
import com.aldarel.gamebox.domain.RandomUsername;
import com.aldarel.gamebox.domain.RealLoginResult;
import com.aldarel.gamebox.domain.YzmResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.receiver.SMSReceiver;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.CountDownTimerUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Request;

/**
 * 手机注册
 */

public class PhoneFragment extends BaseFragment implements View.OnClickListener {

    private Button btn_get_identifycode;
    private Button btn_register;
    private TextView tvPrivacy;
    private TextView tv_ageement;
    private ImageView iv_pwdishow;
    private EditText et_yzm, et_password, etPhone, etUsername;
    /**
     * Matches one CJK ideograph; find() is used, so a single such character anywhere fails the
     * check, while this pattern does not test other characters.
     */
    private final Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Records which input type the password field has now; only the eye icon toggles it.
     */
    private boolean is_pwdshow = false;
    private SMSReceiver smsReceiver;
    private CheckBox checkBox;
    /**
     * These four are read from the inputs on a click and read again later by the background tasks,
     * so doLogin uses the values taken at the last register click.
     */
    private String username;
    private String phone;
    private String password;
    private String yzm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_view is the inherited field that initView reads, so inflation must come first.
        fragment_view = inflater.inflate(R.layout.fragment_phone, container, false);
        initView();
        smsReceiver = new SMSReceiver();
        smsReceiver.setOnReceiveSMSListener(new SMSReceiver.SMSReceiverListener() {
            @Override
            public void onReceived(String text) {
                // Whatever text the listener receives replaces the content of the code field.
                et_yzm.setText(text);
            }
        });
        IntentFilter filter = new IntentFilter();
        // Listens for incoming SMS broadcasts at a high priority, so this receiver is ordered
        // ahead of lower-priority ones.
        filter.addAction("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        // Registered on the host context here and unregistered in onDestroy; the two calls must
        // stay paired.
        context.registerReceiver(smsReceiver, filter);
        return fragment_view;
    }

    private void initView() {
        checkBox = fragment_view.findViewById(R.id.checkbox);
        iv_pwdishow = fragment_view.findViewById(R.id.iv_pwdishow);
        iv_pwdishow.setOnClickListener(this);

        etUsername = fragment_view.findViewById(R.id.et_username);

        etPhone = fragment_view.findViewById(R.id.et_phone);
        et_password = fragment_view.findViewById(R.id.et_pwd);

        et_yzm = (EditText) fragment_view.findViewById(R.id.et_yzm);

        btn_register = (Button) fragment_view.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);

        btn_get_identifycode = (Button) fragment_view.findViewById(R.id.btn_get_identifycode);
        btn_get_identifycode.setOnClickListener(this);

        tvPrivacy = fragment_view.findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(this);
        tv_ageement = fragment_view.findViewById(R.id.tv_agement);
        tv_ageement.setOnClickListener(this);

        // The reply overwrites the username field whenever it arrives.
        getRandomUsername();
    }

    //获取随机用户名
    private void getRandomUsername() {
        NetWork.getInstance().getRandomUsername(new OkHttpClientManager.ResultCallback<RandomUsername>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RandomUsername response) {
                if (null!=response) {
                    etUsername.setText(response.getUsername());
                }
            }
        });

    }

    //初始化获取uuid
    private void initUUID() {
        // All three are required before getImei runs directly; otherwise a request is made, and
        // hasPermission calls getImei whatever isAll is.
        String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (XXPermissions.isHasPermission(context, PERMISSIONS)) {
            MyApplication.getImei();
        } else {
            XXPermissions.with(context)
                    .constantRequest()
                    .permission(PERMISSIONS)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            MyApplication.getImei();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // The message names the app through its app_name string.
                            Util.toast(context, "请授予" + getString(R.string.app_name) + "必要的权限");
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click before dispatching by view id.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        switch (v.getId()) {
            case R.id.iv_pwdishow://是否显示密码
                if (iv_pwdishow != null) {
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        iv_pwdishow.setImageResource(R.mipmap.wancms_eye_close);
                        // The input type combines a class and a variation; afterwards the
                        // selection is placed after the last character so the cursor stays at the
                        // end.
                        et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        Editable etable = et_password.getText();
                        Selection.setSelection(etable, etable.length());
                    } else {
                        iv_pwdishow.setImageResource(R.mipmap.wancms_eye_open);
                        is_pwdshow = true;
                        et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                        Editable etable = et_password.getText();
                        Selection.setSelection(etable, etable.length());
                    }
                }
                break;
            case R.id.btn_get_identifycode://获取验证码
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: a 5-character or 13-character entry fails, and an 11-character one of
                // digits passes.
                if (phone.length() < 6 || phone.length() > 12 || pat.matcher(phone).find()) {
                    Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                NetWork.getInstance().requestYzmUrl(phone, "4", new OkHttpClientManager.ResultCallback<YzmResult>() {

                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(YzmResult response) {
                        // On success the button counts down 60 s in 1 s ticks; otherwise getB is
                        // shown as the message.
                        if (response.getA().equals(SUCCED)) {
                            Toast.makeText(context, "验证码已经发送", Toast.LENGTH_SHORT).show();
                            CountDownTimerUtils time = new CountDownTimerUtils(context, btn_get_identifycode, 60 * 1000, 1000);
                            time.start();
                        } else {
                            Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.btn_register://进行注册
                // Checks run in this order: agreement box, IMEI, empty fields, lengths, then code
                // length.
                if (!checkBox.isChecked()) {
                    Util.toast(context, "请先同意用户协议及隐私协议");
                    return;
                }
                /*如果imei不存在,则直接返回*/
                if (TextUtils.isEmpty(MyApplication.imei)) {
                    // initUUID does not resume registration; a later tap checks MyApplication.imei
                    // again.
                    initUUID();
                    return;
                }
                username = etUsername.getText().toString();
                phone = etPhone.getText().toString();
                password = et_password.getText().toString();
                yzm = et_yzm.getText().toString();

                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (phone != null) {
                    // phone was read again above, so this is the same length and character rule as
                    // the code button's.
                    if (phone.length() < 6 || phone.length() > 12 || pat.matcher(phone).find()) {
                        Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (password != null) {
                    if (password.length() < 6 || password.length() > 12 || pat.matcher(password).find()) {
                        Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Only the length is checked, so a six-character code that is not all digits
                // passes.
                if (yzm.length() != 6) {
                    Toast.makeText(context, "验证码格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request runs on a background thread, and onPostExecute handles the result
                // back on the main thread.
                new AsyncTask<Void, Void, YzmResult>() {
                    @Override
                    protected YzmResult doInBackground(Void... params) {
                        // Arguments go in this order: username, phone, code, password, then the
                        // agent id from APPUtil.
                        return GetDataImpl.getInstance(context).requestPhoneResgisterUrl(username, phone, yzm, password, APPUtil.getAgentId(context));
                    }

                    @Override
                    protected void onPostExecute(YzmResult result) {
                        super.onPostExecute(result);
                        // A null result is dropped without a message.
                        if (result != null && result.getA().equals(SUCCED)) {
                            doLogin();
                        } else if (result != null) {
                            Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }.execute();
                break;
            case R.id.tv_agement:
                Util.openWeb(getContext(), "用户协议", HttpUrl.agreement_url);
                break;
            case R.id.tv_privacy:
                Util.openWeb(getContext(), "隐私协议", HttpUrl.privacy_url);
                break;
        }
    }

    private void doLogin() {
        new AsyncTask<Void, Void, RealLoginResult>() {
            @Override
            protected RealLoginResult doInBackground(Void... params) {
                // Logs in with the phone field as the account name, together with the password
                // entered.
                return GetDataImpl.getInstance(context).requestLoginUrl(phone, password, APPUtil.getAgentId(context));
            }

            @Override
            protected void onPostExecute(RealLoginResult result) {
                super.onPostExecute(result);
                if (result == null) {
                    return;
                }
                if (result.getA().equals(SUCCED)) {
                    // Existence is checked by the username the server returns; the stored record
                    // is saved under phone, and any record under phone is deleted first when the
                    // lookup finds one.
                    if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(result.getC().getUsername())) {
                        //如果账号信息不存在,则保存账号信息
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(phone, password);
                    } else {
                        //如果已经存在,则删除原来的记录,添加新的记录
                        UserLoginInfoDao.getInstance(context).deleteUserLoginByName(phone);
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(phone, password);
                    }
                    // The session is kept in MyApplication's static fields and then passed to
                    // Util.saveLogin with the string "1".
                    MyApplication.username = result.getC().getUsername();
                    MyApplication.id = result.getC().getId();
                    MyApplication.isLogined = true;
                    MyApplication.role = result.getC().getNicename();
                    Util.saveLogin(context, "1", MyApplication.id, MyApplication.username, MyApplication.role);
                    Util.savePwd(context, password);
                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                    // Sets result code 200 for the caller of the host activity, then finishes it.
                    context.setResult(200);
                    context.finish();
                    context.finish();
                } else {
                    Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView.
        context.unregisterReceiver(smsReceiver);
    }

}
