/*
 * Holds app-wide state in static fields and sets up shared libraries when the process starts.
 * onCreate stores the application context first, configures image loading, networking and
 * OkDownload, and asks the server for customer-service contacts in the background. It then reads
 * the shake and install-delete settings and the saved login into the statics, installs default TLS
 * checks for HttpsURLConnection, and starts crash reporting. DownloadUtils reads and writes the
 * download fields here, and the static setters and helpers depend on fields that onCreate assigns.
 */
package com.aldarel.gamebox.util;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;
import com.aldarel.gamebox.db.SaveUserInfoManager;
import com.aldarel.gamebox.domain.CustomerResult;
import com.aldarel.gamebox.domain.User;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Request;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate; static helpers such as getImei and logout pass it on, so they need
     * onCreate to have run.
     */
    public static Context context;
    public static String appId = "cps001";
    public static String gameId = "cps001";
    public static String appkey = "123456";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static String WX_APPID = "YOUR_WX_APP_ID";
    public static String WX_APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String milySharedPreferencesName = "Milysp";
    /**
     * These contact fields keep their defaults until the customer-service request in onCreate
     * succeeds.
     */
    public static String player_group = "暂无";
    public static String player_group_key = "";
    public static String customer_server_qq = "暂无";
    public static String ptb = "0";
    public static String score = "0";
    public static boolean shake;
    public static boolean isLogined = false;
    public static String username = "点击立即登陆";
    public static String role = "点击立即登陆";
    public static String id = "";
    public static String access_token;
    public static String loginType = "normal";
    public static String headimgurl = "";
    public static String openid;
    public static String unionid;
    public static int expires_in;
    /**
     * Non-null marks that some game owns the download slot; DownloadUtils pairs it with
     * downloadGameId to turn away other games.
     */
    public static DownloadUtils.DownloadNotifyProgressListener mDownloadNotifyListener;
    public static String downloadGameId = "";
    /**
     * -1 matches neither DownloadUtils.DOWNLOADING (1) nor DOWNLOAD_PAUSE (2), so the first start
     * call begins a download rather than pausing.
     */
    public static int download_status = -1;
    public static boolean installDelete;

    public static String imei = "";
    public static String phoneNumber = "暂无";
    /**
     * The value stored in imei is the device UUID string from DeviceUuidFactory, recomputed on
     * every call.
     */
    public static String getImei() {
        imei = DeviceUuidFactory.getInstance(context).getDeviceUuid().toString();
        return imei;
    }

    /**
     * Puts the fields below back to the values they start with and saves a logged-out state
     * through Util.saveLogin.
     */
    public static void logout() {
        MyApplication.isLogined = false;
        MyApplication.username = "点击立即登陆";
        MyApplication.role = "点击立即登陆";
        MyApplication.id = "";
        MyApplication.phoneType = "0";
        MyApplication.loginType = "normal";
        MyApplication.openid = null;
        MyApplication.headimgurl = "";
        Util.saveLogin(MyApplication.context, "0", "", "点击立即登陆", "点击立即登陆");
    }

    public static double DealX = 0.05;
    public static double SamllX = 0.05;
    public static Context getContext() {
        return context;
    }
    public static String phoneType = "0";



    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because getUserData and getImei further down read this
        // static.
        context = getApplicationContext();
        APPUtil.getBasicData(context);
        {
            Fresco.initialize(this);
            OkGo.getInstance().init(this);
            // getExternalCacheDir() can return null when external storage is unavailable, so the
            // internal cache dir is used then.
            File downloadDir = getExternalCacheDir();
            OkDownload.getInstance().setFolder((downloadDir != null ? downloadDir : getCacheDir()).getPath());
            OkDownload.getInstance().getThreadPool().setCorePoolSize(1);
            // Rebuilds download tasks from every record in OkGo's download database, so downloads
            // from an earlier run are known again.
            OkDownload.restore(DownloadManager.getInstance().getAll());
        }



        // The request runs asynchronously, so the contact fields may change after onCreate
        // returns; errors are ignored and the defaults stay.
        NetWork.getInstance().getCustomerUrl(APPUtil.getAgentId(MyApplication.context), new OkHttpClientManager.ResultCallback<CustomerResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CustomerResult response) {
                // Only a response whose a field is "1" updates the contacts; comparing from the
                // literal also handles a null value.
                if ("1".equals(response.getA())) {
                    phoneNumber = response.getTel();
                    customer_server_qq = response.getQq();
                    player_group = response.getQqqun();
                    player_group_key = response.getQunkeyan();
                }
            }
        });
        // These reads also assign preferences, which setshake and setinstallDelete need;
        // calling those setters earlier would hit a null field.
        getshake();
        getInstallDetele();
        getUserData();
        // Affects connections made through HttpsURLConnection after this call, across the whole
        // process.
        installDefaultTrust();
        //此处修改id,代表可以设置这个项目的所有用户的奔溃，也可以到bugly管理网站去看
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true);

    }
    /**
     * getSharedPreferences returns the same object for the same name, so the second assignment in
     * onCreate leaves this field unchanged.
     */
    static SharedPreferences preferences;
    private void getInstallDetele() {
        preferences = this.getSharedPreferences(milySharedPreferencesName, Context.MODE_PRIVATE);
        installDelete = preferences.getBoolean("installD", false);
    }
    /**
     * commit writes to storage synchronously and its success result is dropped, so the static
     * field changes even if the write fails.
     */
    public static void setinstallDelete(boolean b) {
        installDelete = b;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("installD", b);
        editor.commit();
    }


    private void getshake() {
        preferences = this.getSharedPreferences(milySharedPreferencesName, Context.MODE_PRIVATE);
        shake = preferences.getBoolean("shake", false);
    }

    /**
     * Same pattern as setinstallDelete, for the "shake" key.
     */
    public static void setshake(boolean b) {
        shake = b;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("shake", b);
        editor.commit();
    }

    /**
     * The device id is read only when the permission check passes; otherwise imei keeps its empty
     * default. The saved login is restored only when the stored flag is exactly "1", and any other
     * value, including none, leaves the logged-out defaults.
     */
    private void getUserData() {
        if (XXPermissions.isHasPermission(this, Manifest.permission.READ_PHONE_STATE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE
        )) {
            getImei();
        }
        String islogin = SaveUserInfoManager.getInstance(context).get("isLogined");
        if ("1".equals(islogin)) {
            isLogined = true;
            username = SaveUserInfoManager.getInstance(context).get("name");
            role = SaveUserInfoManager.getInstance(context).get("role");
            id = SaveUserInfoManager.getInstance(context).get("uid");
            headimgurl = SaveUserInfoManager.getInstance(context).get("image");
        }
    }

    /**
     * Builds a new User from the current static fields on every call, so a later login or logout
     * does not change a User already returned.
     */
    public static User getLoginUser() {
        return new User(id, username, role, headimgurl);
    }

    /**
     * Any exception, such as an unavailable algorithm or a failed cast, is swallowed and leaves
     * the earlier defaults in place. The new socket factory and verifier are installed only after
     * every earlier step succeeds.
     */
    public static void installDefaultTrust() {
        try {
            // Delegates to the platform's default certificate and hostname checks
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            // Takes the first manager the factory returns; if it is not an X509TrustManager the
            // cast throws and the catch leaves the defaults untouched.
            final X509TrustManager defaultTrustManager = (X509TrustManager) factory.getTrustManagers()[0];
            // Captured before setDefaultHostnameVerifier runs, so the new verifier forwards to the
            // previous default instead of calling itself.
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            final TrustManager[] trustManagers = new TrustManager[1];
            final TrustManager tm = new X509TrustManager() {

                @Override
                public void checkClientTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                    defaultTrustManager.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain,
                                               String authType) throws CertificateException {
                    defaultTrustManager.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrustManager.getAcceptedIssuers();
                }
            };
            trustManagers[0] = tm;
            final SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc
                    .getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {

                @Override
                public boolean verify(String arg0, SSLSession arg1) {
                    return defaultVerifier.verify(arg0, arg1);
                }
            });
        } catch (final Exception e) {
        }
    }

}
