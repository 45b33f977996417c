/*
 * Reduces a picture from a file or a content Uri to a cached JPEG within MAX_WIDTH by MAX_HEIGHT.
 * Each path first reads only the bounds, picks a power-of-two sample size for a cheaper reduced
 * decode, then save scales the bitmap to fit and writes it. The singleton keeps only the
 * application context.
 */
package com.aldarel.gamebox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shrinks a picture for upload (the avatar): at most 720x960 pixels, saved as JPEG of quality 80
 * in the app's cache. When the picture can't be read the original file is returned (or null for a
 * content Uri).
 */
public class CompressHelper {

    private static final int MAX_WIDTH = 720;
    private static final int MAX_HEIGHT = 960;
    private static final int QUALITY = 80;

    /**
     * Built lazily by double-checked locking; volatile makes the finished instance visible to
     * other threads.
     */
    private static volatile CompressHelper sInstance;
    private final Context mContext;

    private CompressHelper(Context context) {
        mContext = context.getApplicationContext();
    }

    public static CompressHelper getDefault(Context context) {
        if (sInstance == null) {
            synchronized (CompressHelper.class) {
                if (sInstance == null) {
                    sInstance = new CompressHelper(context);
                }
            }
        }
        return sInstance;
    }

    public File compressToFile(File file) {
        if (file == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Fills only outWidth and outHeight; an unreadable file leaves them at -1, which gives
        // sample 1 and then a null bitmap.
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        File result = save(bitmap);
        // A failed decode or write returns the input file unchanged.
        return result != null ? result : file;
    }

    public File compressToFile(Uri uri) {
        if (uri == null) return null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // Opened twice because the bounds pass consumes the first stream.
            try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap;
            try (InputStream in = mContext.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            return save(bitmap);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The largest power of two that keeps the picture at least as big as the limits. */
    private static int sampleSize(int width, int height) {
        int sample = 1;
        // Example: 4000x3000 gives sample 2 (2000x1500), since sample 4 would give 1000x750, below
        // 960 in height.
        while (width / (sample * 2) >= MAX_WIDTH && height / (sample * 2) >= MAX_HEIGHT) {
            sample *= 2;
        }
        return sample;
    }

    private File save(Bitmap bitmap) {
        if (bitmap == null) return null;
        // Capped at 1 so small pictures are never enlarged; e.g. 2000x1500 gives min(0.36, 0.64) =
        // 0.36, about 720x540.
        float scale = Math.min(1f, Math.min((float) MAX_WIDTH / bitmap.getWidth(), (float) MAX_HEIGHT / bitmap.getHeight()));
        Bitmap scaled = scale < 1f
                ? Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true)
                : bitmap;
        // The millisecond timestamp makes a new cache file per call instead of overwriting the
        // last one.
        File out = new File(mContext.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
            return out;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
