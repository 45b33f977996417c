/*
 * Binds task rows from AaBean items: a state label from the finished code, a Glide icon with a
 * fallback image, the title split by Util into a name and a suffix, a time string and a coin
 * reward.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.TaskTryResult;
import com.aldarel.gamebox.util.Util;

import java.util.List;

public class TaskTryAdapter extends BaseQuickAdapter<TaskTryResult.CBean.AaBean, BaseViewHolder> {

    public TaskTryAdapter(List<TaskTryResult.CBean.AaBean> data) {
        super(R.layout.item_task_try, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskTryResult.CBean.AaBean item) {

        String state = "";
        String finished = item.getFinished();
        // Uses the same six codes and labels as TaskRecordAdapter, in a different order. An
        // unmapped code leaves the label empty, and a null code throws.
        switch (finished) {
            case "0":
                state = "进行中";
                break;
            case "-1":
                state = "领取任务";
                break;
            case "-2":
                state = "已结束";
                break;
            case "-9":
                state = "人数已满";
                break;
            case "1":
                state = "领取奖励";
                break;
            case "2":
                state = "已完成";
                break;
        }

        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png);
        Glide.with(mContext).load(item.getPic()).apply(requestOptions).into((ImageView) helper.getView(R.id.game_icon));

        // The description comes from getTimeString rather than a finish time. The suffix view
        // shows only for a non-empty suffix, so a score of "5" reads "+5金币" beside the formatted
        // name.
        helper.setText(R.id.task_name, Util.formatGameName2(item.getTitle()))
                .setText(R.id.tv_suffix, Util.getGameSuffix(item.getTitle()))
                .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getTitle()).length() > 0)
                .setText(R.id.task_describe, item.getTimeString())
                .setText(R.id.task_reward, "+"+item.getScore()+"金币")
                .setText(R.id.task_btn, state);


    }
}
