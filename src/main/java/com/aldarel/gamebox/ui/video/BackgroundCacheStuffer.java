/*
 * Draws danmaku (scrolling comments) as text on a semi-transparent black pill with no outline.
 * `measure` adds padding before the parent class sizes each item, `drawStroke` is emptied, and
 * `drawBackground` paints the rounded fill inside that padded area. `dp2px` converts every
 * density-independent size using the context's screen density.
 */
package com.aldarel.gamebox.ui.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;

public class BackgroundCacheStuffer extends SpannedCacheStuffer {

    Paint paint = new Paint();
    Paint paint1 = new Paint();
    Context context;

    public BackgroundCacheStuffer(Context context) {
        this.context = context;
    }

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // Padding is set before `super.measure` so the measured paint size already includes room
        // for the background around the text.
        danmaku.padding = dp2px(7);  // 在背景绘制模式下增加padding
        super.measure(danmaku, paint, fromWorkerThread);
    }

    /**
     * An empty override means the parent's text outline is never drawn, leaving only the fill and
     * the text.
     */
    @Override
    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        // 禁用描边绘制
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(new RectF(left, top, left + danmaku.paintWidth, top + danmaku.paintHeight), paint);

        // 半透明黑色圆角背景
        paint1.setStyle(Paint.Style.FILL);
        paint1.setColor(Color.BLACK);
        paint1.setAlpha(140);
        paint1.setAntiAlias(true);

        // Insets the fill by 2 px on each side and 5 dp at top and bottom of the padded area, so
        // part of the 7 dp padding stays around the pill.
        RectF rectF = new RectF(left + 2, top + dp2px(5), left + danmaku.paintWidth - 2, top + danmaku.paintHeight - dp2px(5));
        // A 100 dp corner radius gives strongly rounded ends on these short items.
        canvas.drawRoundRect(rectF, dp2px(100f), dp2px(100f), paint1);
        canvas.save();

    }

    /**
     * dp转像素px
     */
    public int dp2px(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 7 dp at density 3 gives 21.5,
        // which truncates to 21.
        return (int) (dp * density + 0.5f);
    }
}
