/*
 * Binds the user's own trade records. Each bind first resets the status colour and hides the
 * remark and all three action rows, then the numeric status re-shows only what applies. Taps on
 * the action buttons reach the adapter's child click listener.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.DealRecordBean;

import java.util.List;

public class DealRecordAdapter extends BaseQuickAdapter<DealRecordBean.CBean.ListsBean, BaseViewHolder> {
    
    public DealRecordAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DealRecordBean.CBean.ListsBean item) {
        // The reset below is needed because rows are recycled; without it a row could keep buttons
        // or a remark from the record shown there before.
        viewHolder.setText(R.id.text_status, item.getStatus_str());
        viewHolder.setTextColor(R.id.text_status, mContext.getResources().getColor(R.color.color_text_1));
        viewHolder.setGone(R.id.text_auditing_remark, false);//驳回原因
        viewHolder.setGone(R.id.ll_modify, false);//修改
        viewHolder.setGone(R.id.ll_offshelf, false);//下架
        viewHolder.setGone(R.id.ll_howtouse, false);//使用教程
        // Listeners are added for all three buttons on every row; a button whose row is hidden
        // cannot be tapped.
        viewHolder.addOnClickListener(R.id.text_howtouse);//使用教程
        viewHolder.addOnClickListener(R.id.text_offshelf);//下架
        viewHolder.addOnClickListener(R.id.text_modify);//修改

        // A status that is not an integer makes parseInt throw a NumberFormatException.
        int status = Integer.parseInt(item.getStatus());
        // Status values with no case, such as 2, keep every optional view hidden and the default
        // status colour.
        switch (status) {
            // -2: grey status text, only the modify action shown.
            case -2:

                viewHolder.setTextColor(R.id.text_status, mContext.getResources().getColor(R.color.color_text_3));
                viewHolder.setGone(R.id.ll_modify, true);//修改
                break;
            // -1: red status text, the rejection remark shown with its text, plus modify and
            // take-down actions.
            case -1:
                viewHolder.setTextColor(R.id.text_status, mContext.getResources().getColor(R.color.common_red));
                viewHolder.setGone(R.id.text_auditing_remark, true);//驳回原因
                viewHolder.setText(R.id.text_auditing_remark, item.getAuditing_remark());
                viewHolder.setGone(R.id.ll_modify, true);//修改
                viewHolder.setGone(R.id.ll_offshelf, true);//下架
                break;
            // 0: modify and take-down actions, default colour.
            case 0:
                viewHolder.setGone(R.id.ll_modify, true);//修改
                viewHolder.setGone(R.id.ll_offshelf, true);//下架
                break;
            // 1: only the take-down action.
            case 1:
                viewHolder.setGone(R.id.ll_offshelf, true);//下架
                break;
            // 3: only the how-to-use action.
            case 3:
                viewHolder.setGone(R.id.ll_howtouse, true);//使用教程
                break;
        }

        Glide.with(mContext).load(item.getPic()).into((ImageView) viewHolder.getView(R.id.image_deal));
        viewHolder.setText(R.id.text_deal_title, item.getTitle());
        viewHolder.setText(R.id.text_deal_game_name, item.getGamename());
        viewHolder.setText(R.id.text_deal_price, item.getPrices());
    }
}
