/*
 * Binds the game choices offered when listing an item for sale: an icon with a fallback image, the
 * formatted game name and a suffix label that shows only when a suffix exists.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.DealsellGame;
import com.aldarel.gamebox.util.Util;

import java.util.List;

public class DealSellGameAdapter extends BaseQuickAdapter<DealsellGame.ListsBean, BaseViewHolder> {


    public DealSellGameAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellGame.ListsBean item) {
        // The same image is used as placeholder while loading and as the error image when loading
        // fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png);
        // Load exceptions are swallowed so the text fields below are still set.
        try {
            Glide.with(mContext).load(item.getPic()).apply(options).into((ImageView) helper.getView(R.id.image_game));
        } catch (Exception e) {

        }
        helper.setText(R.id.text_game, Util.formatGameName2(item.getGamename()));
        helper.setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()));
        // setGone shows the suffix view only when getGameSuffix returns at least one character and
        // hides it otherwise.
        helper.setGone(R.id.tv_suffix, (Util.getGameSuffix(item.getGamename()).length() > 0));
    }
}
