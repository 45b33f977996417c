/*
 * Binds alternate-account rows for a sale listing with a check icon, nickname and total top-up
 * hint. One row is marked as selected by comparing its id with a stored id.
 */
package com.aldarel.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.DealsellXiaohao;

import java.util.List;

public class DealsellXiaohaoAdapter extends BaseQuickAdapter<DealsellXiaohao.ListsBean, BaseViewHolder> {

    /**
     * Id of the selected account; convert compares each row's id with it.
     */
    private String checkXiaohao = "";


    public DealsellXiaohaoAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DealsellXiaohao.ListsBean item) {
        // Rows whose id equals the stored id get the checked icon; all others get the unchecked
        // one.
        if (item.getXiaohao_id().equals(checkXiaohao)) {
            helper.setImageResource(R.id.image_check, R.mipmap.deal_check1);
        } else {
            helper.setImageResource(R.id.image_check, R.mipmap.deal_check2);
        }
        helper.setText(R.id.text_nickname, item.getNickname());
        // The hint value is placed into "累计充值%s元", the total amount topped up.
        helper.setText(R.id.text_hint, String.format("累计充值%s元", item.getHint()));
    }

    /**
     * Only stores the id; rows already bound keep their icon until the adapter binds them again.
     */
    public void setCheckXiaohao(String xiaohao) {
        this.checkXiaohao = xiaohao;
    }


}
