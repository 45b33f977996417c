// Stand-in for SlantedTextView (no registry serves it): a corner ribbon that draws its text along a slanted band.
package com.haozhang.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class SlantedTextView extends View {

    /** Band across the top-left corner (the only corner drawn). */
    public static final int MODE_LEFT = 0;

    private final Paint mBandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private int mSlantedLength;
    private int mMode = MODE_LEFT;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBandPaint.setColor(Color.TRANSPARENT);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public SlantedTextView setText(String text) {
        mText = text == null ? "" : text;
        invalidate();
        return this;
    }

    public String getText() {
        return mText;
    }

    public SlantedTextView setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
        return this;
    }

    /** Width of the band; 0 fills the whole corner triangle. */
    public SlantedTextView setSlantedLength(int length) {
        mSlantedLength = length;
        invalidate();
        return this;
    }

    public SlantedTextView setMode(int mode) {
        mMode = mode;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }
        Path band = new Path();
        band.moveTo(0, 0);
        if (mSlantedLength <= 0 || mSlantedLength >= Math.min(w, h)) {
            band.lineTo(w, 0);
            band.lineTo(0, h);
        } else {
            band.moveTo(w - mSlantedLength, 0);
            band.lineTo(w, 0);
            band.lineTo(0, h);
            band.lineTo(0, h - mSlantedLength);
        }
        band.close();
        canvas.drawPath(band, mBandPaint);

        canvas.save();
        float cx = w / 4;
        float cy = h / 4;
        canvas.rotate(-45, cx, cy);
        float baseline = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, cx, baseline, mTextPaint);
        canvas.restore();
    }
}
