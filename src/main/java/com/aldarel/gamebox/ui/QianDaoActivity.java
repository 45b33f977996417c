/*
 * Opens a WebView on the server's sign-in page for the current user. initView builds a signed
 * query URL from the logged-in username, a fresh timestamp and an MD5 signature, and onCreate then
 * loads it into the view.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.Md5Util;
import com.aldarel.gamebox.util.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launched through startSelf with no extras; every request parameter comes from MyApplication's
 * static user fields.
 */
public class QianDaoActivity extends BaseActivity {

    private WebView wv;
    private String url;

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, QianDaoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        APPUtil.settoolbar(getWindow(), this);
        initTitle(R.id.navigation_title, R.id.tv_back, "签到");
        wv = (WebView) findViewById(R.id.wv_lottery);
        // url stays null until initView assigns it, so this call has to come before loadUrl.
        initView();
        wv.loadUrl(url);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each clicked link in this same WebView and returning true keeps
                // navigation inside the activity instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void initView() {
        String baseUrl = HttpUrl.URL_RELEASE + "Qiandao/index?";
        // The timestamp is 14 digits, from year down to seconds, in the device's default time
        // zone; one logintime string feeds both the signature and the query, so the two always
        // match.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        String dateNowStr = simpleDateFormat.format(new Date(System
                .currentTimeMillis()));
        String logintime = dateNowStr.trim();
        // The signed text differs from the query: it includes the app key and a fixed trailing
        // segment, which are not sent, while appid is sent but not signed.
        String sign = Md5Util.md5("username=" + MyApplication.username + "&key=" + MyApplication.appkey + "&logintime=" + logintime + "&YOUR_SIGN_SALT");
        url = baseUrl + "username=" + MyApplication.username + "&logintime=" + logintime + "&sign=" + sign + "&appid=" + MyApplication.appId;
        LogUtils.e(url);
    }
}
