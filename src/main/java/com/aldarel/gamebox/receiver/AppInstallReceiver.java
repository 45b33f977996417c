package com.aldarel.gamebox.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.aldarel.gamebox.util.MyApplication;
import com.lzy.okserver.download.DownloadTask;

/**
 * Hears that an app was installed. The game screen sets {@link #downloadTask} and {@link #gid}
 * right before it hands a downloaded game to the installer; when the user chose to delete
 * packages after install (MyApplication.installDelete), that task and its APK are removed.
 */
public class AppInstallReceiver extends BroadcastReceiver {

    /** The download whose APK is being installed, or null. */
    public static DownloadTask downloadTask;
    /** The game of that download. */
    public static String gid;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!Intent.ACTION_PACKAGE_ADDED.equals(action) && !Intent.ACTION_PACKAGE_REPLACED.equals(action)) {
            return;
        }
        // While a game download is pending, an install of any other app returns here and keeps the
        // task, so the game's own install still finds it later.
        if (downloadTask != null && !isGamePackage(context, intent, downloadTask)) {
            return;
        }
        if (downloadTask != null && MyApplication.installDelete) {
            downloadTask.remove(true);
        }
        // Once the game's install is seen, the pending state is cleared whether or not the file
        // was removed.
        downloadTask = null;
        gid = null;
    }

    /**
     * True only when the installed package name equals the one read from the downloaded APK. It is
     * false when the intent has no data, the task has no file path, or the file cannot be parsed.
     */
    private static boolean isGamePackage(Context context, Intent intent, DownloadTask task) {
        Uri data = intent.getData();
        String filePath = task.progress.filePath;
        if (data == null || filePath == null) {
            return false;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath, 0);
        return info != null && data.getSchemeSpecificPart().equals(info.packageName);
    }
}
