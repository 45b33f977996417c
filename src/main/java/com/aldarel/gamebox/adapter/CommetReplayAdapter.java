/*
 * Binds reply rows as the replier's full name followed by the reply content.
 */
package com.aldarel.gamebox.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CommentsResult;

import java.util.List;

public class CommetReplayAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean.listscomments, BaseViewHolder> {
    public CommetReplayAdapter(List<CommentsResult.CBean.ListsBean.listscomments> data) {
        super(R.layout.item_comments_reply,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsResult.CBean.ListsBean.listscomments item) {
        // The full-width colon is added before the content so the name and reply read as one line,
        // "name：content".
        helper.setText(R.id.reply_name,item.getFull_name()).setText(R.id.reply_content,"："+item.getContent());

    }



}
