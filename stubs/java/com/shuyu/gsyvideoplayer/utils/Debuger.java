// Stand-in for GSYVideoPlayer (no registry serves it): the player's debug log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {

    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    /**
     * Always logs in this stub; GSYVideoPlayer's Debuger logs only after enable().
     */
    public static void printfLog(String log) {
        Log.d(TAG, String.valueOf(log));
    }
}
