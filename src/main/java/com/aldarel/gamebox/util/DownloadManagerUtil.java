package com.aldarel.gamebox.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

/**
 * Downloads the app's update through the system DownloadManager into the public Downloads folder
 * as "游戏盒子.apk", the name SettingActivity installs and StorageApkUtil looks for.
 */
public class DownloadManagerUtil {

    /**
     * Other classes look for the download under this exact name, so changing it here breaks them.
     */
    public static final String APK_NAME = "游戏盒子.apk";

    private static final DownloadManagerUtil INSTANCE = new DownloadManagerUtil();

    public static DownloadManagerUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the download and returns its id, or -1 when the system has no download service.
     */
    public long downloadAPK(String url, Context context) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            Util.toast(context, "下载失败");
            return -1;
        }
        // DownloadManager.Request only takes http and https Uris; any other scheme throws
        // IllegalArgumentException.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(APK_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_NAME);
        Util.toast(context, "开始下载");
        // The caller can match this id against the completion broadcast.
        return manager.enqueue(request);
    }
}
