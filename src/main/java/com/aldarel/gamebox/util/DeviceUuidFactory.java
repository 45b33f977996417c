package com.aldarel.gamebox.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id of this device for this app. It is made once, from ANDROID_ID when the device has a
 * usable one and at random otherwise, and kept in preferences so it survives restarts.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /** The ANDROID_ID that many devices of one old model share; it says nothing about a device. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";

    private static volatile DeviceUuidFactory sInstance;
    private final UUID mUuid;

    private DeviceUuidFactory(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String saved = prefs.getString(PREFS_DEVICE_ID, null);
        if (saved != null) {
            // A saved id always wins. ANDROID_ID isn't read again, so the id stays the same even
            // if ANDROID_ID changes.
            mUuid = UUID.fromString(saved);
        } else {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId != null && !androidId.isEmpty() && !SHARED_ANDROID_ID.equals(androidId)) {
                // A name-based UUID: the same ANDROID_ID always gives the same UUID, so a
                // reinstall on that device gets the same id back.
                mUuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
            } else {
                mUuid = UUID.randomUUID();
            }
            // apply writes in the background. mUuid is already set, so this instance doesn't wait
            // for it.
            prefs.edit().putString(PREFS_DEVICE_ID, mUuid.toString()).apply();
        }
    }

    public static DeviceUuidFactory getInstance(Context context) {
        // volatile plus the second check inside the lock means only one instance is ever made.
        if (sInstance == null) {
            synchronized (DeviceUuidFactory.class) {
                if (sInstance == null) {
                    sInstance = new DeviceUuidFactory(context);
                }
            }
        }
        return sInstance;
    }

    public UUID getDeviceUuid() {
        return mUuid;
    }
}
