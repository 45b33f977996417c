/*
 * Binds question rows, showing each question's text, its date and, when a reply exists, only the
 * first reply under it.
 */
package com.aldarel.gamebox.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CommentsResult;

import java.util.List;

public class AnswerAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {
    public AnswerAdapter(List<CommentsResult.CBean.ListsBean> data) {
        super(R.layout.item_question_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentsResult.CBean.ListsBean item) {

        helper.setText(R.id.tv_question,item.getContent()).setText(R.id.answer_date,item.getCreatetime());
        // A null or empty reply list hides the answer block and shows the "nobody" view. Both
        // views are set in each branch because recycled rows would otherwise keep the previous
        // row's visibility.
        if (item.getListscomments()==null||item.getListscomments().size()==0){
            helper.getView(R.id.cl_content).setVisibility(View.GONE);
            helper.getView(R.id.nobody).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.cl_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.nobody).setVisibility(View.GONE);
            // Only index 0 is read, so later replies are never shown here.
            helper.setText(R.id.tv_answer,item.getListscomments().get(0).getContent());
        }


    }
}
