/*
 * Rotates a list of lines through one text view. setList copies the lines and shows the first
 * without animation. startScroll posts mNext, which moves the index on modulo the list size, shows
 * that line with a slide-up and posts itself again every SHOW_TIME ms. mScrolling remembers that
 * scrolling was asked for, so attaching to a window resumes the loop and detaching stops it.
 */
package com.aldarel.gamebox.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * One-line ticker: shows the lines of its list one after another, each sliding up from below and
 * staying three seconds, and starts over after the last.
 */
public class ScollerTextView extends AppCompatTextView {

    private static final long SHOW_TIME = 3000;
    private static final long SLIDE_TIME = 400;

    private final List<CharSequence> mLines = new ArrayList<>();
    private int mIndex;
    private boolean mScrolling;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // When scrolling is off or the list is empty, the runnable returns without posting
            // itself again, which ends the loop.
            if (!mScrolling || mLines.isEmpty()) return;
            // With three lines the index runs 0, 1, 2, 0, and so on.
            mIndex = (mIndex + 1) % mLines.size();
            showLine(true);
            postDelayed(this, SHOW_TIME);
        }
    };

    public ScollerTextView(Context context) {
        this(context, null);
    }

    public ScollerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setList(List<? extends CharSequence> lines) {
        mLines.clear();
        if (lines != null) {
            mLines.addAll(lines);
        }
        // The posted runnable is left as it is; a running loop carries on with the new list from
        // index 0.
        mIndex = 0;
        if (!mLines.isEmpty()) {
            showLine(false);
        } else {
            setText("");
        }
    }

    /**
     * Text colour as "#RRGGBB"; spans in the lines keep their own colours.
     */
    public void setTextColor(String color) {
        setTextColor(Color.parseColor(color));
    }

    /**
     * Starts (or restarts) turning the lines; a list of one line just shows it.
     */
    public void startScroll() {
        removeCallbacks(mNext);
        mScrolling = true;
        // A list of one line is only shown; no runnable is posted, so nothing slides.
        if (mLines.size() > 1) {
            postDelayed(mNext, SHOW_TIME);
        }
    }

    private void showLine(boolean animate) {
        setText(mLines.get(mIndex));
        if (animate) {
            // Y goes from 1 to 0 of the view's own height: the text starts one view height below
            // and slides up into place over SLIDE_TIME.
            TranslateAnimation slide = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            slide.setDuration(SLIDE_TIME);
            startAnimation(slide);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the posted runnable, so it is posted again here when scrolling was on.
        if (mScrolling && mLines.size() > 1) {
            removeCallbacks(mNext);
            postDelayed(mNext, SHOW_TIME);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
