/*
 * Shows the user agreement as a web page loaded from HttpUrl.agreement_url, under a title bar
 * whose back button closes the activity.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.util.APPUtil;

public class UerAgreementActivity extends BaseActivity {

    private WebView webView;
    private ImageView imageView;
    private TextView navigation_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uer_agreement);
        // Applies the app's shared window and toolbar styling before the title and back views are
        // set up.
        APPUtil.settoolbar(getWindow(),  this);
        navigation_title = findViewById(R.id.agree_navigation_title);
        navigation_title.setText("用户协议");
        imageView = findViewById(R.id.tv_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        webView = (WebView) findViewById(R.id.wv_useragreement_navigation);
        //加载用户协议
        webView.loadUrl(HttpUrl.agreement_url);
    }
}
