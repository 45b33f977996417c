/*
 * Hosts a WebView page whose address carries the user name, device id, a timestamp and an MD5
 * signature built by getUrl. In init, login state picks the path. Without a login, the tv view
 * shows and LoginActivity opens. With a game account name that differs from the logged-in one, a
 * confirm dialog offers re-login for a result. Otherwise the page loads. onResume loads the page
 * once a login exists and nothing is loaded yet, and onActivityResult always reloads it with a
 * fresh signature. Links with a custom scheme are handled in the app by keyword instead of being
 * navigated.
 */
package com.aldarel.gamebox.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityWebCBinding;
import com.aldarel.gamebox.dialog.BaseDialog;
import com.aldarel.gamebox.dialog.ConfirmDialog;
import com.aldarel.gamebox.util.Md5Util;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

public class Web648Activity extends BaseDataBindingActivity<ActivityWebCBinding> {

    @Override
    protected void init() {
        String sdkUsername = getIntent().getStringExtra("username");

        initTitle(R.id.navigation_title, R.id.tv_back, "新人福利");
        if (!MyApplication.isLogined) {
            mBinding.tv.setVisibility(View.VISIBLE);
            startActivity(new Intent(this, LoginActivity.class)
                    .putExtra("sdkUsername", sdkUsername));
        }else {
            // A missing sdkUsername accepts any logged-in account and loads the page directly.
            if (sdkUsername != null && !sdkUsername.equals(MyApplication.username)){
                mBinding.tv.setVisibility(View.GONE);
                new ConfirmDialog(this).setText("检测到游戏账号和盒子账号不一致，您是否需要切换账号").setListener(new ConfirmDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        // The result comes back to onActivityResult, which reloads the page
                        // whatever the outcome.
                        startActivityForResult(intent.putExtra("sdkUsername", sdkUsername), 999);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                        .show();
            }else {
                mBinding.wv.loadUrl(getUrl());
                mBinding.tv.setVisibility(View.VISIBLE);
            }
        }

        // Opens login without passing the game account name, unlike the paths above.
        mBinding.tv.setOnClickListener(v -> startActivity(new Intent(Web648Activity.this, LoginActivity.class)));

        // JavaScript and DOM storage are enabled so the page's scripts can run.
        mBinding.wv.getSettings().setJavaScriptEnabled(true);//打开js交互
        mBinding.wv.getSettings().setLoadsImagesAutomatically(true);
        mBinding.wv.getSettings().setAppCacheEnabled(false);
        mBinding.wv.getSettings().setDomStorageEnabled(true);
        mBinding.wv.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView itself load http and https addresses.
                if(url.startsWith("http:")||url.startsWith("https:") ) {
                    return false;
                }

                // Other schemes are handled in the app and never loaded
                else
                {
                    if (url.startsWith("mily://")){
                        if (url.contains("vip")){
                            Util.skip(context,PayVipActivity.class);
                        }else if (url.contains("mygift")){
                            Intent intent = new Intent(context, MyGiftActivity.class);
                            intent.putExtra("tab",1);
                            startActivity(intent);
                        } else if (url.contains("copy")) {
                            String[] split = url.split("_");
                            copy(context,split[1]);
                        }else if (url.contains("gid")){
                            toGame(url);
                        }else if (url.contains("zero")){
                            String[] split = url.split("_");
                            Intent intent = new Intent(context, HuoDongActivity.class);
                            intent.putExtra("id",split[1]);
                            intent.putExtra("edition","0");
                            startActivity(intent);
                        }
                    }
                    // Returning true for every non-http link, including unrecognised ones, keeps
                    // the WebView from navigating to them.
                    return true;
                }
            }
        });
        // Logs whatever address the WebView reports at this point, which is empty if no page was
        // loaded above.
        log("url:"+mBinding.wv.getUrl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!MyApplication.isLogined) {
            mBinding.tv.setVisibility(View.VISIBLE);
        } else {
            mBinding.tv.setVisibility(View.GONE);
            // Loads only when no page is loaded yet, so coming back to this screen does not reset
            // a page already open.
            if (TextUtils.isEmpty(mBinding.wv.getUrl())) {
                mBinding.wv.loadUrl(getUrl());
                log("url:" + mBinding.wv.getUrl());
            }
        }
    }

    private String getUrl() {
        // The same timestamp goes into both the signed string and the query, so the two always
        // match.
        long l = System.currentTimeMillis();
        // MD5 of username, app key and login time, joined in this fixed order.
        String sign = Md5Util.md5("username=" + MyApplication.username + "&appkey=YOUR_APP_KEY&logintime=" + l);
        return "http://secsdk.example/cdcloud2/Information/verified?username=" + MyApplication.username
                + "&device=an&imel=" + MyApplication.getImei() + "&gameid=2&logintime=" + l + "&sign=" + sign;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_c;
    }

    public void copy(Context context, String content) {
        // Puts the text on the system clipboard and confirms with a short toast.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("Label", content);
        cm.setPrimaryClip(clipData);
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    public void toGame(String url) {
        String[] split = url.split("_");
        String gid = split[1];
        GameDetailsLIActivity.startSelf(this, gid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request or result code. getUrl builds a new timestamp and signature on
        // every reload.
        mBinding.wv.loadUrl(getUrl());
        log("url:" + mBinding.wv.getUrl());
    }
}
