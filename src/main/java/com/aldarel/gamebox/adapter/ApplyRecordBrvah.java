/*
 * Binds rebate application records, showing game name, amount, time, game icon and a status label.
 * The raw state code is first written as text and then replaced by a readable label for the known
 * codes.
 */
package com.aldarel.gamebox.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RebateRecord;

import java.util.List;

public class ApplyRecordBrvah extends BaseQuickAdapter<RebateRecord.CBean, BaseViewHolder> {


        public ApplyRecordBrvah(int layoutResId,  List<RebateRecord.CBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, RebateRecord.CBean item) {

            helper.setText(R.id.text_rebate_game_name,item.getGamename());
            helper.setText(R.id.text_rebate_money,item.getMoney());
            helper.setText(R.id.text_rebate_time,item.getUptime());
            // This raw value stays on screen only when the state matches none of the codes checked
            // below.
            helper.setText(R.id.text_apply_status,item.getState());
            ImageView iv = helper.getView(R.id.game_icon);
            // Image load errors are caught and dropped, so a bad icon never stops the rest of the
            // row from binding.
            try {
                Glide.with(mContext).load(item.getImage()).into(iv);
            } catch (Exception e) {

            }

            // "-1" means rejected and asks the user to apply again, shown in red; "0" is under
            // review, "1" is success and "2" is processing. With "0" as state, the row reads
            // "审核中".
            if(item.getState().equals("-1")){
                helper.setText(R.id.text_apply_status,"被驳回,请重新申请");
                ((TextView)helper.getView(R.id.text_apply_status)).setTextColor(Color.parseColor("#e21242"));
            }else if(item.getState().equals("0")){
                helper.setText(R.id.text_apply_status,"审核中");
            }else if(item.getState().equals("1")){
                helper.setText(R.id.text_apply_status,"申请成功");
            } else if(item.getState().equals("2")){
                helper.setText(R.id.text_apply_status,"处理中");
            }



        }
    }
