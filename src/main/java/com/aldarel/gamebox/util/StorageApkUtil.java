package com.aldarel.gamebox.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * APK files in the shared Downloads folder, by name without ".apk". The folder is the same
 * "/mnt/sdcard/Download" path the callers rebuild from a name.
 */
public class StorageApkUtil {

    private static final String APK_SUFFIX = ".apk";

    private static File getApkDir() {
        // This fixed path must match the one callers build from a name, or the two will look in
        // different folders.
        return new File("/mnt/sdcard/" + Environment.DIRECTORY_DOWNLOADS);
    }

    /**
     * Whether "&lt;name&gt;.apk" is in the Downloads folder.
     */
    public static boolean isApkExit(String name) {
        // The name is used as given, so a name already ending in ".apk" looks for "x.apk.apk".
        return new File(getApkDir(), name + APK_SUFFIX).exists();
    }

    /**
     * Names (without ".apk") of the APK files in the Downloads folder; empty when there are none
     * or the folder can't be read.
     */
    public static List<String> getFileName() {
        List<String> names = new ArrayList<>();
        File[] files = getApkDir().listFiles();
        if (files == null) return names;
        for (File file : files) {
            String name = file.getName();
            // Case is ignored here, but isApkExit appends lower-case ".apk" only.
            if (file.isFile() && name.toLowerCase().endsWith(APK_SUFFIX)) {
                // The suffix is cut by length, so "Game.APK" lists as "Game".
                names.add(name.substring(0, name.length() - APK_SUFFIX.length()));
            }
        }
        return names;
    }

    /**
     * Deletes the file and tells the media store it is gone.
     */
    public static boolean deleteFile(File file, Context context) {
        // Deletion is only tried on an existing file. The result is false for null, a missing file
        // or a failed delete.
        boolean deleted = file != null && file.exists() && file.delete();
        if (deleted) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        }
        return deleted;
    }
}
