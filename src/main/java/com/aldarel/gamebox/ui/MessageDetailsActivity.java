/*
 * Opens a page in a WebView with JavaScript and DOM storage on. startSelf packs the address into
 * the intent and onCreate loads it. While the page loads, the title bar switches from "详情" to the
 * page's own title. Back first walks the WebView's history and only then leaves the screen.
 */
package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.Util;

/**
 * Detail page of a message, news item, strategy or game event: the page at the "url" extra (the
 * item's openurl) in a WebView. The title bar shows the page's own title once it is known.
 */
public class MessageDetailsActivity extends BaseActivity {

    private WebView webView;
    private TextView title;

    public static void startSelf(Context context, String url) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a non-activity context needs a new task, so a service or
        // application context can also be passed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uer_agreement);
        APPUtil.settoolbar(getWindow(), this);
        title = findViewById(R.id.agree_navigation_title);
        title.setText("详情");
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        String url = getIntent().getStringExtra("url");
        // For a null or empty address the screen closes before webView is set, which is why
        // onBackPressed checks webView for null.
        if (TextUtils.isEmpty(url)) {
            Util.toast(this, "暂无详情");
            finish();
            return;
        }
        webView = findViewById(R.id.wv_useragreement_navigation);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Returning false for http and https lets the WebView follow those links in place;
        // returning true for any other scheme drops that navigation.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Web links stay in this page; other schemes are not loaded.
                return !(link.startsWith("http:") || link.startsWith("https:"));
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Titles beginning with "http" are skipped, so an address reported as a title does
                // not replace the current one.
                if (!TextUtils.isEmpty(pageTitle) && !pageTitle.startsWith("http")) {
                    title.setText(pageTitle);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
