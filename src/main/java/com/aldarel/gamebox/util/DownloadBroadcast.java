package com.aldarel.gamebox.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

/**
 * Waits for the system DownloadManager to finish the app's update APK and then installs that file.
 * A tap on the download notification opens the system's download list.
 */
public class DownloadBroadcast extends BroadcastReceiver {

    private final File mFile;

    public DownloadBroadcast(File file) {
        mFile = file;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Acts on every completion broadcast it receives, whichever download that names. Only the
        // file's existence is checked.
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            if (mFile != null && mFile.exists()) {
                APPUtil.installApk(context, mFile);
            }
        } else if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // A receiver's context is not an Activity, so a new task is needed.
            downloads.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Devices without a downloads screen would otherwise throw ActivityNotFoundException.
            if (downloads.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(downloads);
            }
        }
    }
}
