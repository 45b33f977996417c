/*
 * Binds each game list entry to one of two row layouts in a quick-adapter list. Entries without a
 * slide picture show a game card with icon, intro, discount badge and a row of benefit labels;
 * entries with one show a banner image with its excerpt. convert picks the layout for each item
 * and hides the whole row when the name or id is empty. addBenefitWord builds one label for each
 * benefit string, styled by its index.
 */
package com.aldarel.gamebox.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.SyGameResult;

import java.util.List;

public class AdvListAdapter extends BaseQuickAdapter<SyGameResult.ListsBean,BaseViewHolder> {
    public AdvListAdapter(int layoutResId, List<SyGameResult.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SyGameResult.ListsBean item) {
        // Placeholder, error image and center crop apply only to the card icon; the banner load
        // further down uses no options.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png)
                .centerCrop();

        ImageView game_item_adv = helper.getView(R.id.game_item_adv);

        RelativeLayout relativeLayout_item = helper.getView(R.id.game_rv_item);
        RelativeLayout relativeLayout_img  = helper.getView(R.id.game_item_img);
        // A null slide picture selects the card layout; any other value, even an empty string,
        // selects the banner layout.
        if(item.getSlide_pic() ==  null){
            // An empty name hides the row, but the fields below are still bound in both cases.
            if("".equals(item.getGamename())){
                relativeLayout_img.setVisibility(View.GONE);
                relativeLayout_item.setVisibility(View.GONE);
            }else {
                relativeLayout_img.setVisibility(View.GONE);
                relativeLayout_item.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tv_game_name, item.getGamename());
            // A null type word is set to empty text, so a reused row does not keep the previous
            // entry's intro.
            if(item.getTypeword() != null){
                helper.setText(R.id.game_intro, item.getTypeword());
            }else {
                helper.setText(R.id.game_intro, "");
            }

            ImageView imageView =  helper.getView(R.id.game_item_sdv);
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext)
                    .load(item.getPic1())
                    .apply(options);
            requestBuilder.into(imageView);
            // The discount badge shows only for a non-null, non-empty value; both other cases use
            // GONE, so the badge takes no space.
            if(item.getBox_discount()!=null){

                if(!"".equals(item.getBox_discount())){
                    helper.setText(R.id.game_item_discount, item.getBox_discount());
                    helper.setVisible(R.id.game_item_discount,true);
                }else {

                    helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
                }

            }
            else{
                helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
            }
            LinearLayout ll_benefit = helper.getView(R.id.ll_benefit);
            // Labels from an earlier binding are cleared first; without this a reused row would
            // keep appending labels.
            ll_benefit.removeAllViews();
            // getFuli() must be non-null in the card layout; an empty list leaves the label row
            // empty.
            for(int i=0;i<item.getFuli().size();i++){
                addBenefitWord(i,item.getFuli().get(i),ll_benefit);
            }
        }else {
            // Any exception in the banner branch is caught and ignored, for example one thrown
            // when the id is null, leaving the row's visibility from its previous binding.
            try {
                if(item.getGid().equals("")){
                    relativeLayout_item.setVisibility(View.GONE);
                    relativeLayout_img.setVisibility(View.GONE);


                }else {

                    relativeLayout_item.setVisibility(View.GONE);
                    relativeLayout_img.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(item.getSlide_pic()).into(game_item_adv);
                    helper.setText(R.id.game_item_img_excerpt, item.getExcerpt());
                }
            }catch (Exception e){

            }
        }


    }

    /**
     * Inflates one label for position i and appends it to container. Positions 0 to 2 each get
     * their own background, and every later position shares the primary one, e.g. the fifth label
     * (i = 4) uses benefit_bg_primary.
     */
    private void addBenefitWord(int i, String word, ViewGroup container) {
        View wordView = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null);
        TextView textWord = wordView.findViewById(R.id.tv);
        textWord.setText(word);
        int bgId;
        switch (i) {
            case 0:
                bgId = R.drawable.benefit_bg_1;
                break;
            case 1:
                bgId = R.drawable.benefit_bg_2;
                break;
            case 2:
                bgId = R.drawable.benefit_bg_3;
                break;
            default:
                bgId = R.drawable.benefit_bg_primary;
                break;
        }
        textWord.setBackgroundResource(bgId);
        container.addView(textWord);
        // The cast to LinearLayout.LayoutParams holds when container is a LinearLayout, as
        // ll_benefit is.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textWord.getLayoutParams();
        // The margin is in pixels, not dp, so the gap between labels varies with screen density.
        lp.rightMargin = 10;
        textWord.setLayoutParams(lp);
    }

}
