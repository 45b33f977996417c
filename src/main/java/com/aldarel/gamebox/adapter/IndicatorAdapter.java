/*
 * Draws one indicator dot per IndicatorBean: the blue point image tinted green when selected, the
 * black point image untinted otherwise.
 */
package com.aldarel.gamebox.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.IndicatorBean;

import java.util.List;

public class IndicatorAdapter extends BaseQuickAdapter<IndicatorBean, BaseViewHolder> {
    public IndicatorAdapter(List<IndicatorBean> datas) {
        super(R.layout.item_indicator, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndicatorBean item) {
        ImageView imageView =helper.getView(R.id.iv_indicator);

        // The selected state sets a tint, and the other branch clears it.
        if (item.isSelect()) {
            imageView.setImageResource(R.mipmap.wancms_point_bule);
            // setImageTintList needs API level 21 or higher.
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#43a979")));
        }
        else{
            // Goes through the helper but targets the same view as imageView.
            helper.setImageResource(R.id.iv_indicator, R.mipmap.wancms_point_black);
            imageView.setImageTintList(null);
        }

    }
}
