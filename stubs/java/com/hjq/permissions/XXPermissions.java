// Stand-in for XXPermissions (no registry serves it): asks Android for runtime permissions and reports the outcome to an OnPermission callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fluent permission request: {@code with(activity).permission(...).request(callback)}. Permissions
 * already held are reported at once; the others are asked through a headless fragment that hears
 * the system's answer.
 */
public final class XXPermissions {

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
        PermissionFragment.request(mActivity, new ArrayList<>(mPermissions), mConstant, callback);
    }

    public static boolean isHasPermission(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        return getDenied(context, Arrays.asList(permissions)).isEmpty();
    }

    static List<String> getDenied(Context context, List<String> permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
