/*
 * Shows each topic title as a tag, giving the tags a repeating set of four backgrounds chosen by
 * the row's layout position.
 */
package com.aldarel.gamebox.ui.post;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicResult.CBean, BaseViewHolder> {
    public TopicAdapter(int layoutResId, List<TopicResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TopicResult.CBean item) {
        helper
                .setText(R.id.tv_topic, item.getTitle());
        TextView textView = helper.getView(R.id.tv_topic);
        // Position mod 4 picks the drawable; for example, position 6 gives 2 and so topic_3. A
        // negative position such as RecyclerView.NO_POSITION matches no branch and leaves the
        // background as it was.
        if(helper.getLayoutPosition() % 4 == 0){
            textView.setBackgroundResource(R.drawable.topic_1);
        }else if(helper.getLayoutPosition() % 4 == 1){
            textView.setBackgroundResource(R.drawable.topic_2);
        }else if(helper.getLayoutPosition() % 4 == 2){
            textView.setBackgroundResource(R.drawable.topic_3);
        }else if(helper.getLayoutPosition() % 4 == 3){
            textView.setBackgroundResource(R.drawable.topic_4);
        }
    }
}
