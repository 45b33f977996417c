/*
 * Binds game list entries into a layout the caller chooses, showing the display name, a suffix
 * tag, the cover image, a discount label, type text and a row of colored benefit tags. The
 * displayed name prefers the alternate name and falls back to the plain game name. The benefit
 * tags are rebuilt on every bind from the entry's list, and their style cycles every three tags.
 */
package com.aldarel.gamebox.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.util.Util;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<AllGameResult.ListsBean, BaseViewHolder> {
    /**
     * The given layout must contain every view id that convert looks up.
     */
    public GameAdapter(int layoutResId, List<AllGameResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllGameResult.ListsBean item) {
        // TextUtils.isEmpty covers both null and "", so in either case gamename is used; any
        // non-empty alternate name is used as is.
        String gameName = TextUtils.isEmpty(item.getAnother_gamename())?item.getGamename():item.getAnother_gamename();
        helper.setText(R.id.tv_game_name, Util.formatGameName2(gameName));
        // The suffix view stays visible only when the computed suffix has at least one character.
        helper.setText(R.id.tv_suffix, Util.getGameSuffix(gameName)).setGone(R.id.tv_suffix, Util.getGameSuffix(gameName).length() > 0);
        ImageView game_item_iv = helper.getView(R.id.game_item_sdv);
        RequestOptions options = new RequestOptions().placeholder(mContext.getResources().getDrawable(R.mipmap.no_png)).error(mContext.getResources().getDrawable(R.mipmap.no_png));
        Glide.with(mContext)
                .load(item.getPic1())
                .apply(options)
                .into(game_item_iv);

        // The discount is hidden when it is null or empty and shown otherwise, because setGone(id,
        // true) means visible.
        helper.setText(R.id.game_item_discount, item.getBox_discount())
                .setGone(R.id.game_item_discount, !TextUtils.isEmpty(item.getBox_discount()));

        helper.setText(R.id.game_intro, item.getTypeword());
        LinearLayout ll_benefit = helper.getView(R.id.ll_benefit);
        // The tags are cleared before rebuilding so a reused row does not keep the previous game's
        // tags.
        ll_benefit.removeAllViews();

        // getFuli must be non-null; each index i decides the style of its tag.
        for (int i = 0; i < item.getFuli().size(); i++) {
            addBenefitWord(i, item.getFuli().get(i), ll_benefit);
        }
    }

    /**
     * Inflates one tag, picks a background and text color from i % 3, appends the tag to parent
     * and gives it a right margin of 10 pixels.
     */
    private void addBenefitWord(int i, String text, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null);
        TextView tv = (TextView) view.findViewById(R.id.tv);
        tv.setText(text);

        int res;
        // Example: tags 0, 1 and 2 take the three styles, and tag 3 starts over with the first;
        // the default branch is unreachable for the non-negative i passed from convert.
        switch (i % 3) {
            case 0:
                res = R.drawable.benefit_bg_ios_1;
                tv.setTextColor(0xff21abff);
                break;
            case 1:
                res = R.drawable.benefit_bg_ios_2;
                tv.setTextColor(0xff2eac93);
                break;
            case 2:
                res = R.drawable.benefit_bg_ios_3;
                tv.setTextColor(0xffaf95e4);
                break;
            default:
                res = R.drawable.benefit_bg_primary;
                break;
        }

        tv.setBackgroundResource(res);
        parent.addView(tv);

        // The params are read only after addView, because the LinearLayout gives the root-less
        // inflated view its LinearLayout.LayoutParams at that point.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
        layoutParams.rightMargin = 10;
        tv.setLayoutParams(layoutParams);
    }
}
