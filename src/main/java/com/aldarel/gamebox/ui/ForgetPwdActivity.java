/*
 * Resets a password with an SMS code. The code button sends the trimmed phone with the
 * forget-password type; on a success code of "1" it starts a one-minute countdown on that button.
 * The confirm button checks the fields in order and stops with a toast at the first missing or bad
 * one. It then sends phone, code, both passwords and the agent id from a background task. On
 * success the screen closes, and for a logged-in user the stored password is replaced with the new
 * one.
 */
package com.aldarel.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.YzmResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.CountDownTimerUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.regex.Pattern;

import okhttp3.Request;

/**
 * 忘记密码: sets a new password for the account bound to a phone, checked by an SMS code. The
 * safety screen opens it with the title "修改密码".
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /** Code type of the "user/yzm" request for a password reset (register sends "4"). */
    private static final String YZM_TYPE_FORGET = "2";

    /**
     * Matches one character in the common CJK ideograph range; submit rejects a password
     * containing any.
     */
    private final Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");

    private EditText etPhone;
    private EditText etYzm;
    private EditText etPwd;
    private EditText etRepwd;
    private Button btnGetCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        APPUtil.settoolbar(getWindow(), this);
        // Callers may pass a title. Without one, or with an empty one, the default "忘记密码" is used.
        String title = getIntent().getStringExtra("title");
        initTitle(TextUtils.isEmpty(title) ? "忘记密码" : title);
        etPhone = findViewById(R.id.et_phone);
        etYzm = findViewById(R.id.et_yzm);
        etPwd = findViewById(R.id.et_pwd);
        etRepwd = findViewById(R.id.et_repwd);
        btnGetCode = findViewById(R.id.btn_get_identifycode);
        btnGetCode.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden on every click, before either action runs.
        hideSoftKeyboard();
        switch (v.getId()) {
            case R.id.btn_get_identifycode:
                getCode();
                break;
            case R.id.btn_confirm:
                submit();
                break;
        }
    }

    private void getCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Util.toast(context, "请输入手机号");
            return;
        }
        // Only emptiness of the phone is checked here; the server decides the rest and answers
        // with its message in b.
        NetWork.getInstance().requestYzmUrl(phone, YZM_TYPE_FORGET, new OkHttpClientManager.ResultCallback<YzmResult>() {
            @Override
            public void onError(Request request, Exception e) {
                Util.toast(context, "验证码发送失败");
            }

            @Override
            public void onResponse(YzmResult response) {
                if (response != null && "1".equals(response.getA())) {
                    Util.toast(context, "验证码已经发送");
                    // 60000 ms in 1000 ms steps. The countdown starts only on success, so a
                    // refused request leaves the button usable at once.
                    new CountDownTimerUtils(context, btnGetCode, 60 * 1000, 1000).start();
                } else if (response != null) {
                    Util.toast(context, response.getB());
                }
            }
        });
    }

    private void submit() {
        final String phone = etPhone.getText().toString().trim();
        final String yzm = etYzm.getText().toString().trim();
        // Unlike phone and code, the passwords are not trimmed, so surrounding spaces count toward
        // the length and must match exactly.
        final String password = etPwd.getText().toString();
        final String repassword = etRepwd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Util.toast(context, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            Util.toast(context, "请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Util.toast(context, "请输入新密码");
            return;
        }
        // For example, "abc12" (5 characters) and any 13-character value fail on length. "abc中123"
        // fails the CJK check even at 7 characters. Other symbols are not rejected here.
        if (password.length() < 6 || password.length() > 12 || pat.matcher(password).find()) {
            Util.toast(context, "密码只能由6到12位英文或数字组成");
            return;
        }
        // The repeat is compared only after the rules above, so the mismatch message appears only
        // for a password that is itself acceptable.
        if (!password.equals(repassword)) {
            Util.toast(context, "两次输入的密码不一致");
            return;
        }
        // The reset call runs synchronously inside doInBackground, off the main thread.
        // onPostExecute then runs on the main thread, where it shows toasts and calls finish.
        new AsyncTask<Void, Void, YzmResult>() {
            @Override
            protected YzmResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).requestForgetPwdUrl(phone, yzm, password, repassword, APPUtil.getAgentId(context));
            }

            @Override
            protected void onPostExecute(YzmResult result) {
                // A missing result or missing code is reported as a network problem rather than as
                // a server message.
                if (result == null || result.getA() == null) {
                    Util.toast(context, "网络异常，请稍后再试");
                    return;
                }
                if ("1".equals(result.getA())) {
                    // A logged-in user changes the password of the own account (from the safety
                    // screen); keep the saved password in step for the account re-check.
                    if (MyApplication.isLogined) {
                        Util.savePwd(context, password);
                    }
                    // The server's message is preferred; the default text appears only when b is
                    // empty.
                    Util.toast(context, TextUtils.isEmpty(result.getB()) ? "密码修改成功" : result.getB());
                    finish();
                } else {
                    Util.toast(context, result.getB());
                }
            }
        }.execute();
    }
}
