// Stand-in for XXPermissions (no registry serves it): headless fragment that asks the system for permissions and hears its answer.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    private static final String TAG = "XXPermissions.PermissionFragment";
    private static int sNextRequestCode = 1;

    private ArrayList<String> mPermissions;
    private boolean mConstant;
    private OnPermission mCallback;
    private int mRequestCode;

    static void request(Activity activity, ArrayList<String> permissions, boolean constant, OnPermission callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mConstant = constant;
        fragment.mCallback = callback;
        fragment.mRequestCode = (sNextRequestCode++ & 0xFF);
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mPermissions == null) {
            // Re-created by the system without its request: nothing to report to.
            detach();
            return;
        }
        askDenied();
    }

    private void askDenied() {
        List<String> denied = XXPermissions.getDenied(getActivity(), mPermissions);
        requestPermissions(denied.toArray(new String[0]), mRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != mRequestCode || mPermissions == null) {
            return;
        }
        Activity activity = getActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (activity != null && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            detach();
            if (mCallback != null) {
                mCallback.hasPermission(granted, true);
            }
            return;
        }
        boolean quick = false;
        for (String permission : denied) {
            if (activity == null || !activity.shouldShowRequestPermissionRationale(permission)) {
                quick = true;
            }
        }
        if (mConstant && !quick) {
            askDenied();
            return;
        }
        detach();
        if (mCallback != null) {
            if (!granted.isEmpty()) {
                mCallback.hasPermission(granted, false);
            }
            mCallback.noPermission(denied, quick);
        }
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
