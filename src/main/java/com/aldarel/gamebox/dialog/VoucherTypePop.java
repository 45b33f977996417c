/*
 * Builds a popup of voucher-source options and hands the chosen WancmsBean to the caller's
 * listener. When isShowZhuxiao is 0 it lists two entries, plus a third with id 3 when type is 3.
 * Any other isShowZhuxiao value gives a different pair with ids 1 and 2.
 */
package com.aldarel.gamebox.dialog;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.WancmsBean;
import com.aldarel.gamebox.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class VoucherTypePop extends BasePopupWindow.Builder {
    public VoucherTypePop(Context context, int isShowZhuxiao, int type, onItemClickListener onItemClickListener) {
        super(context);
        setContentView(R.layout.pop_voucher_type);
        List<WancmsBean> list = new ArrayList<>();
        // Ids 1 and 2 appear in both sets with different labels, so the caller needs isShowZhuxiao
        // to read the chosen id.
        if (isShowZhuxiao == 0) {
            list.add(new WancmsBean(1, "后台代充"));
            list.add(new WancmsBean(2, "金币兑换"));
            if (type == 3) {
                list.add(new WancmsBean(3, "渠道代充"));
            }
        } else {
            list.add(new WancmsBean(1, "游戏充值"));
            list.add(new WancmsBean(2, "代理撤回"));
        }
        ListAdapter listAdapter = new ListAdapter(list);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(listAdapter);
        // The popup closes before the callback runs. The bean is taken from the local list at the
        // clicked adapter position.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            dismiss();
            onItemClickListener.onClick(list.get(position));

        });
    }

    class ListAdapter extends BaseQuickAdapter<WancmsBean, BaseViewHolder> {

        public ListAdapter(@Nullable List<WancmsBean> data) {
            super(R.layout.item_pop_voucher_type, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, WancmsBean item) {
            helper.setText(R.id.tv, item.getText());

        }
    }

    public interface onItemClickListener {

        void onClick(WancmsBean bean);
    }

}
