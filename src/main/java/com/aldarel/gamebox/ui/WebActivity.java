package com.aldarel.gamebox.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a web page: the "url" extra, with the "title" extra in the title bar. An optional "refer"
 * extra is sent as the Referer header of the first load (the WeChat H5 payment page checks it).
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        APPUtil.settoolbar(getWindow(), this);
        String title = getIntent().getStringExtra("title");
        initTitle(title == null ? "" : title);

        webView = findViewById(R.id.wv);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets pages use localStorage and sessionStorage. With it off, scripts that rely on them
        // fail.
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load web links itself, so they stay in its back
                // history.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Other schemes (weixin://, alipays://) belong to an app: hand them to it.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Util.toast(context, "未安装对应的应用");
                }
                // Returns true in both cases, so the WebView never tries to load a scheme it
                // cannot open.
                return true;
            }
        });

        String url = getIntent().getStringExtra("url");
        // The payment screen passes the server's answer as the url; it is empty when the request
        // failed.
        if (TextUtils.isEmpty(url)) {
            Util.toast(context, "页面地址为空");
            finish();
            return;
        }
        // Only this first load carries the header. Links followed later send only what the WebView
        // sets itself.
        String refer = getIntent().getStringExtra("refer");
        if (TextUtils.isEmpty(refer)) {
            webView.loadUrl(url);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", refer);
            webView.loadUrl(url, headers);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first and leaves the screen only from the first
        // page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Frees the WebView's resources when the screen goes away.
            webView.destroy();
        }
        super.onDestroy();
    }
}
