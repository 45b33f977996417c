package com.aldarel.gamebox.ui.video;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;

import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Full-screen video pages: the player, the danmaku layer, the game's name and description, and
 * the game, comment and share buttons (child clicks).
 */
public class VideoAdapter extends BaseQuickAdapter<VideoResult.CBean.ListsBean, BaseViewHolder> {

    private DanmakuContext danmakuContext;

    public VideoAdapter(List<VideoResult.CBean.ListsBean> data) {
        super(R.layout.item_video, data);
    }

    /**
     * The danmaku settings shared by every page: comments drawn on a rounded dark background.
     * Made once the first page exists (the stuffer needs a context).
     */
    public DanmakuContext getDanmakuContext() {
        // Built once and reused by every page's danmaku view. mContext must exist by the first
        // call.
        if (danmakuContext == null) {
            danmakuContext = DanmakuContext.create()
                    .setCacheStuffer(new BackgroundCacheStuffer(mContext), null);
        }
        return danmakuContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoResult.CBean.ListsBean item) {
        helper.setText(R.id.tv_game, item.getGamename())
                .setText(R.id.tv_description, item.getDescription())
                .setText(R.id.tv_comment, item.getComments() == null || item.getComments().isEmpty()
                        ? "评论" : String.valueOf(item.getComments().size()))
                .addOnClickListener(R.id.iv_game)
                .addOnClickListener(R.id.tv_game)
                .addOnClickListener(R.id.tv_comment)
                .addOnClickListener(R.id.tv_share);
        Glide.with(mContext).load(item.getVideo_pic())
                .apply(new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png))
                .into((ImageView) helper.getView(R.id.iv_game));

        // The cover shows until the page's video starts.
        MyGSYVideoPlayer player = helper.getView(R.id.video_player);
        // A fresh cover is made on each bind, so a recycled page shows this item's picture and not
        // the last one's.
        ImageView cover = new ImageView(mContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(item.getVideo_pic()).into(cover);
        player.setThumbImageView(cover);

        prepareDanmaku(helper.getView(R.id.danmu));
    }

    /**
     * Each page's danmaku view is prepared once, empty; the player adds the comments when its
     * video starts (it needs the view prepared by then).
     */
    private void prepareDanmaku(final DanmakuView danmakuView) {
        // A view that already has a config was prepared on an earlier bind. Recycled pages skip
        // this, so each view is prepared only once.
        if (danmakuView.getConfig() != null) {
            return;
        }
        danmakuView.setCallback(new DrawHandler.Callback() {
            @Override
            public void prepared() {
                // prepare completes through this callback, so drawing starts only once the view is
                // ready for the comments the player adds.
                danmakuView.start();
            }

            @Override
            public void updateTimer(DanmakuTimer timer) {
            }

            @Override
            public void danmakuShown(BaseDanmaku danmaku) {
            }

            @Override
            public void drawingFinished() {
            }
        });
        danmakuView.enableDanmakuDrawingCache(true);
        danmakuView.prepare(new BaseDanmakuParser() {
            @Override
            protected IDanmakus parse() {
                // This is an empty set. The comments come later, from the player.
                return new Danmakus();
            }
        }, getDanmakuContext());
    }
}
