package com.aldarel.gamebox.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.aldarel.gamebox.db.SaveUserInfoManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.DownloadUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one game APK at a time for DownloadUtils, which binds to it. The file is
 * "&lt;game name&gt;.apk" in the app's download folder; a paused download goes on from where it
 * stopped. Progress (in percent) and the end go to the listener MyApplication holds for the game
 * being downloaded; when done the APK's size is kept under the game name (DownloadUtils.getApkSize
 * reads it), the shared download state is cleared and the installer opens.
 */
public class DownloadService extends Service {

    private final DownloadBinder mBinder = new DownloadBinder();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();

    private DownloadUtils.DownloadNotifyProgressListener mNotifyListener;
    private DownloadRun mRun;

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Pausing cancels the running call, so the worker thread stops instead of writing on after
        // the service is gone.
        if (mRun != null) {
            mRun.pause();
        }
        super.onDestroy();
    }

    public class DownloadBinder extends Binder {

        /**
         * Starts (or resumes) downloading url as gameName.apk; a download already running is
         * paused first.
         */
        public void starDownload(String url, String gameName) {
            if (mRun != null) {
                mRun.pause();
            }
            mRun = new DownloadRun(url, gameName, new RunListener(gameName));
            new Thread(mRun, "game-download").start();
        }

        public void pauseDownload() {
            if (mRun != null) {
                mRun.pause();
            }
        }

        /**
         * Takes the progress listener that DownloadUtils put into MyApplication for this game.
         */
        public void setNotifyProgressListener() {
            mNotifyListener = MyApplication.mDownloadNotifyListener;
        }
    }

    /**
     * Falls back to internal storage when external storage is unavailable. The worker thread and
     * onSuccess both call this, so they name the same file.
     */
    private File downloadFolder() {
        File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * Passes the run's events to the main thread: to the notify listener and to the shared
     * download state in MyApplication.
     */
    private class RunListener implements DownloadUtils.DownloadListener {
        private final String mGameName;

        RunListener(String gameName) {
            mGameName = gameName;
        }

        @Override
        public void onProgress(int progress) {
            mMainHandler.post(() -> {
                if (mNotifyListener != null) {
                    mNotifyListener.progress(progress);
                }
            });
        }

        @Override
        public void onSuccess() {
            mMainHandler.post(() -> {
                File apk = new File(downloadFolder(), mGameName + ".apk");
                SaveUserInfoManager.getInstance(DownloadService.this).save(mGameName, formatSize(apk.length()));
                // Kept before finishShared clears the field, so success still reaches the screen
                // that listened.
                DownloadUtils.DownloadNotifyProgressListener listener = mNotifyListener;
                finishShared();
                if (listener != null) {
                    listener.success();
                }
                APPUtil.installApk(DownloadService.this, apk);
            });
        }

        @Override
        public void onFailed() {
            mMainHandler.post(() -> {
                finishShared();
                Util.toast(DownloadService.this, "下载失败，请稍后再试");
            });
        }

        @Override
        public void onPaused() {
            mMainHandler.post(() -> MyApplication.download_status = DownloadUtils.DOWNLOAD_PAUSE);
        }

        @Override
        public void onCanceled() {
            mMainHandler.post(DownloadService.this::finishShared);
        }
    }

    /** Frees the one-game-at-a-time slot so another game may download. */
    private void finishShared() {
        MyApplication.mDownloadNotifyListener = null;
        MyApplication.downloadGameId = "";
        MyApplication.download_status = -1;
        mNotifyListener = null;
    }

    /**
     * 5,242,880 bytes gives "5.00MB". Locale.ROOT keeps the decimal point a dot in every locale.
     */
    private static String formatSize(long bytes) {
        return String.format(Locale.ROOT, "%.2fMB", bytes / 1024f / 1024f);
    }

    /**
     * One download on a worker thread, resumed with a Range request when part of the file is
     * there already.
     */
    private class DownloadRun implements Runnable {
        private final String mUrl;
        private final String mGameName;
        private final DownloadUtils.DownloadListener mListener;
        /**
         * These fields are volatile because pause runs on the main thread while run reads them on
         * the worker thread.
         */
        private volatile boolean mPaused;
        private volatile Call mCall;

        DownloadRun(String url, String gameName, DownloadUtils.DownloadListener listener) {
            mUrl = url;
            mGameName = gameName;
            mListener = listener;
        }

        void pause() {
            mPaused = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }

        @Override
        public void run() {
            File file = new File(downloadFolder(), mGameName + ".apk");
            // Bytes left on disk by an earlier run. The Range header asks only for the rest.
            long downloaded = file.exists() ? file.length() : 0;
            Request request = new Request.Builder().url(mUrl)
                    .header("Range", "bytes=" + downloaded + "-").build();
            mCall = mClient.newCall(request);
            try (Response response = mCall.execute()) {
                ResponseBody body = response.body();
                // The server answers 416 when the range starts at or past the end of the file.
                if (response.code() == 416) {
                    // The whole file is here already.
                    mListener.onSuccess();
                    return;
                }
                if (!response.isSuccessful() || body == null) {
                    mListener.onFailed();
                    return;
                }
                if (response.code() != 206) {
                    // The server sends the whole file again, so it is written from the start.
                    downloaded = 0;
                }
                // With 1,000 bytes on disk and a 4,000-byte 206 body, total is 5,000. An unknown
                // length gives -1, and no progress is reported.
                long total = body.contentLength() < 0 ? -1 : downloaded + body.contentLength();
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    // Truncating to the resume point means a full-file answer, with downloaded
                    // reset to 0, starts from an empty file and leaves no old tail bytes.
                    out.setLength(downloaded);
                    out.seek(downloaded);
                    byte[] buffer = new byte[8192];
                    int read;
                    int lastPercent = -1;
                    while ((read = in.read(buffer)) != -1) {
                        // The flag is checked only between buffers. A cancelled call mostly shows
                        // up as an IOException from read, handled below.
                        if (mPaused) {
                            mListener.onPaused();
                            return;
                        }
                        out.write(buffer, 0, read);
                        downloaded += read;
                        if (total > 0) {
                            int percent = (int) (downloaded * 100 / total);
                            // Progress is posted only when the whole percent changes, so at most
                            // 101 times per download.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mListener.onProgress(percent);
                            }
                        }
                    }
                }
                mListener.onSuccess();
            } catch (IOException e) {
                // Cancelling from pause makes execute or read throw. The flag tells that apart
                // from a real network failure.
                if (mPaused) {
                    mListener.onPaused();
                } else {
                    mListener.onFailed();
                }
            }
        }
    }
}
