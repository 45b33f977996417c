// Stand-in for OkGo (no registry serves it): keeps the records of all downloads and saves them in a file of the app, so they come back after a restart.
package com.lzy.okgo.db;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    private static final String TAG = "DownloadManager";
    /**
     * Records are serialized together into this one file under the app's files folder. OkGo's own
     * DownloadManager keeps them as rows of an SQLite table instead.
     */
    private static final String FILE_NAME = "okgo_downloads.dat";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Progress> mRecords = new LinkedHashMap<>();
    private boolean mLoaded;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Every saved record, oldest first. */
    public synchronized List<Progress> getAll() {
        load();
        return new ArrayList<>(mRecords.values());
    }

    public synchronized Progress get(String tag) {
        load();
        return mRecords.get(tag);
    }

    /** Saves the record under its tag, replacing any older one. */
    public synchronized void replace(Progress progress) {
        load();
        mRecords.put(progress.tag, progress);
        store();
    }

    public synchronized void delete(String tag) {
        load();
        if (mRecords.remove(tag) != null) {
            store();
        }
    }

    private File file() {
        Context context = OkGo.getInstance().getContext();
        return context == null ? null : new File(context.getFilesDir(), FILE_NAME);
    }

    @SuppressWarnings("unchecked")
    private void load() {
        if (mLoaded) {
            return;
        }
        File file = file();
        if (file == null) {
            return;
        }
        mLoaded = true;
        if (!file.exists()) {
            return;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            for (Progress progress : (List<Progress>) in.readObject()) {
                mRecords.put(progress.tag, progress);
            }
        } catch (Exception e) {
            Log.w(TAG, "can't read saved downloads", e);
        }
    }

    private void store() {
        File file = file();
        if (file == null) {
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new ArrayList<>(mRecords.values()));
        } catch (Exception e) {
            Log.w(TAG, "can't save downloads", e);
        }
    }
}
