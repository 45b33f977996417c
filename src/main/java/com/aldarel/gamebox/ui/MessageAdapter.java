package com.aldarel.gamebox.ui;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MessageResult;

import java.util.List;

class MessageAdapter extends BaseQuickAdapter<MessageResult.CBean, BaseViewHolder> {
    public MessageAdapter(List<MessageResult.CBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageResult.CBean item) {
        helper.setText(R.id.tv_name, item.getTitle())
                .setText(R.id.tv_time, item.getAddtime())
                .setText(R.id.tv_content, item.getContent());
        // The second argument is true for every status except "1", so items with status "0" and
        // "1" render the point differently. MessageActivity changes "0" to "1" on click and
        // rebinds the row.
        helper.setGone(R.id.iv_point, !item.getStatus().equals("1"));
    }
}
