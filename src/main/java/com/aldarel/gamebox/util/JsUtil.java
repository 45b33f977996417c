/*
 * Bridge object for a WebView: page JavaScript can call toGame with a game id, which opens the
 * game details screen from the activity given at construction.
 */
package com.aldarel.gamebox.util;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.aldarel.gamebox.ui.GameDetailsLIActivity;

public class JsUtil {
    private final Activity mContext;

    public JsUtil(Activity context) {
        mContext = context;
    }

    private void startActivity(Intent intent) {
        mContext.startActivity(intent);
    }

    /**
     * 跳转到游戏详情页
     */
    @JavascriptInterface
    public void toGame(String gid) {
        GameDetailsLIActivity.startSelf(mContext, gid);
    }
}
