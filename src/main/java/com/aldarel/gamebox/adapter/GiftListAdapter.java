/*
 * Binds novice gift entries to rows with an image, name, remaining count, excerpt and a claim
 * button whose clicks go to the adapter's child-click listener. The button shows claimed status,
 * or the default text and colours captured once from the first row.
 */
package com.aldarel.gamebox.adapter;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.Button;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.NoviceResult;

import java.util.List;

public class GiftListAdapter   extends BaseQuickAdapter<NoviceResult.ListsBean, BaseViewHolder> {
    /**
     * Shared by every row; filled on the first convert and never changed after.
     */
    private CharSequence btnText;
    private ColorStateList btnColors;

    public GiftListAdapter(int layoutResId, List<NoviceResult.ListsBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoviceResult.ListsBean item) {
        TextView gift_tv_content = helper.getView(R.id.tv_content);
        TextView game_tv_size = helper.getView(R.id.game_tv_size);
        TextView game_tv_content = helper.getView(R.id.game_tv_content);
        SimpleDraweeView sdv = helper.getView(R.id.game_item_sdv);
        Button btn = helper.getView(R.id.btn_download);
        // Captured before this method changes any button, so it holds the layout default; all rows
        // must inflate the same button for the restore to match.
        if (btnText == null) {
            btnText = btn.getText();
            btnColors = btn.getTextColors();
        }
        helper.addOnClickListener(R.id.btn_download);

        // The image is set by URI with no placeholder.
        sdv.setImageURI(Uri.parse(item.getCard_image()));
        gift_tv_content.setText(item.getName());
        game_tv_size.setText("剩余：" + item.getRemain_num());
        game_tv_content.setText(item.getExcerpt());


        // The claimed style is applied, or the inflated text and colour are put back, so a
        // recycled row does not keep it.
        if (item.getStatus() == 1) {


            btn.setText("已领取");
            btn.setTextColor(mContext.getResources().getColor(R.color.color_text_3));


        } else {
            btn.setText(btnText);
            btn.setTextColor(btnColors);
        }

    }
}
