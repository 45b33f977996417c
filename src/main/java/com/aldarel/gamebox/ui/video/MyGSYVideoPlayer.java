/*
 * Extends the standard GSY video player so that danmaku playback follows the video and the bottom
 * controls stay hidden. The `DanmakuView`, `DanmakuContext` and list of comment strings are
 * injected through setters and must be set before preparation starts. When the player enters the
 * preparing state, `startDanmu` clears the view and schedules `AsyncAddTask` on a `Timer`. That
 * task queues each string as a right-to-left danmaku spaced one second apart. Start and pause
 * clicks pause or resume the danmaku view to match. Completion notifies the optional
 * `onFinishListener`, and detaching cancels the timer.
 */
package com.aldarel.gamebox.ui.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.aldarel.gamebox.util.LogUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.ui.widget.DanmakuView;

public class MyGSYVideoPlayer extends StandardGSYVideoPlayer {

    private DanmakuView mDanmakuView;
    private DanmakuContext danmakuContext;
    private List<String> danmus;
    /**
     * Created lazily by `startDanmu` and set back to null on detach, because a cancelled `Timer`
     * cannot schedule again.
     */
    private Timer timer;
    private onFinishListener finishListener;

    public MyGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGSYVideoPlayer(Context context) {
        super(context);
    }

    public void setmDanmakuView(DanmakuView mDanmakuView) {
        this.mDanmakuView = mDanmakuView;
    }

    public void setDanmakuContext(DanmakuContext danmakuContext) {
        this.danmakuContext = danmakuContext;
    }

    public void setDanmus(List<String> danmus) {
        this.danmus = danmus;
    }

    public onFinishListener getFinishListener() {
        return finishListener;
    }

    public void setFinishListener(onFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface onFinishListener {
        void onFinish();
    }

    @Override
    protected void clickStartIcon() {
        super.clickStartIcon();
        LogUtils.e("mCurrentState:" + mCurrentState);
        // `super.clickStartIcon` has already changed `mCurrentState`, so the danmaku view follows
        // the state the player has just entered.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mDanmakuView.resume();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mDanmakuView.pause();
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        // Each UI-state override ends the same way: the bottom control bar is hidden and only the
        // thin progress bar stays visible.
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        // The listener is optional and fires every time the player shows its completion UI.
        if (finishListener != null) {
            finishListener.onFinish();
        }
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);

    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
        // Danmaku start only when the view is attached and prepared; otherwise the two logs record
        // which condition failed and no comments are queued.
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            startDanmu();
        }else{
            LogUtils.e(mDanmakuView !=null? "不为空":"为空");
            LogUtils.e(mDanmakuView != null && mDanmakuView.isPrepared()?"准备好了":"没准备好");
        }
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        setViewShowState(mBottomContainer, View.INVISIBLE);
        setViewShowState(mBottomProgressBar, View.VISIBLE);
    }

    private void startDanmu() {
        // Removes any danmaku left from an earlier preparation so that replaying does not stack
        // duplicates.
        mDanmakuView.removeAllDanmakus(true);
        if (timer == null) {
            timer = new Timer();
        }
        // The task runs once on the timer's background thread one second later.
        timer.schedule(new AsyncAddTask(), 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    class AsyncAddTask extends TimerTask {

        @Override
        public void run() {
            // 每条弹幕依次间隔一秒
            for (int i = 0; i < danmus.size(); i++) {
                // The index is the delay in seconds: with three strings, they are timed at the
                // view's current time plus 0, 1000 and 2000 ms.
                addDanmaku(danmus.get(i), i);
            }
        }

    }

    private void addDanmaku(String text, int time) {
        // Each item is a right-to-left scrolling danmaku built by the context's factory; a null
        // result or a missing view only logs.
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, danmakuContext);
        if (danmaku != null && mDanmakuView != null) {
            danmaku.text = text;
            danmaku.padding = 5;
            danmaku.priority = 0;
            danmaku.isLive = false;
            // The time is computed at the moment the item is created, so all items in one run
            // share the same base time.
            danmaku.setTime(mDanmakuView.getCurrentTime() + time * 1000);
            danmaku.textSize = 25f;
            danmaku.textColor = Color.WHITE;
            mDanmakuView.addDanmaku(danmaku);
        } else {
            LogUtils.e("mDanmakuView为空");

        }
    }

}
