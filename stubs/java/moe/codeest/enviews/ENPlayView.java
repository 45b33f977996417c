// Stand-in for ENViews' ENPlayView (no registry serves it): a round play button that shows a play triangle or pause bars.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mPlaying;

    public ENPlayView(Context context) {
        this(context, null);
    }

    /**
     * attrs go to View only; the library also reads its line colour and width attributes from
     * them.
     */
    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Shows the pause bars (the video plays). */
    public void play() {
        // The icon switches at once, unlike the library, which animates between the two icons.
        mPlaying = true;
        invalidate();
    }

    /** Shows the play triangle (the video is stopped). */
    public void pause() {
        mPlaying = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f - size / 20f;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(size / 20f);
        canvas.drawCircle(cx, cy, r, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        if (mPlaying) {
            float bar = r / 4;
            canvas.drawRect(cx - bar * 1.5f, cy - r / 2, cx - bar * 0.5f, cy + r / 2, mPaint);
            canvas.drawRect(cx + bar * 0.5f, cy - r / 2, cx + bar * 1.5f, cy + r / 2, mPaint);
        } else {
            Path triangle = new Path();
            triangle.moveTo(cx - r / 3, cy - r / 2);
            triangle.lineTo(cx + r / 2, cy);
            triangle.lineTo(cx - r / 3, cy + r / 2);
            triangle.close();
            canvas.drawPath(triangle, mPaint);
        }
    }
}
