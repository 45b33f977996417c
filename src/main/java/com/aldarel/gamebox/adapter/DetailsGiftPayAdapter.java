/*
 * Binds top-up gift rows with name, summary, expiry, remaining count and a claim button styled by
 * status. The header label is always hidden here.
 */
package com.aldarel.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.WelfareResult;

import java.util.List;

public class DetailsGiftPayAdapter extends BaseQuickAdapter<WelfareResult.CBean.CardpayBean, BaseViewHolder> {

    public DetailsGiftPayAdapter(int layoutResId, List<WelfareResult.CBean.CardpayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareResult.CBean.CardpayBean item) {
        // The claim button's taps are delivered to the adapter's child click listener.
        helper.addOnClickListener(R.id.kf_hint_btn);
        helper.setText(R.id.game_name,item.getName());
        helper.setText(R.id.gift_content,item.getExcerpt());
        // Hidden on every row, unlike the general gift list, which shows it when a header is set.
        helper.setGone(R.id.tv_head,false);
        helper.setText(R.id.gift_deadline,"有效期："+item.getEnd_time());
        helper.setText(R.id.gift_num,"剩余："+item.getRemain_num());
        // Status "1" shows the grey claimed style. Any other value, null included, shows the
        // active claim button, since "1".equals never throws.
        if ("1".equals(item.getStatus())) {
            helper.setText(R.id.kf_hint_btn, "已领取")
                    .setBackgroundRes(R.id.kf_hint_btn, R.drawable.bc_normal)
                    .setTextColor(R.id.kf_hint_btn, mContext.getResources().getColor(R.color.colorgray));
        } else {
            helper.setText(R.id.kf_hint_btn, "领取")
                    .setBackgroundRes(R.id.kf_hint_btn, R.drawable.switch_button_bg)
                    .setTextColor(R.id.kf_hint_btn, mContext.getResources().getColor(R.color.colorWhite));
        }
    }
}
