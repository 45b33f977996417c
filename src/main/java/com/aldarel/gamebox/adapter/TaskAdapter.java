/*
 * Binds task rows: the title, the description, a state button whose text comes from the finished
 * code, and optional coin and experience lines. Taps on the button go to the adapter's item-child
 * click listener.
 */
package com.aldarel.gamebox.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.TaskResult;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskResult.CBean, BaseViewHolder> {

    public TaskAdapter(List<TaskResult.CBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskResult.CBean item) {
        String state = "";
        String finished = item.getFinished();
        TextView btn = helper.getView(R.id.task_btn);
        // The tag stores the layout's ColorStateList and background the first time this button
        // view is bound, before any finish styling has run. Restoring them on each bind undoes the
        // gray style that a recycled button may carry.
        if (btn.getTag() == null) {
            btn.setTag(new Object[]{btn.getTextColors(), btn.getBackground()});
        }
        Object[] defaults = (Object[]) btn.getTag();
        btn.setTextColor((ColorStateList) defaults[0]);
        btn.setBackground((Drawable) defaults[1]);
        // Codes other than "0", "-1" and "1" leave the button text empty. finished must not be
        // null, because a switch on a null String throws.
        switch (finished) {
            case "0":
                state = "领取奖励";
                break;
            case "-1":
                state = "进行中";
                break;
            case "1":
                state = "已完成";
                // Only the finished state sets the gray color and background; other states get
                // the layout's original style back above.
                helper.setTextColor(R.id.task_btn, mContext.getResources().getColor(R.color.common_gray_1));
                helper.setBackgroundRes(R.id.task_btn, R.drawable.task_finish_bg);
                break;
        }
        helper.setText(R.id.task_name, item.getTitle()).setText(R.id.task_describe, item.getContent())
                .setText(R.id.task_btn, state)
                .addOnClickListener(R.id.task_btn);
        TextView reward = helper.getView(R.id.task_reward);
        TextView jy = helper.getView(R.id.task_jy);
        // This is an exact string test, so only "0" hides the line, and a score of "20" shows
        // "+20金币". The experience line below follows the same rule.
        if (item.getScore().equals("0")) {
            reward.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.task_reward, "+" + item.getScore() + "金币");
            reward.setVisibility(View.VISIBLE);
        }
        if (item.getExp().equals("0")) {
            jy.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.task_jy, "+" + item.getExp() + "经验");
            jy.setVisibility(View.VISIBLE);
        }

    }
}
