package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.network.HttpUrl;

/**
 * 开奖规则: the draw rules page of the coin treasure hunt, a tab of the treasure details screen.
 */
public class WebFragment extends BaseFragment {

    /** The rules page the server serves for the treasure hunt. */
    private static final String RULE_URL = HttpUrl.URL_RELEASE + "Treasure/rule";

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_web, container, false);
        webView = fragment_view.findViewById(R.id.wv);
        // Script and DOM storage are enabled only for this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Links stay inside the tab instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(RULE_URL);
        return fragment_view;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is destroyed along with the view; the field is cleared because the
            // fragment can outlive its view.
            webView.destroy();
            webView = null;
        }
        // super runs last, once the WebView is gone.
        super.onDestroyView();
    }
}
