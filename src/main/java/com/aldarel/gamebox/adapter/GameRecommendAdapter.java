/*
 * Shows groups of games, one group per row, each row holding a vertical RecyclerView driven by its
 * own GameAdapter. convert gives the nested list a new layout manager and adapter over a copy of
 * the group, and a tap on a game opens GameDetailsLIActivity with that game's id. GameAdapter
 * draws a game's name, suffix, icon, intro, score and a line of benefit tags whose colours cycle
 * in threes. Only the row at the last position has one extra view made visible.
 */
package com.aldarel.gamebox.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MainDataResult;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class GameRecommendAdapter extends BaseQuickAdapter<List<MainDataResult.GameBean>, BaseViewHolder> {
    /**
     * Same list passed to super; used here only to find the last position.
     */
    List<List<MainDataResult.GameBean>> datas;

    public GameRecommendAdapter(List<List<MainDataResult.GameBean>> data) {
        super(R.layout.main_horizontal_list_item, data);
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final List<MainDataResult.GameBean> item) {
        RecyclerView recyclerView = helper.getView(R.id.list);
        // A fresh layout manager and adapter are made on every bind, so a recycled row never keeps
        // the previous group's nested adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        List<MainDataResult.GameBean> list = new ArrayList<>();
        // The nested adapter gets a copy, but the click below indexes the original group; the copy
        // keeps the order, so position n is the same game in both.
        list.addAll(item);
        GameAdapter gameAdapter = new GameAdapter(list);
        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(mContext, GameDetailsLIActivity.class);
                // The id goes in as a String extra under "gid"; id 57 becomes "57".
                mIntent.putExtra("gid", "" + item.get(position).getId());
                // Starting an activity from a Context that is not an Activity requires this flag.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
        });
        recyclerView.setAdapter(gameAdapter);
        // With 4 groups only position 3 matches; other rows are not changed here.
        if(datas.size()-1==helper.getAdapterPosition()){
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }


    }

    class GameAdapter extends BaseQuickAdapter<MainDataResult.GameBean, BaseViewHolder> {
        public GameAdapter(List<MainDataResult.GameBean> data) {
            super(R.layout.item_game_hor, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainDataResult.GameBean item) {
            helper.setText(R.id.tv_game_name, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
            ImageView sdv = helper.getView(R.id.game_item_sdv);
            RequestOptions options = new RequestOptions()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.no_png))
                    .error(mContext.getResources().getDrawable(R.mipmap.no_png));
            Glide.with(mContext).load(item.getPic1()).apply(options).into(sdv);
            // The null test is on typeword while the text shown is gametype; a null typeword
            // clears the intro.
            if (item.getTypeword() != null) {
                helper.setText(R.id.game_intro, item.getGametype());
            } else {
                helper.setText(R.id.game_intro, "");
            }

            helper.setText(R.id.game_score, "评分: " + item.getScoreavg());

            LinearLayout ll_benefit = helper.getView(R.id.ll_benefit);
            // Clearing first keeps tags of an earlier game out of a recycled row; getFuli must not
            // return null.
            ll_benefit.removeAllViews();
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), ll_benefit);
            }


        }

        /**
         * ll_benefit must be a LinearLayout, because the tag's layout params are cast to
         * LinearLayout.LayoutParams after adding.
         */
        private void addBenefitWord(int index, String benefit, ViewGroup ll_benefit) {
            // Inflated without a parent, so addView gives it ll_benefit's default params; R.id.tv
            // must be the layout's root, since adding a view that already has a parent throws.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null);
            TextView mTextView = mView.findViewById(R.id.tv);
            mTextView.setText(benefit);
            int bgRes;

            // Styles cycle by index: 0 and 3 take the first, 1 and 4 the second, 2 and 5 the
            // third; default needs a negative index, which the loop never passes.
            switch (index % 3) {
                case 0:
                    bgRes = R.drawable.benefit_bg_ios_1;
                    mTextView.setTextColor(0xFF21ABFF);
                    break;
                case 1:
                    bgRes = R.drawable.benefit_bg_ios_2;
                    mTextView.setTextColor(0xFF2EAC93);
                    break;
                case 2:
                    bgRes = R.drawable.benefit_bg_ios_3;
                    mTextView.setTextColor(0xFFAF95E4);
                    break;

                default:
                    bgRes = R.drawable.benefit_bg_primary;
                    break;
            }
            mTextView.setBackgroundResource(bgRes);
            ll_benefit.addView(mTextView);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
            // The margin is 10 pixels, not dp.
            layoutParams.rightMargin = 10;
            mTextView.setLayoutParams(layoutParams);
        }
    }
}
