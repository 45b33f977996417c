// Stand-in for OkServer (no registry serves it): one download run with OkHttp into the download folder, resumable, with pause, remove and listeners called on the main thread.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask {

    /** Least time between two progress reports while bytes come in. */
    private static final long REFRESH_MS = 300;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Pattern DISPOSITION_NAME = Pattern.compile("filename\\*?=\"?(?:UTF-8'')?([^\";]+)\"?",
            Pattern.CASE_INSENSITIVE);

    public Progress progress;

    private final Map<Object, DownloadListener> mListeners = new LinkedHashMap<>();
    private final GetRequest<?> mRequest;
    private final Runnable mRunnable = this::download;
    private volatile boolean mPauseRequested;
    private volatile Call mCall;

    public DownloadTask(String tag, GetRequest<?> request) {
        mRequest = request;
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
    }

    /** A task for a saved record; one that was running when the app stopped comes back paused. */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        mRequest = new GetRequest<>(progress.url);
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
        }
    }

    /**
     * The priority is only stored in the record, and tasks leave the pool's queue in the order
     * they were started. OkServer's pool runs waiting tasks by their priority.
     */
    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (mListeners) {
                mListeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    /**
     * OkServer throws IllegalStateException when start() is called on a task that was not saved to
     * OkDownload and DownloadManager first. This stub starts any task and saves the record itself.
     */
    public void start() {
        switch (progress.status) {
            case Progress.WAITING:
            case Progress.LOADING:
                return;
            case Progress.FINISH:
                // Only the file's existence is checked here, and a missing file leads to a fresh
                // download. OkServer also compares the length with totalSize, and on a mismatch or
                // a missing file it reports an error rather than downloading again.
                if (progress.filePath != null && new File(progress.filePath).exists()) {
                    postFinish();
                    return;
                }
                // The file is gone: download it again from the start.
                resetFile();
                break;
            default:
                break;
        }
        mPauseRequested = false;
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        post(l -> l.onStart(progress));
        post(l -> l.onProgress(progress));
        OkDownload.getInstance().getThreadPool().execute(mRunnable);
    }

    public void pause() {
        if (progress.status == Progress.WAITING) {
            OkDownload.getInstance().getThreadPool().remove(mRunnable);
            toPause();
        } else if (progress.status == Progress.LOADING) {
            mPauseRequested = true;
            Call call = mCall;
            if (call != null) {
                call.cancel();
            }
        }
    }

    /** Stops the task, forgets it and its record, and deletes its file when asked. */
    public void remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) {
            new File(progress.filePath).delete();
        }
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        post(l -> l.onRemove(progress));
        synchronized (mListeners) {
            mListeners.clear();
        }
    }

    private void download() {
        if (mPauseRequested) {
            toPause();
            return;
        }
        progress.status = Progress.LOADING;
        post(l -> l.onProgress(progress));
        File file = progress.filePath == null ? null : new File(progress.filePath);
        long from = file != null && file.exists() ? file.length() : 0;
        try {
            mCall = OkGo.getInstance().getOkHttpClient().newCall(mRequest.generateRequest(from));
            try (Response response = mCall.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + progress.url);
                }
                if (from > 0 && response.code() != 206) {
                    from = 0; // the server sent the whole file again
                }
                if (file == null) {
                    File folder = new File(progress.folder);
                    folder.mkdirs();
                    progress.fileName = fileName(response);
                    file = new File(folder, progress.fileName);
                    progress.filePath = file.getPath();
                }
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : from + length;
                progress.currentSize = from;
                save();
                copy(body.byteStream(), file, from > 0);
            }
            if (mPauseRequested) {
                toPause();
                return;
            }
            progress.status = Progress.FINISH;
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.speed = 0;
            save();
            postFinish();
        } catch (IOException e) {
            if (mPauseRequested) {
                toPause();
                return;
            }
            progress.status = Progress.ERROR;
            progress.exception = e;
            progress.speed = 0;
            save();
            post(l -> {
                l.onProgress(progress);
                l.onError(progress);
            });
        } finally {
            mCall = null;
        }
    }

    private void copy(InputStream in, File file, boolean append) throws IOException {
        byte[] buffer = new byte[8192];
        long lastTime = SystemClock.elapsedRealtime();
        long lastSize = progress.currentSize;
        try (OutputStream out = new FileOutputStream(file, append)) {
            int read;
            while (!mPauseRequested && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                long now = SystemClock.elapsedRealtime();
                if (now - lastTime >= REFRESH_MS) {
                    progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSize = progress.currentSize;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
                    save();
                    post(l -> l.onProgress(progress));
                }
            }
        }
    }

    private void toPause() {
        mPauseRequested = false;
        progress.status = Progress.PAUSE;
        progress.speed = 0;
        save();
        post(l -> l.onProgress(progress));
    }

    private void postFinish() {
        final File file = new File(progress.filePath);
        post(l -> {
            l.onProgress(progress);
            l.onFinish(file, progress);
        });
    }

    private void resetFile() {
        progress.filePath = null;
        progress.fileName = null;
        progress.currentSize = 0;
        progress.totalSize = -1;
        progress.fraction = 0f;
    }

    private String fileName(Response response) {
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            Matcher matcher = DISPOSITION_NAME.matcher(disposition);
            if (matcher.find()) {
                return decode(matcher.group(1));
            }
        }
        HttpUrl url = response.request().url();
        List<String> segments = url.pathSegments();
        String last = segments.isEmpty() ? "" : segments.get(segments.size() - 1);
        return TextUtils.isEmpty(last) ? progress.tag : decode(last);
    }

    private static String decode(String name) {
        try {
            return URLDecoder.decode(name, "UTF-8").replace('/', '_');
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return name.replace('/', '_');
        }
    }

    private interface ListenerCall {
        void call(DownloadListener listener);
    }

    /** Runs the call on the main thread for each listener registered now. */
    private void post(ListenerCall call) {
        final List<DownloadListener> listeners;
        synchronized (mListeners) {
            listeners = new ArrayList<>(mListeners.values());
        }
        MAIN.post(() -> {
            for (DownloadListener listener : listeners) {
                call.call(listener);
            }
        });
    }
}
