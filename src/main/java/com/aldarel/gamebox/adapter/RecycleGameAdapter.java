package com.aldarel.gamebox.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleGameResult;

import java.util.List;

public class RecycleGameAdapter extends BaseQuickAdapter<RecycleGameResult.CBean, BaseViewHolder> {
    public RecycleGameAdapter(int layoutResId, List<RecycleGameResult.CBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleGameResult.CBean item) {
        RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png);
        Glide.with(mContext).load(item.getPic1()).apply(requestOptions).into((ImageView) helper.getView(R.id.game_icon));
        helper.setText(R.id.game_name, item.getGamename());
        // Labels shown for an earlier item are hidden first, as the layout starts them GONE.
        helper.setGone(R.id.benefit_1, false).setGone(R.id.benefit_2, false).setGone(R.id.benefit_3, false);
        if (item.getFuli() == null) return;
        // Fall-through is deliberate: three labels fill benefit_3, benefit_2 and benefit_1 in
        // turn. Lists longer than three or empty show nothing here.
        switch (item.getFuli().size()) {
            case 3:
                helper.setText(R.id.benefit_3, item.getFuli().get(2)).setVisible(R.id.benefit_3, true);
            case 2:
                helper.setText(R.id.benefit_2, item.getFuli().get(1)).setVisible(R.id.benefit_2, true);
            case 1:
                helper.setText(R.id.benefit_1, item.getFuli().get(0)).setVisible(R.id.benefit_1, true);
                break;
        }
    }
}
