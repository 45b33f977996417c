/*
 * Video player view built on StandardGSYVideoPlayer that adds a cover image, a mute switch and its
 * own rules for when the thumbnail, start button and bottom controls appear. init binds the extra
 * views from the video_fengmian layout. loadCoverImage stores the cover URL so
 * startWindowFullscreen can load it again on the new fullscreen instance. The thumbnail cannot be
 * hidden through setViewShowState and is hidden only in the surface callbacks. byStartedClick is
 * set when the user starts dragging the seek bar and cleared in changeUiToNormal; while it is set,
 * the playing and buffering states do not hide the controls.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import moe.codeest.enviews.ENPlayView;

public class SampleCoverVideo extends StandardGSYVideoPlayer {
    /**
     * Kept so the fullscreen copy can reload the same cover.
     */
    String  mCoverOriginUrl;
    ImageView mCoverImage;
    int  mDefaultRes;
    public ImageView  musicnumber;
    /**
     * True while this view has not muted the music stream; setmusic flips it with each tap.
     */
    boolean isopen=true;
    public Backliner backliner;
    protected boolean byStartedClick;
    /**
     * Notified after the fullscreen back button has been handled.
     */
    public interface Backliner{public void click();}
    public  void setBackliner(Backliner backliner){this.backliner=backliner;}

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        musicnumber = (ImageView) findViewById(R.id.musicnumber);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        // The start view in the layout must be an ENPlayView, or this cast fails.
        mStartButton = (ENPlayView) findViewById(R.id.start);
        musicnumber.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setmusic();
            }
        });
        // At init the thumbnail is forced visible only when mCurrentState is -1, 0 or 7.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1
                        || mCurrentState == 0
                        || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void showWifiDialog() {
        // Starts playback at once instead of showing the base class's Wi-Fi prompt.
        startPlayLogic();
    }
    @Override
    protected void clickStartIcon() {
        super.clickStartIcon();
    }
    /**
     * Public entry point to the protected clickStartIcon, so outside code can trigger the start
     * button.
     */
    public void dianji(){
        clickStartIcon();
    }

    public void setmusic(){
        // setStreamMute acts on the device's STREAM_MUSIC stream through AudioManager, not only on
        // this player; the icon is swapped with each toggle.
        if(isopen){
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);//静音
            musicnumber.setImageResource(R.mipmap.wancms_music_open);
            isopen=false;
        }else{
            mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);//取消静音
            musicnumber.setImageResource(R.mipmap.wancms_music_close);
            isopen=true;
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain the musicnumber, thumbImage and start ids that init looks up.
        return R.layout.video_fengmian;
    }

    public void loadCoverImage(String url,int res) {
        this.mCoverOriginUrl=url;
        this.mDefaultRes=res;
        // Glide is given the application context, so the load is not tied to a single activity.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The base class builds a new player for fullscreen; the stored cover URL is loaded into
        // it because the new instance starts without one.
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        sampleCoverVideo.getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the fullscreen layout is cleared directly; in either case
                // backliner is called afterwards.
                if (mBackFromFullScreenListener == null) {
                    clearFullscreenLayout();
                } else {
                    mBackFromFullScreenListener.onClick(v);
                }
                if(backliner!=null){
                    backliner.click();
                }
            }
        });
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // In the small floating window the start button is hidden, and the copy's reference to it
        // is set to null.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once the surface gets a frame the thumbnail is hidden with INVISIBLE, so the video
        // replaces the cover.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Requests to hide the thumbnail through state changes are ignored; only the surface
        // callbacks hide it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }
    /**
     * 对应上面的onSurfaceUpdated进行隐藏
     */
    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // With any render type other than 0 the thumbnail is hidden as soon as the surface is
        // available, not when it first updates.
        if (GSYVideoType.getRenderType() != 0) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        // Returning to the normal state ends the seek-drag mode, so later playing states hide the
        // controls again.
        byStartedClick = false;
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        this.setViewShowState(mBottomContainer, INVISIBLE);
        this.setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Unless the user is dragging the seek bar, the bottom bar and start button stay hidden
        // during playback.
        if(!byStartedClick) {
            this.setViewShowState(mBottomContainer, INVISIBLE);
            this.setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if(!byStartedClick) {
            this.setViewShowState(mBottomContainer, INVISIBLE);
            this.setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // After preparation the controls are hidden and only the thin bottom progress bar stays
        // visible.
        this.setViewShowState(mBottomContainer, INVISIBLE);
        this.setViewShowState(mStartButton, INVISIBLE);
        this.setViewShowState(mBottomProgressBar,VISIBLE);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Set before calling super so the UI state changes that follow already see the drag.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }
}
