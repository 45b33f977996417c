// Stand-in for XXPermissions (no registry serves it): asks Android for runtime permissions and reports the outcome to an OnPermission callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Fluent permission request: {@code with(activity).permission(...).request(callback)}. Permissions
 * already held are reported at once; the others are asked from the system, and its answer is
 * reported when the activity hears it.
 */
public final class XXPermissions {

    private static final AtomicInteger sNextKey = new AtomicInteger();

    private final Activity mActivity;
    private final List<String> mPermissions = new ArrayList<>();
    private boolean mConstant;

    private XXPermissions(Activity activity) {
        mActivity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (!mPermissions.contains(permission)) {
                    mPermissions.add(permission);
                }
            }
        }
        return this;
    }

    /** Asks again for the permissions the user denied, until granted or denied for good. */
    public XXPermissions constantRequest() {
        mConstant = true;
        return this;
    }

    public void request(OnPermission callback) {
        List<String> denied = getDenied(mActivity, mPermissions);
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.hasPermission(new ArrayList<>(mPermissions), true);
            }
            return;
        }
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mActivity instanceof ComponentActivity) {
            ask((ComponentActivity) mActivity, new ArrayList<>(mPermissions), denied, mConstant, callback);
        } else {
            // No result registry to hear the answer on: ask, and let the next check see it.
            ActivityCompat.requestPermissions(mActivity, denied.toArray(new String[0]), 0);
        }
    }

    /**
     * Asks for the denied permissions through the activity's result registry, which hears the
     * system's answer (ComponentActivity.onRequestPermissionsResult) and calls back here.
     */
    private static void ask(ComponentActivity activity, List<String> all, List<String> denied, boolean constant,
                            OnPermission callback) {
        final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("XXPermissions#" + sNextKey.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    onResult(activity, all, constant, callback);
                });
        launcher[0].launch(denied.toArray(new String[0]));
    }

    private static void onResult(ComponentActivity activity, List<String> all, boolean constant, OnPermission callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.hasPermission(granted, true);
            }
            return;
        }
        // Denied for good: the system no longer shows its dialog, so asking again is pointless.
        boolean quick = false;
        for (String permission : denied) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                quick = true;
            }
        }
        if (constant && !quick && !activity.isFinishing()) {
            ask(activity, all, denied, true, callback);
            return;
        }
        if (callback != null) {
            if (!granted.isEmpty()) {
                callback.hasPermission(granted, false);
            }
            callback.noPermission(denied, quick);
        }
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    private static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
