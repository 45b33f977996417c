// Stand-in for FloatingView (no registry serves it): one floating icon shared by the app, shown over whichever activity it is attached to.
package com.imuxuan.floatingview;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;

public class FloatingView {

    private static final FloatingView INSTANCE = new FloatingView();

    private FloatingMagnetView mView;
    private ViewGroup.LayoutParams mLayoutParams;
    private int mIconRes;
    private MagnetViewListener mListener;

    private FloatingView() {
    }

    public static FloatingView get() {
        return INSTANCE;
    }

    /** Makes the icon (not yet shown: attach it to an activity). */
    public FloatingView add() {
        if (mView == null) {
            Context context = applicationContext();
            if (context == null) {
                return this;
            }
            mView = new FloatingMagnetView(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.START;
            params.setMargins(13, params.topMargin, params.rightMargin, 500);
            mLayoutParams = params;
            mView.setLayoutParams(params);
            if (mIconRes != 0) {
                mView.setIconImage(mIconRes);
            }
            mView.setMagnetViewListener(mListener);
        }
        return this;
    }

    public FloatingView attach(Activity activity) {
        if (activity == null || mView == null) {
            return this;
        }
        ViewGroup container = activity.findViewById(android.R.id.content);
        if (container == null || mView.getParent() == container) {
            return this;
        }
        removeFromParent();
        container.addView(mView, mLayoutParams);
        return this;
    }

    public FloatingView detach(Activity activity) {
        if (activity != null && mView != null) {
            ViewGroup container = activity.findViewById(android.R.id.content);
            if (container != null && mView.getParent() == container) {
                container.removeView(mView);
            }
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return mView;
    }

    public FloatingView icon(@DrawableRes int resId) {
        mIconRes = resId;
        if (mView != null) {
            mView.setIconImage(resId);
        }
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        mLayoutParams = params;
        if (mView != null) {
            mView.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView listener(MagnetViewListener magnetViewListener) {
        mListener = magnetViewListener;
        if (mView != null) {
            mView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    private void removeFromParent() {
        ViewParent parent = mView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mView);
        }
    }

    /** The running application, read from the framework since add() is given no context. */
    private static Context applicationContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return app instanceof Application ? (Application) app : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
