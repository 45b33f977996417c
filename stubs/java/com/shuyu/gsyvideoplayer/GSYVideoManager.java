// Stand-in for GSYVideoPlayer (no registry serves it): the one shared playback, tracking which player plays and pausing, resuming or releasing it.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    /** Play position reported when no list item is playing. */
    private static final int NO_POSITION = -22;
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private GSYBaseVideoPlayer mPlayer;
    private boolean mNeedMute;
    private int mPlayPosition = NO_POSITION;

    private GSYVideoManager() {
    }

    public static synchronized GSYVideoManager instance() {
        return INSTANCE;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    public boolean isNeedMute() {
        return mNeedMute;
    }

    /** The player now playing (set by the player when it starts), or null. */
    public GSYBaseVideoPlayer getPlayer() {
        return mPlayer;
    }

    /** Called by a player that starts playing or takes the playback over (full screen). */
    public void setPlayer(GSYBaseVideoPlayer player) {
        mPlayer = player;
    }

    /** Called by a player that is released. */
    public void clearPlayer(GSYBaseVideoPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
        }
    }

    public static void onPause() {
        GSYBaseVideoPlayer player = INSTANCE.mPlayer;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYBaseVideoPlayer player = INSTANCE.mPlayer;
        if (player != null) {
            player.onVideoResume();
        }
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer player = INSTANCE.mPlayer;
        INSTANCE.mPlayer = null;
        INSTANCE.mPlayPosition = NO_POSITION;
        if (player != null) {
            player.release();
        }
    }
}
