package com.aldarel.gamebox.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of the logged-in user (isLogined, uid, name, role, image, password,
 * token) and of values other classes keep by name, such as a downloaded game's size. Values are
 * strings; a missing key reads as "".
 */
public class SaveUserInfoManager {

    private static final String PREFERENCES_NAME = "userInfo";

    private static SaveUserInfoManager sInstance;
    private final SharedPreferences mPreferences;

    private SaveUserInfoManager(Context context) {
        // Uses the application context so the singleton holds no Activity. MODE_PRIVATE keeps the
        // file to this app.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls cannot build two instances.
     */
    public static synchronized SaveUserInfoManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SaveUserInfoManager(context);
        }
        return sInstance;
    }

    public void save(String key, String value) {
        // apply writes to disk later, but a get made right after already sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public String get(String key) {
        // Callers cannot tell an unset key from a saved empty string.
        return mPreferences.getString(key, "");
    }
}
