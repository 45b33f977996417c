/*
 * Shows games in groups: each outer row holds a vertical RecyclerView, and the inner GameAdapter
 * fills it with one group of games. Each inner row gets the formatted game name, an optional
 * suffix, a cover image, an intro line, a score and coloured benefit tags. Tapping a game starts
 * GameDetailsLIActivity with the game id passed as the "gid" extra. The outer list is also kept in
 * datas so that convert can tell when it is binding the last outer row and show the view with id
 * view there.
 */
package com.aldarel.gamebox.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class NewGameHorizontalAdapter extends BaseQuickAdapter<List<MainDataResult.GameBean>, BaseViewHolder> {
    /**
     * This is the same list the base adapter holds, and it is read only to find the last outer
     * position.
     */
    List<List<MainDataResult.GameBean>> datas;

    public NewGameHorizontalAdapter(List<List<MainDataResult.GameBean>> data) {
        super(R.layout.main_horizontal_list_item, data);
        datas = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<MainDataResult.GameBean> item) {
        RecyclerView listView = helper.getView(R.id.list);
        // 设置布局管理器
        listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // The group is copied in order, so a position in the inner adapter matches the same
        // position in item, which the click handler reads from.
        List<MainDataResult.GameBean> list = new ArrayList<>();
        list.addAll(item);
        GameAdapter gameAdapter = new GameAdapter(list);
        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GameDetailsLIActivity.class);
                intent.putExtra("gid",""+item.get(position).getId());
                // NEW_TASK lets startActivity work even when mContext is not an Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        listView.setAdapter(gameAdapter);
        // With three groups, only the outer row at adapter position 2 takes this branch and makes
        // the view with id view visible.
        if (datas.size()-1 == helper.getAdapterPosition()){
            helper.getView(R.id.view).setVisibility(View.VISIBLE);
        }
    }

    class GameAdapter extends BaseQuickAdapter<MainDataResult.GameBean, BaseViewHolder>{
        public GameAdapter(List<MainDataResult.GameBean> data) {
            super(R.layout.item_game_hor, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, MainDataResult.GameBean item) {
            // setGone keeps the suffix view visible only when Util.getGameSuffix returns a
            // non-empty string, and removes it from layout otherwise.
            helper.setText(R.id.tv_game_name, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
            .setGone(R.id.tv_suffix,Util.getGameSuffix(item.getGamename()).length()>0);
            ImageView view = helper.getView(R.id.game_item_sdv);

            // 图片加载的占位图和错误图
            RequestOptions options = new RequestOptions()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.no_png))
                    .error(mContext.getResources().getDrawable(R.mipmap.no_png));
            Glide.with(mContext).load(item.getPic1()).apply(options).into(view);

            // If the entry has a type word, the intro shows the game type. Otherwise the intro is
            // cleared so a recycled row does not keep old text.
            if (item.getTypeword() != null) {
                helper.setText(R.id.game_intro, item.getGametype());
            } else {
                helper.setText(R.id.game_intro, "");
            }
            helper.setText(R.id.game_score, "评分: " + item.getScoreavg());
            LinearLayout viewGroup = helper.getView(R.id.ll_benefit);
            // Tags left from an earlier binding are removed first, or they would pile up when rows
            // are recycled.
            viewGroup.removeAllViews();
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), viewGroup);
            }
        }
        /**
         * Adds one benefit tag whose background and text colour cycle through three styles by
         * index, so tags 0, 1, 2 and 3 get styles 1, 2, 3 and 1 again.
         */
        private void addBenefitWord(int i, String word, ViewGroup viewGroup) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.benefit_word,null);
            TextView textView = view.findViewById(R.id.tv);
            textView.setText(word);
            int bg;
            switch (i % 3) {
                case 0:
                    bg = R.drawable.benefit_bg_ios_1;
                    textView.setTextColor(0xff21abff);
                    break;
                case 1:
                    bg = R.drawable.benefit_bg_ios_2;
                    textView.setTextColor(0xff2eac93);
                    break;
                case 2:
                    bg = R.drawable.benefit_bg_ios_3;
                    textView.setTextColor(0xffaf95e4);
                    break;
                default:
                    bg = R.drawable.benefit_bg_primary;
                    break;
            }
            textView.setBackgroundResource(bg);
            // If the tag has no layout params, addView gives it LinearLayout.LayoutParams, and the
            // cast below relies on that.
            viewGroup.addView(textView);
            // 添加布局边距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // The margin is in pixels, which puts a 10 px gap after every tag.
            params.rightMargin = 10;
            textView.setLayoutParams(params);
        }
    }
}
