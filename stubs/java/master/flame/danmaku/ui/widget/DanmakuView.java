// Stand-in for DanmakuFlameMaster (no registry serves it): a plain view that keeps the danmaku state (prepared, started, paused, shown), its clock and its comments, and draws none of them.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {

    private final List<BaseDanmaku> mDanmakus = new ArrayList<>();
    private DrawHandler.Callback mCallback;
    private DanmakuContext mContext;
    private volatile boolean mPrepared;
    private volatile boolean mStarted;
    private volatile boolean mPaused;
    private boolean mDanmakuVisible = true;
    /** Clock: uptime when it read 0, and its reading while paused. */
    private volatile long mStartUptime;
    private volatile long mPausedAt;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    /**
     * Does nothing here; the library turns its drawing cache on or off.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /** Takes the parser's comments; becomes prepared on the next main-loop turn and says so to the callback. */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mContext = config;
        post(() -> {
            mPrepared = true;
            if (mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    public boolean isPrepared() {
        return mPrepared;
    }

    public DanmakuContext getConfig() {
        return mContext;
    }

    public void start() {
        start(0);
    }

    public void start(long position) {
        mStarted = true;
        mPaused = false;
        mStartUptime = SystemClock.uptimeMillis() - position;
    }

    public void pause() {
        if (mStarted && !mPaused) {
            mPausedAt = getCurrentTime();
            mPaused = true;
        }
    }

    public void resume() {
        if (mPrepared && mStarted && mPaused) {
            mStartUptime = SystemClock.uptimeMillis() - mPausedAt;
            mPaused = false;
        } else if (mPrepared && !mStarted) {
            start();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    public void show() {
        mDanmakuVisible = true;
        invalidate();
    }

    public void hide() {
        mDanmakuVisible = false;
        invalidate();
    }

    /** Whether comments are to be shown (View.isShown keeps its own meaning). */
    public boolean isDanmakuVisible() {
        return mDanmakuVisible;
    }

    /** Milliseconds on the danmaku clock, 0 until started. */
    public long getCurrentTime() {
        if (!mStarted) {
            return 0;
        }
        return mPaused ? mPausedAt : SystemClock.uptimeMillis() - mStartUptime;
    }

    /** May be called from any thread. */
    public void addDanmaku(BaseDanmaku item) {
        if (item != null) {
            synchronized (mDanmakus) {
                mDanmakus.add(item);
            }
            postInvalidate();
        }
    }

    /**
     * The flag is ignored: all comments are always cleared, on screen or not.
     */
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        synchronized (mDanmakus) {
            mDanmakus.clear();
        }
        postInvalidate();
    }

    /** The comments held now, in the order they were added. */
    public List<BaseDanmaku> getDanmakus() {
        synchronized (mDanmakus) {
            return new ArrayList<>(mDanmakus);
        }
    }

    public void release() {
        mStarted = false;
        mPaused = false;
        mPrepared = false;
        removeAllDanmakus(true);
    }
}
