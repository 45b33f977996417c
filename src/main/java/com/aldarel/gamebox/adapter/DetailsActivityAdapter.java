/*
 * Binds event rows with a title and a flag label whose background tint comes from a colour string
 * in the item.
 */
package com.aldarel.gamebox.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.WelfareResult;

import java.util.List;

public class DetailsActivityAdapter extends BaseQuickAdapter<WelfareResult.CBean.ListsBean, BaseViewHolder> {

    public DetailsActivityAdapter(int layoutResId, List<WelfareResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareResult.CBean.ListsBean item) {
        helper.setText(R.id.activity_name, item.getPost_title()).setText(R.id.start, item.getFlag());
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so an
        // unreadable flag_color stops this row from binding.
        helper.getView(R.id.start).setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(item.getFlag_color())));

    }
}
