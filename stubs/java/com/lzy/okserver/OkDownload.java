// Stand-in for OkServer (no registry serves it): the table of download tasks, their folder and the thread pool that runs them.
package com.lzy.okserver;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<>();
    private final ThreadPoolExecutor mThreadPool;
    private String mFolder;

    private OkDownload() {
        // Only the core threads run (the queue has no bound), so setCorePoolSize sets how many
        // downloads run at once.
        mThreadPool = new ThreadPoolExecutor(3, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), r -> {
            Thread thread = new Thread(r, "OkDownload");
            thread.setDaemon(true);
            return thread;
        });
    }

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task for the tag, made from the request if there is none yet. */
    public static DownloadTask request(String tag, GetRequest<?> request) {
        synchronized (INSTANCE.mTasks) {
            DownloadTask task = INSTANCE.mTasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.mTasks.put(tag, task);
            }
            return task;
        }
    }

    /** Tasks for saved records; a record that already has a live task gives that task. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (INSTANCE.mTasks) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.mTasks.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress);
                    INSTANCE.mTasks.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    public OkDownload setFolder(String folder) {
        mFolder = folder;
        return this;
    }

    /**
     * Defaults to a download folder under the app's cache (or the temp dir without init) in this
     * stub; OkDownload defaults to a download folder on external storage.
     */
    public String getFolder() {
        if (mFolder == null) {
            Context context = OkGo.getInstance().getContext();
            File dir = context == null ? new File(System.getProperty("java.io.tmpdir"), "download")
                    : new File(context.getCacheDir(), "download");
            mFolder = dir.getPath();
        }
        return mFolder;
    }

    public ThreadPoolExecutor getThreadPool() {
        return mThreadPool;
    }

    public DownloadTask getTask(String tag) {
        synchronized (mTasks) {
            return mTasks.get(tag);
        }
    }

    /** Forgets the task (its saved record and file stay). */
    public DownloadTask removeTask(String tag) {
        synchronized (mTasks) {
            return mTasks.remove(tag);
        }
    }
}
