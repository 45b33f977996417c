// Stand-in for GSYVideoPlayer (no registry serves it): a player view with the library's controls and play states (normal, preparing, playing, paused, complete, error) that decodes nothing.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;

import java.io.File;
import java.util.Map;

import moe.codeest.enviews.ENPlayView;

/**
 * The player's view and state machine. Nothing is decoded: starting a video goes through
 * preparing to playing on the next main-loop turn, and the video stays there (no frames, no
 * progress) until paused, released or started again.
 * <p>
 * A subclass layout ({@link #getLayoutId()}) is searched for these ids, by name: start, thumb,
 * surface_container, layout_top, layout_bottom, title, back, fullscreen, progress, current, total,
 * loading, bottom_progressbar. Missing ones are replaced by views that are not shown. With no
 * layout (id 0), the standard controls are built in code.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** -1 until setUp. */
    protected int mCurrentState = -1;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mIsTouchWiget = true;
    protected AudioManager mAudioManager;
    /** Runs instead of leaving full screen when the full-screen player's back button is tapped. */
    protected View.OnClickListener mBackFromFullScreenListener;

    protected View mStartButton;
    protected ViewGroup mThumbImageViewLayout;
    protected View mThumbImageView;
    protected ViewGroup mTextureViewContainer;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected SeekBar mProgressBar;
    protected TextView mTitleTextView;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected View mLoadingProgressBar;

    /** The player this full-screen or small copy was made from. */
    private GSYBaseVideoPlayer mOwner;
    private GSYBaseVideoPlayer mFullPlayer;
    private GSYBaseVideoPlayer mSmallPlayer;

    private final Runnable mPreparedTask = () -> {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            startAfterPrepared();
        }
    };

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Layout of the controls; 0 builds the standard ones in code. */
    public int getLayoutId() {
        // StandardGSYVideoPlayer in the library returns its own layout resource here. In this stub
        // it returns 0, so a plain subclass gets the controls built in code.
        return 0;
    }

    protected void init(Context context) {
        // The audio manager is only looked up here. GSYVideoPlayer also uses it to request audio
        // focus when a video starts, which this stub never does.
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            inflate(context, layoutId, this);
            mStartButton = find("start", View.class, new ImageView(context));
            mThumbImageViewLayout = find("thumb", ViewGroup.class, new RelativeLayout(context));
            mTextureViewContainer = find("surface_container", ViewGroup.class, new FrameLayout(context));
            mTopContainer = find("layout_top", ViewGroup.class, new LinearLayout(context));
            mBottomContainer = find("layout_bottom", ViewGroup.class, new LinearLayout(context));
            mTitleTextView = find("title", TextView.class, new TextView(context));
            mBackButton = find("back", ImageView.class, new ImageView(context));
            mFullscreenButton = find("fullscreen", ImageView.class, new ImageView(context));
            mProgressBar = find("progress", SeekBar.class, new SeekBar(context));
            mCurrentTimeTextView = find("current", TextView.class, new TextView(context));
            mTotalTimeTextView = find("total", TextView.class, new TextView(context));
            mLoadingProgressBar = find("loading", View.class, new ProgressBar(context));
            mBottomProgressBar = find("bottom_progressbar", ProgressBar.class, new ProgressBar(context));
        } else {
            buildStandardLayout(context);
        }

        mStartButton.setOnClickListener(v -> clickStartIcon());
        mFullscreenButton.setOnClickListener(v -> {
            if (mOwner != null) {
                mOwner.clearFullscreenLayout();
            } else {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        mProgressBar.setOnSeekBarChangeListener(this);
        mCurrentTimeTextView.setText("00:00");
        mTotalTimeTextView.setText("00:00");
    }

    private <V extends View> V find(String idName, Class<V> type, V standIn) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id == 0 ? null : findViewById(id);
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        standIn.setVisibility(GONE);
        return standIn;
    }

    private void buildStandardLayout(Context context) {
        setBackgroundColor(Color.BLACK);
        FrameLayout surface = new FrameLayout(context);
        mTextureViewContainer = surface;
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        RelativeLayout thumb = new RelativeLayout(context);
        mThumbImageViewLayout = thumb;
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        mTopContainer = top;
        top.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = new ImageView(context);
        mBackButton = back;
        back.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(back, new LinearLayout.LayoutParams(dp(40), dp(40)));
        TextView title = new TextView(context);
        mTitleTextView = title;
        title.setTextColor(Color.WHITE);
        top.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, dp(48), Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        mBottomContainer = bottom;
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setBackgroundColor(0x99000000);
        TextView current = new TextView(context);
        mCurrentTimeTextView = current;
        current.setTextColor(Color.WHITE);
        bottom.addView(current);
        SeekBar seekBar = new SeekBar(context);
        mProgressBar = seekBar;
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView total = new TextView(context);
        mTotalTimeTextView = total;
        total.setTextColor(Color.WHITE);
        bottom.addView(total);
        ImageView fullscreen = new ImageView(context);
        mFullscreenButton = fullscreen;
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(fullscreen, new LinearLayout.LayoutParams(dp(40), dp(40)));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40), Gravity.BOTTOM));

        ProgressBar bottomProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar = bottomProgress;
        addView(bottomProgress, new LayoutParams(LayoutParams.MATCH_PARENT, dp(2), Gravity.BOTTOM));

        ProgressBar loading = new ProgressBar(context);
        mLoadingProgressBar = loading;
        loading.setVisibility(INVISIBLE);
        addView(loading, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        ImageView start = new ImageView(context);
        mStartButton = start;
        start.setImageResource(android.R.drawable.ic_media_play);
        addView(start, new LayoutParams(dp(56), dp(56), Gravity.CENTER));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    // ---- set up and play

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, null, title);
    }

    /** Takes the video to play; nothing is fetched until it starts. */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        // cacheWithPlay, cachePath and mapHeadData are ignored here, and the result is always
        // true. GSYVideoPlayer uses the first two to cache the video while it plays and sends
        // mapHeadData as request headers.
        mOriginUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        if (mCurrentState != CURRENT_STATE_NORMAL) {
            removeCallbacks(mPreparedTask);
            GSYVideoManager.instance().clearPlayer(this);
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
        return true;
    }

    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        if (TextUtils.isEmpty(mOriginUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        GSYBaseVideoPlayer playing = GSYVideoManager.instance().getPlayer();
        if (playing != null && playing != this) {
            playing.release();
        }
        GSYVideoManager.instance().setPlayer(this);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        removeCallbacks(mPreparedTask);
        post(mPreparedTask);
    }

    /** Reached once the (not decoded) video is prepared: it now counts as playing. */
    public void startAfterPrepared() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mOriginUrl)) {
            Debuger.printfLog("no url to play");
            return;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startPlayLogic();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                if (!mOriginUrl.startsWith("file") && !isWifiConnected()) {
                    showWifiDialog();
                } else {
                    startPlayLogic();
                }
                break;
        }
    }

    /** Asks before playing over a mobile network. */
    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage("当前非wifi网络，是否继续播放？")
                .setPositiveButton("继续播放", (dialog, which) -> {
                    dialog.dismiss();
                    startPlayLogic();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private boolean isWifiConnected() {
        try {
            ConnectivityManager manager = (ConnectivityManager) getContext().getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info == null || !info.isConnected() || info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (SecurityException e) {
            return true;
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops playing and goes back to the normal (not started) state. */
    public void release() {
        removeCallbacks(mPreparedTask);
        GSYVideoManager.instance().clearPlayer(this);
        if (mCurrentState != -1) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        }
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
            default:
                break;
        }
    }

    // ---- what each state shows

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void showControls(int top, int bottom, int start, int loading, int thumb, int bottomProgress) {
        setViewShowState(mTopContainer, top);
        setViewShowState(mBottomContainer, bottom);
        setViewShowState(mStartButton, start);
        setViewShowState(mLoadingProgressBar, loading);
        setViewShowState(mThumbImageViewLayout, thumb);
        setViewShowState(mBottomProgressBar, bottomProgress);
        updateStartImage();
    }

    protected void changeUiToNormal() {
        showControls(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        showControls(VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToPauseShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void changeUiToCompleteShow() {
        showControls(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    protected void changeUiToError() {
        showControls(INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ENPlayView) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                ((ENPlayView) mStartButton).play();
            } else {
                ((ENPlayView) mStartButton).pause();
            }
        } else if (mStartButton instanceof ImageView) {
            int image;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                // For a plain ImageView start button this stub uses the platform's media and alert
                // icons. The library shows its own play, pause and error drawables.
                image = android.R.drawable.ic_media_pause;
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                image = android.R.drawable.ic_dialog_alert;
            } else {
                image = android.R.drawable.ic_media_play;
            }
            ((ImageView) mStartButton).setImageResource(image);
        }
    }

    // ---- surface hooks (no surface is made here, so they are never called by the stand-in)

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    // ---- seek bar (nothing to seek in)

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Empty in this stub. In GSYVideoPlayer, letting go of the seek bar seeks the video to the
     * chosen point.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // ---- controls

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public View getStartButton() {
        return mStartButton;
    }

    /**
     * Only stored here. In GSYVideoPlayer this flag turns the swipe gestures for seeking, volume
     * and brightness on or off, and this stub has no such gestures.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    /** Shows the view (usually a cover image) in the thumb area, in place of any earlier one. */
    public void setThumbImageView(View view) {
        mThumbImageView = view;
        if (mThumbImageViewLayout != null && view != null) {
            mThumbImageViewLayout.removeAllViews();
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    // ---- full screen and small window: copies of this player over the activity's content

    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar flags are ignored here. GSYVideoPlayer hides the action bar
        // and the status bar according to them while the video is full screen.
        ViewGroup content = contentOf(context);
        if (content == null) {
            return null;
        }
        clearFullscreenLayout();
        GSYBaseVideoPlayer full = copy(context, true);
        full.mBackButton.setVisibility(VISIBLE);
        // The copy's back button always closes full screen here, and mBackFromFullScreenListener
        // is never run. GSYVideoPlayer gives the back button that listener instead when one is
        // set.
        full.mBackButton.setOnClickListener(v -> clearFullscreenLayout());
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullPlayer = full;
        return full;
    }

    /** Closes the full-screen copy made by startWindowFullscreen; its state comes back here. */
    public void clearFullscreenLayout() {
        if (mFullPlayer == null) {
            return;
        }
        GSYBaseVideoPlayer full = mFullPlayer;
        mFullPlayer = null;
        takeBack(full);
    }

    /**
     * The copy gets exactly size.x by size.y and sits in the bottom end corner of the content
     * view, and actionBar and statusBar are ignored. GSYVideoPlayer uses those two flags to shift
     * the small window clear of the bars.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup content = contentOf(getContext());
        if (content == null) {
            return null;
        }
        if (mSmallPlayer != null) {
            takeBack(mSmallPlayer);
        }
        GSYBaseVideoPlayer small = copy(getContext(), false);
        small.mBackButton.setOnClickListener(v -> {
            if (mSmallPlayer == small) {
                mSmallPlayer = null;
                takeBack(small);
            }
        });
        content.addView(small, new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        mSmallPlayer = small;
        return small;
    }

    private GSYBaseVideoPlayer copy(Context context, boolean fullscreen) {
        GSYBaseVideoPlayer player;
        try {
            player = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, fullscreen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
        player.mOwner = this;
        player.mIfCurrentIsFullscreen = fullscreen;
        player.mBackFromFullScreenListener = mBackFromFullScreenListener;
        player.setUp(mOriginUrl, false, mTitle);
        if (mCurrentState >= 0) {
            player.setStateAndUi(mCurrentState);
        }
        if (GSYVideoManager.instance().getPlayer() == this) {
            GSYVideoManager.instance().setPlayer(player);
        }
        return player;
    }

    private void takeBack(GSYBaseVideoPlayer copy) {
        ViewParent parent = copy.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(copy);
        }
        copy.removeCallbacks(copy.mPreparedTask);
        boolean wasPlaying = GSYVideoManager.instance().getPlayer() == copy;
        if (wasPlaying) {
            GSYVideoManager.instance().setPlayer(this);
        }
        if (copy.mCurrentState >= 0 && copy.mCurrentState != mCurrentState) {
            setStateAndUi(copy.mCurrentState == CURRENT_STATE_PREPAREING ? CURRENT_STATE_PLAYING : copy.mCurrentState);
        }
    }

    private static ViewGroup contentOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? ((Activity) context).findViewById(android.R.id.content) : null;
    }
}
