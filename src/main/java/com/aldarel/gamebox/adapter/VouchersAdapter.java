/*
 * Fills each row of the item_stock_record layout with a voucher's game name and money amount. The
 * layout is fixed in the constructor, so callers pass only the data list.
 */
package com.aldarel.gamebox.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.VoucherResult;

import java.util.List;

public class VouchersAdapter extends BaseQuickAdapter<VoucherResult.CBean.ListsBean, BaseViewHolder> {
    public VouchersAdapter(@Nullable List<VoucherResult.CBean.ListsBean> data) {
        super(R.layout.item_stock_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoucherResult.CBean.ListsBean item) {
        helper.setText(R.id.item_gamename, item.getGamename());
        helper.setText(R.id.stock_number, item.getMoney());
    }
}
