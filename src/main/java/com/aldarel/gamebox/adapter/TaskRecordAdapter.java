/*
 * Binds task log rows: a game icon through Glide with a fallback image, the title split by Util
 * into a formatted name and a suffix, the score as a coin reward, the finish time, and a state
 * label picked from the finished code.
 */
package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.TaskRecordResult;
import com.aldarel.gamebox.util.Util;

import java.util.List;

public class TaskRecordAdapter extends BaseQuickAdapter<TaskRecordResult.CBean.LogInfoBean, BaseViewHolder> {

    public TaskRecordAdapter(int layoutResId, List<TaskRecordResult.CBean.LogInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskRecordResult.CBean.LogInfoBean item) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png);
        Glide.with(mContext).load(item.getPic()).apply(requestOptions).into((ImageView) helper.getView(R.id.game_icon));

        String state = "";
        String finished = item.getFinished();
        // Six codes are mapped: "0", "-1", "-2", "1", "-9" and "2". Any other value leaves the
        // label empty, and a null code throws in the String switch.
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
            case "1":
                state = "领取奖励";
                break;
            case "-9":
                state = "人数已满";
                break;
            case "2":
                state = "已完成";
                break;
        }
        // setGone(id, true) makes the suffix visible, so the suffix shows only when getGameSuffix
        // returns a non-empty string. An empty suffix sets the view to GONE and frees its space.
        helper.setText(R.id.task_name, Util.formatGameName2(item.getTitle()))
                .setText(R.id.tv_suffix, Util.getGameSuffix(item.getTitle()))
                .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getTitle()).length() > 0)
                .setText(R.id.task_reward, "+" + item.getScore() + "金币")
                .setText(R.id.task_describe, item.getFinish_time() + "完成")
                .setText(R.id.task_btn, state);

    }
}
