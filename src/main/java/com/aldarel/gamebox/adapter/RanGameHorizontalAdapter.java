/*
 * Shows ranked games in groups: each outer row holds a vertical RecyclerView, and the inner
 * GameAdapter fills it with one group of games. Inner rows show the formatted name, an optional
 * suffix, a cover, the game type, a score and benefit tags in three alternating styles. Tapping a
 * game opens GameDetailsLIActivity with the id in the "gid" extra. The outer list is kept in datas
 * so convert can show the view with id view under the last outer row.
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

public class RanGameHorizontalAdapter extends BaseQuickAdapter<List<MainDataResult.GameBean>, BaseViewHolder> {
    /**
     * The same list as the base adapter's data, read only to work out the last outer position.
     */
    List<List<MainDataResult.GameBean>> datas;

    public RanGameHorizontalAdapter(List<List<MainDataResult.GameBean>> data) {
        super(R.layout.main_horizontal_list_item, data);
        datas = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<MainDataResult.GameBean> item) {
        RecyclerView listView = helper.getView(R.id.list);
        // 设置布局管理器
        listView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        List<MainDataResult.GameBean> list = new ArrayList<>();
        // The copy keeps the group's order, so the tapped inner position points to the same game
        // in item, which the handler reads.
        list.addAll(item);
        GameAdapter gameAdapter = new GameAdapter(list);
        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GameDetailsLIActivity.class);
                intent.putExtra("gid",""+item.get(position).getId());
                // NEW_TASK allows mContext to start the activity even when it is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        listView.setAdapter(gameAdapter);
        // For five groups the check passes only at adapter position 4, and that row shows the view
        // with id view.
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
            // The suffix view is shown only when Util.getGameSuffix returns text; setGone
            // otherwise removes it from layout.
            helper.setText(R.id.tv_game_name, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix,Util.getGameSuffix(item.getGamename()).length()>0);
            ImageView view = helper.getView(R.id.game_item_sdv);

            // 图片加载的占位图和错误图
            RequestOptions options = new RequestOptions()
                    .placeholder(mContext.getResources().getDrawable(R.mipmap.no_png))
                    .error(mContext.getResources().getDrawable(R.mipmap.no_png));
            // The no_png image stands in while the cover loads and whenever the load fails.
            Glide.with(mContext).load(item.getPic1()).apply(options).into(view);

            // A null game type clears the intro, so a recycled row does not show the previous
            // game's type.
            if (item.getGametype() != null) {
                helper.setText(R.id.game_intro, item.getGametype());
            } else {
                helper.setText(R.id.game_intro, "");
            }
            helper.setText(R.id.game_score, "评分: " + item.getScoreavg());
            LinearLayout viewGroup = helper.getView(R.id.ll_benefit);
            // Old tags are cleared first, so rebinding a recycled row does not add tags on top of
            // the previous ones.
            viewGroup.removeAllViews();
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), viewGroup);
            }
        }
        /**
         * Styles one benefit tag by its index modulo 3; for example, index 4 gives remainder 1 and
         * so gets benefit_bg_ios_2 with a green-teal text colour.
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
            // addView gives LinearLayout.LayoutParams to a tag that has none, and the cast below
            // depends on that.
            viewGroup.addView(textView);
            // 添加布局边距
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            // A 10 px right margin separates each tag from the next.
            params.rightMargin = 10;
            textView.setLayoutParams(params);
        }
    }
}
