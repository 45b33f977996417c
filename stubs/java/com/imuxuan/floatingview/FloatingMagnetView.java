// Stand-in for FloatingView (no registry serves it): the floating icon, an image in a FrameLayout that can be dragged and tapped.
package com.imuxuan.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class FloatingMagnetView extends FrameLayout {

    private final ImageView mIcon;
    private MagnetViewListener mListener;
    private float mDownX;
    private float mDownY;
    private float mStartX;
    private float mStartY;
    private boolean mDragged;

    public FloatingMagnetView(Context context) {
        super(context);
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setClickable(true);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick(this);
            }
        });
    }

    void setIconImage(int resId) {
        mIcon.setImageResource(resId);
    }

    void setMagnetViewListener(MagnetViewListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartX = getTranslationX();
                mStartY = getTranslationY();
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (mDragged || Math.abs(dx) > slop || Math.abs(dy) > slop) {
                    mDragged = true;
                    setTranslationX(mStartX + dx);
                    setTranslationY(mStartY + dy);
                }
                break;
            default:
                break;
        }
        if (mDragged) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                mDragged = false;
                setPressed(false);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
