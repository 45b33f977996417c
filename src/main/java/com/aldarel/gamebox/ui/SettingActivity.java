/*
 * Shows the settings screen: version label, cache size with a clear action, logout, links to the
 * privacy and user agreements, and a manual update check. Every click goes through the single
 * onClick switch. The update check asks the server for the latest version. When that version is
 * higher than the installed version code, a dialog starts an APK download and registers receiver,
 * which installs the file once the system broadcasts a finished download.
 */
package com.aldarel.gamebox.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.UpdateResult;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.DownloadManagerUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.StorageApkUtil;
import com.aldarel.gamebox.util.Util;

import java.io.File;

import okhttp3.Request;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private Button relativeLayout;
    private RelativeLayout setting_rl_versionupdate;
    private ImageView tv_back;
    private TextView textView;
    private TextView setting_tv_version;
    private TextView tvCache;
    private ConstraintLayout clClean;
    private TextView tvPrivacy;
    private TextView tvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        APPUtil.settoolbar(getWindow(), this);
    }

    private void initView() {
        relativeLayout = (Button) findViewById(R.id.btn_logout);
        tv_back = (ImageView) findViewById(R.id.tv_back);
        textView = (TextView) findViewById(R.id.navigation_title);
        textView.setText(getResources().getString(R.string.system_setting));
        setting_tv_version = (TextView) findViewById(R.id.setting_tv_version);
        // Version name shown with a leading "V".
        setting_tv_version.setText("V"+APPUtil.getVersionName(this));
        relativeLayout.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        setting_rl_versionupdate = (RelativeLayout) findViewById(R.id.setting_rL_versionupdate);
        setting_rl_versionupdate.setOnClickListener(this);

        tvCache = findViewById(R.id.tv_cache);
        clClean = findViewById(R.id.cl_clean);
        clClean.setOnClickListener(this);
        // Measuring the cache can throw; a failure is only logged and the label keeps its layout
        // text.
        try {
            tvCache.setText(Util.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(this);
        tvAgreement = findViewById(R.id.tv_agement);
        tvAgreement.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                // Clears login state through the application class, then closes settings.
                MyApplication.logout();
                finish();
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.setting_rL_versionupdate:
                NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(context),MyApplication.phoneType, new OkHttpClientManager.ResultCallback<UpdateResult>() {
                    @Override
                    public void onResponse(final UpdateResult response) {
                        // "1" in field A means C holds the update info; otherwise B holds a
                        // message shown to the user.
                        if (response.getA().equals("1")) {
                            // A package left at the fixed Downloads path from an earlier download
                            // is deleted first, so the receiver later installs the newly
                            // downloaded file.
                            if (StorageApkUtil.isApkExit("游戏盒子")) {
                                StorageApkUtil.deleteFile(new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk"), SettingActivity.this);
                            }
                            // The server's version string is parsed as an integer and compared
                            // with the installed version code: installed 5 with server "6" prompts
                            // a download, while "5" reports the app as up to date.
                            if (APPUtil.getVersionCode(SettingActivity.this) < Integer.valueOf(response.getC().getVersion())) {
                                new android.app.AlertDialog.Builder(SettingActivity.this)
                                        .setTitle("版本更新")
                                        .setMessage("点击下载安装包")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                DownloadManagerUtil.getInstance().downloadAPK(response.getC().getDownload_url(), SettingActivity.this);
                                                // The receiver is registered only after the user
                                                // confirms, and it reacts to the system broadcast
                                                // for any completed download.
                                                registerReceiver(receiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                                            }
                                        })
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        })
                                        .show();
                            } else {
                                Util.toast(SettingActivity.this, "你的版本已经是最新的了");
                            }
                        } else {
                            Util.toast(SettingActivity.this, response.getB());
                        }
                    }

                    @Override
                    public void onError(Request request, Exception e) {

                    }
                });
                break;
            case R.id.cl_clean:
                // Size is measured again after clearing, so the label shows what remains.
                Util.clearAllCache(this);
                try {
                    tvCache.setText(Util.getTotalCacheSize(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_privacy:
                Util.openWeb(this, "隐私协议", HttpUrl.privacy_url);
                break;
            case R.id.tv_agement:
               Util.openWeb(this, "用户协议", HttpUrl.agreement_url);
                break;

        }
    }

    //    广播接受者，安装应用
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Installs from the same fixed path checked before the download, without reading the
            // intent to see which download finished.
            APPUtil.installApk(context, new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS + "/游戏盒子.apk"));
        }
    };
}
