/*
 * Binds filter-result game entries through a shared recycler adapter base, filling name, other-pay
 * text, flag and icon for each row, and reports a tapped row to the listener by its game name.
 */
package com.aldarel.gamebox.adapter;

import android.view.View;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.FilterGameBean;
import com.aldarel.gamebox.util.CommonRecyclerAdapter;

import java.util.Collection;

public class FilterAdapter extends CommonRecyclerAdapter<FilterGameBean.CBean> {
    public FilterAdapter(Collection data, int layoutId) {
        super(data, layoutId);
    }

    @Override
    protected void onItemViewClick(View view, FilterGameBean.CBean cBean) {
        // Only the game name is passed on; mListener comes from the base adapter and must be set
        // before any row is tapped.
        mListener.onClick(cBean.getGamename());
    }

    @Override
    protected void bindData(CommonHolder holder, FilterGameBean.CBean data) {
        holder.setText(R.id.item_filter_game_name,data.getGamename());
        holder.setText(R.id.item_filter_discount,data.getOtherpay());
        holder.setText(R.id.item_filter_tag,data.getFlag());
        //设置游戏图标
        holder.setImage(R.id.filter_game,data.getPic());
    }
}
