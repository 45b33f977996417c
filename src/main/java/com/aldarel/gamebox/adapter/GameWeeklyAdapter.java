/*
 * Binds weekly recommendation entries in a quick-adapter list, with four text fields and two
 * Glide-loaded images per row. The first image (pic1) uses the no_png placeholder and error image.
 * The second (pic2) uses a default picture and rounded corners.
 */
package com.aldarel.gamebox.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecommendResult;

import java.util.List;

public class GameWeeklyAdapter extends BaseQuickAdapter<RecommendResult, BaseViewHolder> {
    public GameWeeklyAdapter(int layoutResId, List<RecommendResult> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RecommendResult item) {
        helper.setText(R.id.tv_name, item.getGamename())
                .setText(R.id.tv_type,item.getGametype())
                .setText(R.id.tv_content,item.getWelfare())
                .setText(R.id.tv_number,item.getDownloadnum()+"人玩过");

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png);
        RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                .load(item.getPic1())
                .apply(options);
        ImageView imageView = helper.getView(R.id.iv_game);
        requestBuilder.into(imageView);
        RequestOptions option = new RequestOptions()
                .placeholder(R.mipmap.wancms_default_pic)
                .error(R.mipmap.wancms_default_pic)
                .transform(new RoundedCorners(20));
        ImageView imageView1 = helper.getView(R.id.iv_pic);
        RequestBuilder<Drawable> requestBuilder1 = Glide.with(mContext)
                .load(item.getPic2())
                .apply(option);
        requestBuilder1.into(imageView1);
    }
}
