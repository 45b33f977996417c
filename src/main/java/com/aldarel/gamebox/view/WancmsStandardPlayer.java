/*
 * Video player view built on GSYVideoPlayer's standard player, using the layout_video layout with
 * a sound toggle icon and its own start-button images. setUp(url, pic) loads a cover image through
 * Glide as the thumbnail, then hands the URL to the library's setUp. The toggle writes the mute
 * flag to the GSYVideoManager singleton, so the setting applies to every player that uses that
 * manager.
 */
package com.aldarel.gamebox.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 标准播放器
 */
public class WancmsStandardPlayer extends StandardGSYVideoPlayer {

    private ImageView ivVoice;

    public WancmsStandardPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public WancmsStandardPlayer(Context context) {
        super(context);
    }

    public WancmsStandardPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ivVoice = findViewById(R.id.iv_voice);
        // Unselected means sound off. The mute flag itself is written only on a tap, through
        // setVoice.
        ivVoice.setSelected(false);
        ivVoice.setOnClickListener(v -> {
            ivVoice.setSelected(!ivVoice.isSelected());
            setVoice(ivVoice.isSelected());
        });
    }

    @Override
    protected void updateStartImage() {
        // With no URL the start button is hidden. Otherwise the icon follows the state, so every
        // state other than playing or error shows the play image.
        if (TextUtils.isEmpty(mOriginUrl)) {
            mStartButton.setVisibility(GONE);
        } else {
            // The layout's start view must be an ImageView, or this cast throws.
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.mipmap.ic_video_pause);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.mipmap.ic_video_play);
            }
        }
    }

    public void setVoice(boolean isVoice) {
        GSYVideoManager.instance().setNeedMute(!isVoice);
    }


    public boolean setUp(String url, String pic) {
        ImageView placeholder = new ImageView(this.getContext());
        placeholder.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(this.getContext())
                .load(pic)
                .into(placeholder);
        // Glide fills the placeholder asynchronously, so the thumbnail is attached before the
        // image has loaded.
        setThumbImageView(placeholder);
        return setUp(url, false, "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }
}
