// Stand-in for GSYVideoPlayer (no registry serves it): which view the video is rendered into (always the texture view here).
package com.shuyu.gsyvideoplayer.utils;

public final class GSYVideoType {

    /** Rendering into a TextureView. */
    public static final int TEXTURE = 0;

    private GSYVideoType() {
    }

    /**
     * Always TEXTURE in this stub; GSYVideoPlayer returns the type last given to setRenderType.
     */
    public static int getRenderType() {
        return TEXTURE;
    }
}
