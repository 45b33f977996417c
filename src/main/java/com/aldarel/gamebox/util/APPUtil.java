/*
 * Static helpers about this app and other installed apps. The agent id is read from the manifest
 * meta-data into a static cache, filled by getBasicData or lazily by getAgentId while still unset.
 * Other helpers read the package name and version, style the status bar, check files and installed
 * packages, launch an app by package, and pass an APK to the system installer. Package lookups
 * that fail end in a default (0, empty string, false) or a toast rather than an exception.
 */
package com.aldarel.gamebox.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * App-level facts (agent id, version, package) and helpers for other apps: checking, opening and
 * installing them.
 */
public class APPUtil {

    /**
     * Name of the manifest meta-data that a channel build sets to its agent (cps) id.
     */
    private static final String META_AGENT_ID = "cpsId";

    /**
     * Null until getBasicData runs, then never null, since a missing or empty value falls back to
     * MyApplication.appId.
     */
    private static String sAgentId;

    /**
     * Reads the basic data once at start: the agent id of this build. A build without the
     * meta-data belongs to the app's own channel, MyApplication.appId.
     */
    public static void getBasicData(Context context) {
        String agentId = null;
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // get returns an Object because a manifest value may be stored as a number;
            // String.valueOf turns e.g. 1024 into "1024".
            if (metaData != null && metaData.get(META_AGENT_ID) != null) {
                agentId = String.valueOf(metaData.get(META_AGENT_ID));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Set even after the exception, so later getAgentId calls don't read the manifest again.
        sAgentId = TextUtils.isEmpty(agentId) ? MyApplication.appId : agentId;
    }

    /**
     * The agent (cps) id sent with requests.
     */
    public static String getAgentId(Context context) {
        if (sAgentId == null) {
            // Without a context the fallback is returned but not cached, so a later call with a
            // context can still read the manifest.
            if (context == null) {
                return MyApplication.appId;
            }
            getBasicData(context);
        }
        return sAgentId;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Status bar of a plain screen: white with dark icons.
     */
    public static void settoolbar(Window window, Activity activity) {
        if (window == null) return;
        // The translucent flag must be cleared and system bar backgrounds drawn for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // The light-status-bar flag exists only from API 23; below it only the colour is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static boolean isApkFileExit(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isAPPInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an unknown package, and that is what
        // signals not installed.
        if (TextUtils.isEmpty(packageName)) return false;
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts an installed app by its package name.
     */
    public static void openOtherApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null both for a missing package and for one without a
        // launcher activity, so both get the same toast.
        Intent intent = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            Util.toast(context, "未安装该应用");
            return;
        }
        // Needed to start an activity from a context that isn't an Activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hands the APK to the system installer. From Android 7 the file goes through the app's
     * FileProvider (authority "&lt;package&gt;.fileProvider").
     */
    public static void installApk(Context context, File file) {
        if (file == null || !file.exists()) {
            Util.toast(context, "安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // getUriForFile throws IllegalArgumentException when no provider with this
                // authority covers the file; it is caught below.
                uri = FileProvider.getUriForFile(context, getPackageName(context) + ".fileProvider", file);
                // Lets the installer read the content Uri it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            Util.toast(context, "无法安装：" + file.getName());
        }
    }
}
