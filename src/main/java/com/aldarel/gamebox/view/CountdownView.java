package com.aldarel.gamebox.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button: a tap runs the click listener (which asks for the code) and starts a
 * 60-second countdown during which the button is disabled and shows the seconds left. The caller
 * calls {@link #resetState()} when sending the code failed, to allow a new try at once.
 */
public class CountdownView extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;
    /**
     * Used only when the layout gives no text.
     */
    private static final String DEFAULT_TEXT = "获取验证码";

    private CharSequence mNormalText;
    private int mSecondsLeft;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The first tick shows 60秒 at once and the last shows 1秒 59 s later. The tick after
            // that, at 60 s, resets the button.
            if (mSecondsLeft <= 0) {
                resetState();
                return;
            }
            setText(mSecondsLeft + "秒");
            mSecondsLeft--;
            postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText(DEFAULT_TEXT);
        }
    }

    @Override
    public boolean performClick() {
        // The countdown starts before the listener runs, so a listener that fails at once can
        // reset it.
        startCountdown();
        return super.performClick();
    }

    private void startCountdown() {
        // Saved so that resetState can bring it back.
        mNormalText = getText();
        mSecondsLeft = TOTAL_SECONDS;
        setEnabled(false);
        // Drops any pending tick, so two countdowns never run side by side.
        removeCallbacks(mTick);
        mTick.run();
    }

    /**
     * Stops the countdown and makes the button usable again with its first text.
     */
    public void resetState() {
        removeCallbacks(mTick);
        mSecondsLeft = 0;
        // Null until the first countdown; in that case the current text is left as it is.
        if (mNormalText != null) {
            setText(mNormalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting tick once the view leaves the window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
