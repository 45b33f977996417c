/*
 * Runs one game download at a time through a bound DownloadService, keeping the status and
 * progress listener in MyApplication statics so every screen sees the same state. The first start
 * call binds the service, and the download begins once the binder arrives; after that each start
 * call toggles the same binder between pause and resume. The game id passed to the four-argument
 * start decides whether a new game may take the slot.
 */
package com.aldarel.gamebox.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import com.aldarel.gamebox.db.SaveUserInfoManager;
import com.aldarel.gamebox.service.DownloadService;

public class DownloadUtils {

    /**
     * Stored as the application context, so the singleton never keeps an Activity alive.
     */
    private final Context mContext;
    private static DownloadUtils mInstance;
    /**
     * Null until onServiceConnected runs; startDownloadService binds while it is null and talks to
     * the service directly afterwards.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private final boolean ready = true;

    private DownloadNotifyProgressListener mListener;
    /**
     * The url and game name are kept here because the bind completes later, and onServiceConnected
     * starts the download from these fields.
     */
    private String mDownloadUrl;
    private String mGameName;
    /**
     * Compared with MyApplication.download_status, which starts at -1, so before any download
     * neither value matches and a start call begins downloading.
     */
    public static int DOWNLOADING = 1;
    public static int DOWNLOAD_PAUSE = 2;

    private DownloadUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public static DownloadUtils getInstance(Context context) {
        // The first call creates and stores the instance, so later calls reuse its downloadBinder.
        if (mInstance == null) {
            mInstance = new DownloadUtils(context);
        }
        return mInstance;
    }

    /**
     * A registered listener means a game holds the slot. With game A active (downloadGameId "A"),
     * a call for "B" only shows a toast, while a call for "A" toggles A between pause and resume.
     * An empty url returns before any check.
     */
    public void startDownload(String downloadUrl, String gameName, String gameId, DownloadNotifyProgressListener notifyProgressListener) {
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }

        if (MyApplication.mDownloadNotifyListener != null && !MyApplication.downloadGameId.equals(gameId)) {
            Toast.makeText(mContext, "其他游戏正在下载，请稍等", Toast.LENGTH_SHORT).show();
            return;
        }
        mDownloadUrl = downloadUrl;
        mGameName = gameName;

        // Both branches start the service; only a game taking a free slot records its id and
        // listener, so repeat calls for the same game keep the first listener.
        if (MyApplication.mDownloadNotifyListener != null && MyApplication.downloadGameId.equals(gameId)) {
            startDownloadService();
        } else {
            MyApplication.downloadGameId = gameId;
            MyApplication.mDownloadNotifyListener = notifyProgressListener;
            startDownloadService();
        }

    }

    /**
     * This overload skips the empty-url and one-game-at-a-time checks and does not touch
     * MyApplication's game id; its listener goes where the service reads it.
     */
    public void startDownload(String downloadUrl, String gameName, DownloadNotifyProgressListener listener) {

        mDownloadUrl = downloadUrl;
        mListener = listener;
        MyApplication.mDownloadNotifyListener = listener;
        mGameName = gameName;

        startDownloadService();

    }

    /**
     * Without a binder this only binds, and the pending url and name are used once connected. With
     * a binder, status DOWNLOADING pauses and any other status (-1 or paused) starts, so two calls
     * in a row pause and then resume.
     */
    private void startDownloadService() {
        if (downloadBinder == null) {
            startService();
        } else {
            if (MyApplication.download_status == DOWNLOADING) {
                downloadBinder.pauseDownload();
                MyApplication.download_status = DOWNLOAD_PAUSE;
            } else {
                // The service forgets its listener when a download ends, so it takes the current
                // one again for this start.
                downloadBinder.setNotifyProgressListener();
                downloadBinder.starDownload(mDownloadUrl, mGameName);
                MyApplication.download_status = DOWNLOADING;
            }
        }
    }

    /**
     * startService keeps the service running after an unbind, and bindService delivers the binder
     * to the connection below.
     */
    private void startService() {
        Intent intent = new Intent(mContext, DownloadService.class);
        mContext.startService(intent);
        mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Repeats the toggle of startDownloadService for the first bind, so a bind that completes
     * while status is already DOWNLOADING pauses instead of starting again.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
            downloadBinder.setNotifyProgressListener();
            if (MyApplication.download_status == DOWNLOADING) {
                downloadBinder.pauseDownload();
                MyApplication.download_status = DOWNLOAD_PAUSE;
            } else {
                download(mDownloadUrl, mGameName);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    /**
     * Status is set before the binder call, so a start call arriving meanwhile sees DOWNLOADING
     * and pauses.
     */
    private void download(String url, String gameName) {
        MyApplication.download_status = DOWNLOADING;
        downloadBinder.starDownload(url, gameName);
    }

    /**
     * Returns the string SaveUserInfoManager holds under the given name.
     */
    public String getApkSize(String apkName) {
        return SaveUserInfoManager.getInstance(mContext).get(apkName);
    }

    /**
     * The listener for the active game travels through MyApplication.mDownloadNotifyListener
     * rather than being handed to the service here.
     */
    public interface DownloadNotifyProgressListener {
        void progress(int progress);

        void success();
    }


    public interface DownloadListener {
        void onProgress(int progress);

        void onSuccess();

        void onFailed();

        void onPaused();

        void onCanceled();
    }
}
