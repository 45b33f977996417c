/*
 * Shows rows that each hold a vertical list of games. The outer adapter receives a list of game
 * groups, and for each group convert builds a fresh inner GameAdapter over a copy of that group
 * and attaches it to the row's nested RecyclerView. The inner adapter fills in each game's name,
 * suffix, cover image, type text, score and a row of benefit tags whose style cycles by index.
 * Tapping a game starts the details screen with the game's id passed as the "gid" extra. The outer
 * adapter keeps its own reference to the constructor list so it can find the last row.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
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

/**
 * Description:福利水平列表
 */
public class DzbGameHorizontalAdapter extends BaseQuickAdapter<List<MainDataResult.GameBean>, BaseViewHolder> {

    /**
     * Same list object handed to the base adapter; only its size is read here, to recognize the
     * last row.
     */
    List<List<MainDataResult.GameBean>> datas;

    public DzbGameHorizontalAdapter(List<List<MainDataResult.GameBean>> data) {
        super(R.layout.main_horizontal_list_item, data);
        datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<MainDataResult.GameBean> item) {
        RecyclerView listview = helper.getView(R.id.list);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // takes the current group's games rather than keeping the previous ones.
        listview.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The inner adapter gets a copy of the group, while the click handler indexes into item;
        // both hold the same elements in the same order, so a position maps to the same game.
        List<MainDataResult.GameBean> mainBeanList = new ArrayList<>();
        mainBeanList.addAll(item);
        GameAdapter gameAdapter = new GameAdapter(mainBeanList);

        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GameDetailsLIActivity.class);
                intent.putExtra("gid", "" + item.get(position).getId());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        listview.setAdapter(gameAdapter);

        // Example: with 3 groups, only the row at adapter position 2 makes the extra view visible.
        if (datas.size() - 1 == helper.getAdapterPosition()) {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inner adapter for one group's games, inflating item_game_hor for each entry.
     */
    class GameAdapter extends BaseQuickAdapter<MainDataResult.GameBean, BaseViewHolder> {

        public GameAdapter(List<MainDataResult.GameBean> data) {
            super(R.layout.item_game_hor, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MainDataResult.GameBean item) {

            helper.setText(R.id.tv_game_name, Util.formatGameName2(item.getGamename()));
            // setGone with true keeps the suffix visible, so the suffix view is hidden only when
            // the computed suffix is empty.
            helper.setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename())).setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);
            ImageView game_item_iv = helper.getView(R.id.game_item_sdv);
            // The same drawable is used while loading and on failure, so a missing cover never
            // leaves the view blank.
            RequestOptions options = new RequestOptions().placeholder(mContext.getResources().getDrawable(R.mipmap.no_png)).error(mContext.getResources().getDrawable(R.mipmap.no_png));
            Glide.with(mContext)
                    .load(item.getPic1())
                    .apply(options)
                    .into(game_item_iv);

            // When getTypeword is null the intro is set to empty text, which clears what a
            // recycled row showed before.
            if (item.getTypeword() != null)
                helper.setText(R.id.game_intro, item.getGametype());
            else
                helper.setText(R.id.game_intro, "");
            helper.setText(R.id.game_score, "\u8bc4\u5206: " + item.getScoreavg());
            LinearLayout ll_benefit = helper.getView(R.id.ll_benefit);
            // Tags are cleared first because the row layout is reused; without this, a recycled
            // row would append its tags after the previous game's tags.
            ll_benefit.removeAllViews();

            // getFuli must not be null, because its size is read before any tag is added.
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), ll_benefit);
            }
        }

        /**
         * Inflates one tag, styles it by its index and appends it to parent with a right margin of
         * 10 pixels.
         */
        private void addBenefitWord(int i, String text, ViewGroup parent) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(text);

            int res;
            // i comes from a loop starting at 0, so i % 3 is 0, 1 or 2 and the default branch is
            // not reached from convert; for example, the fourth tag (i = 3) takes the first style
            // again.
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

            // The params are read after addView because the view was inflated with no root and has
            // none until the LinearLayout supplies its own params type when adding it.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.rightMargin = 10;
            tv.setLayoutParams(layoutParams);
        }
    }
}
