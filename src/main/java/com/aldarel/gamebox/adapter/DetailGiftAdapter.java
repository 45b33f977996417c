/*
 * Binds gift pack rows with name, summary, expiry, remaining count, an optional header label and a
 * claim button. The button's text, background and colour follow the claimed status.
 */
package com.aldarel.gamebox.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.WelfareResult;

import java.util.List;

public class DetailGiftAdapter extends BaseQuickAdapter<WelfareResult.CBean.CardBean, BaseViewHolder> {


    public DetailGiftAdapter(int layoutResId, List<WelfareResult.CBean.CardBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WelfareResult.CBean.CardBean item) {
        helper.setText(R.id.game_name, item.getName());
        helper.setText(R.id.gift_content, item.getExcerpt());
        // The expiry and remaining lines are prefixed with "有效期：" and "剩余：".
        helper.setText(R.id.gift_deadline, "有效期：" + item.getEnd_time());
        helper.setText(R.id.gift_num, "剩余：" + item.getRemain_num());
        // TextUtils.isEmpty treats null and "" alike, so the header shows only when is_header has
        // text.
        helper.setGone(R.id.tv_head, !TextUtils.isEmpty(item.getIs_header()));
        // The claim button's taps are delivered to the adapter's child click listener.
        helper.addOnClickListener(R.id.kf_hint_btn);

        // "1".equals is null-safe: status "1" gives the grey "已领取" claimed style, and anything
        // else, null included, gives the "领取" claim style.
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
