/*
 * Static wrappers over android.util.Log that send every message under one fixed tag and drop it
 * entirely unless DEBUG is true.
 */
package com.aldarel.gamebox.util;

import android.util.Log;

import com.aldarel.gamebox.network.HttpUrl;

public class LogUtils {
    /**
     * Read once when the class loads, so a later change in what HttpUrl.getLog() returns does not
     * turn logging on or off until the process restarts.
     */
    public static final boolean DEBUG = HttpUrl.getLog();
    /**
     * One shared tag, so all output from these helpers can be filtered with a single logcat tag.
     */
    private static final String WXF = "wancms:";

    public static void v(String string) {

        if (DEBUG) {
            Log.v(WXF, string);
        }
    }

    public static void v(String string, Throwable e) {
        if (DEBUG) {
            Log.v(WXF, string, e);
        }
    }

    public static void d(String string) {
        if (DEBUG) {
            Log.d(WXF, string);
        }
    }

    public static void d(String string, Throwable e) {
        if (DEBUG) {
            Log.d(WXF, string, e);
        }
    }

    public static void i(String string) {
        if (DEBUG) {
            Log.i(WXF, string);
        }
    }

    public static void i(String string, Throwable e) {
        if (DEBUG) {
            Log.i(WXF, string, e);
        }
    }

    public static void w(String string) {
        if (DEBUG) {
            Log.w(WXF, string);
        }
    }

    public static void w(String string, Throwable e) {
        if (DEBUG) {
            Log.w(WXF, string, e);
        }
    }

    /**
     * Logs only the throwable and its stack trace, with no message text.
     */
    public static void w(Throwable e) {
        if (DEBUG) {
            Log.w(WXF, e);
        }
    }

    public static void e(String string) {
        if (DEBUG) {
            Log.e(WXF, string);
        }
    }

    public static void e(String string, Throwable e) {
        if (DEBUG) {
            Log.e(WXF, string, e);
        }
    }
}
