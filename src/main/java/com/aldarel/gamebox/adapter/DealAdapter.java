/*
 * Binds trade listing rows: formatted game name, first picture, title, price and a time line whose
 * label and colour depend on whether the item has sold.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.DealBean;
import com.aldarel.gamebox.util.Util;

import java.util.List;

public class DealAdapter extends BaseQuickAdapter<DealBean.CBean.ListsBean, BaseViewHolder> {

    public DealAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, DealBean.CBean.ListsBean item) {
        helper.setText(R.id.text_deal_game_name, Util.formatGameName2(item.getGamename()));
        Glide.with(mContext).load(item.getPic1()).into((ImageView) helper.getView(R.id.image_deal));
        helper.setText(R.id.text_deal_title,item.getTitle());
        helper.setText(R.id.text_deal_price,item.getPrices());
        // sell equal to 1 shows the deal-closed time in the primary colour; any other value shows
        // the listing time in the grey text colour. Both branches set the colour because recycled
        // rows keep the last one applied.
        if(item.getSell() == 1){
            helper.setText(R.id.text_deal_time,"成交时间 : "+item.getTime());
            helper.setTextColor(R.id.text_deal_time, mContext.getResources().getColor(R.color.colorPrimary));
        }else{
            helper.setText(R.id.text_deal_time,"上架时间:"+item.getTime());
            helper.setTextColor(R.id.text_deal_time, mContext.getResources().getColor(R.color.color_text_3));
        }

    }
}
