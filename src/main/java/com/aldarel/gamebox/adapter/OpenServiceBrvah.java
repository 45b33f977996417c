/*
 * Binds server-opening entries to rows of a layout the caller chooses, showing the game name,
 * start time, server name and game picture. The layout passed in must contain text_game_name,
 * text_open_service_time, text_open_service_zone and service_game_image, because convert looks up
 * each of these ids.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.OldServerResult;

import java.util.List;

public class OpenServiceBrvah extends BaseQuickAdapter<OldServerResult.ServerBean, BaseViewHolder> {

    public OpenServiceBrvah(int layoutResId, @Nullable List<OldServerResult.ServerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OldServerResult.ServerBean item) {
        helper.setText(R.id.text_game_name,item.getGamename());
        helper.setText(R.id.text_open_service_time,item.getStart_time());
        helper.setText(R.id.text_open_service_zone,item.getServername());
        // 图片加载的占位图和错误图
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png);
        ImageView imageView = helper.getView(R.id.service_game_image);
        // The picture is loaded with the adapter's context, and no_png is shown both while it
        // loads and if it fails.
        Glide.with(mContext).load(item.getPic()).apply(options).into(imageView);
    }
}
