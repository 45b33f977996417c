/*
 * Binds game type entries to type_text rows, each a centred label of fixed width with a green tint
 * that shows the type name.
 */
package com.aldarel.gamebox.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MainDataResult;

import java.util.List;

public class MainGameTypeAdapter extends BaseQuickAdapter<MainDataResult.GamestypesallBean, BaseViewHolder> {
    public MainGameTypeAdapter(List<MainDataResult.GamestypesallBean> data) {
        super(R.layout.type_text, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainDataResult.GamestypesallBean item) {
        TextView textView=helper.getView(R.id.tv);
        // setWidth takes pixels, so the label is 220 px wide on every screen density. The tint set
        // below recolours the label's background drawable.
        textView.setWidth(220);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#43a979")));
        textView.setText(item.getName());
    }
}
