/*
 * Binds each record to a row: an icon through Glide with a fallback image, the status text, time,
 * game name, nickname, title and a price prefixed with the yuan sign. It then picks which of three
 * action views show from the numeric status and routes taps on them to the adapter's item-child
 * click listener.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleRecordResult;

import java.util.List;

public class RecycleRecordAdapter extends BaseQuickAdapter<RecycleRecordResult.CBean.ListsBean, BaseViewHolder> {
    public RecycleRecordAdapter(int layoutResId, List<RecycleRecordResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleRecordResult.CBean.ListsBean item) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png);
        Glide.with(mContext).load(item.getPic1()).apply(requestOptions).into((ImageView) helper.getView(R.id.game_icon));
        helper.setText(R.id.tv_status, item.getStatus_str()).setText(R.id.tv_time, item.getTime())
                .setText(R.id.game_name, item.getGamename()).setText(R.id.account_name, item.getNickname())
                .setText(R.id.account_title, item.getTitle()).setText(R.id.account_price, "￥" + item.getPrices());

        // Case order does not matter here, because default runs only when no case matches. Status
        // -1 or 0 shows off and modify, 2 or 4 hides all three, and 3 shows only redeem. Any other
        // value, such as 1, shows only modify. setVisible(false) makes a view INVISIBLE, so it
        // keeps its space.
        int status = item.getStatus();
        switch (status) {
            case -1:
            case 0:
                helper.setVisible(R.id.tv_redeem, false).setVisible(R.id.tv_off, true).setVisible(R.id.tv_modify, true);
                break;
            default:
                helper.setVisible(R.id.tv_modify, true).setVisible(R.id.tv_off, false).setVisible(R.id.tv_redeem, false);
                break;
            case 2:
            case 4:
                helper.setVisible(R.id.tv_redeem, false).setVisible(R.id.tv_off, false).setVisible(R.id.tv_modify, false);
                break;
            case 3:
                helper.setVisible(R.id.tv_redeem, true).setVisible(R.id.tv_off, false).setVisible(R.id.tv_modify, false);
                break;
        }

        // All three ids are registered whatever the status, so one handler gets taps from
        // whichever views are visible and must tell them apart by view id.
        helper.addOnClickListener(R.id.tv_redeem).addOnClickListener(R.id.tv_off).addOnClickListener(R.id.tv_modify);
    }
}
