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

/**
 * Each outer item is one page of games, shown as a nested vertical list inside the row.
 */
public class HotGameHorizontalAdapter extends BaseQuickAdapter<List<MainDataResult.GameBean>, BaseViewHolder> {
    List<List<MainDataResult.GameBean>> datas;

    public HotGameHorizontalAdapter(List<List<MainDataResult.GameBean>> data) {
        super(R.layout.main_horizontal_list_item, data);
        this.datas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, final List<MainDataResult.GameBean> item) {
        RecyclerView recyclerView = helper.getView(R.id.list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The inner adapter gets its own copy of the page, so the outer data is not changed.
        List<MainDataResult.GameBean> list = new ArrayList<>();
        list.addAll(item);
        GameAdapter gameAdapter = new GameAdapter(list);
        gameAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(mContext, GameDetailsLIActivity.class);
                // position indexes the original page. This stays valid only while the copy is not
                // modified.
                mIntent.putExtra("gid", "" + item.get(position).getId());
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(mIntent);
            }
        });
        recyclerView.setAdapter(gameAdapter);
        // Only the last page shows the marker view. Nothing resets it to hidden, so a recycled row
        // keeps it visible.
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
            // The check is on typeword but gametype is displayed. A null typeword clears the text.
            if (item.getTypeword() != null) {
                helper.setText(R.id.game_intro, item.getGametype());
            } else {
                helper.setText(R.id.game_intro, "");
            }

            helper.setText(R.id.game_score, "评分: " + item.getScoreavg());

            LinearLayout ll_benefit = helper.getView(R.id.ll_benefit);
            // Clears any tags left over from a previous bind.
            ll_benefit.removeAllViews();
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), ll_benefit);
            }


        }

        private void addBenefitWord(int index, String benefit, ViewGroup ll_benefit) {
            View mView = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null);
            TextView mTextView = mView.findViewById(R.id.tv);
            mTextView.setText(benefit);
            int bgRes;

            // Styles rotate every three tags. For example, index 5 gives 5 % 3 = 2, the third
            // style. The default branch is taken only for negative indices.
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
            // The cast depends on the container being a LinearLayout. addView has already supplied
            // the params.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
            // This margin is in pixels.
            layoutParams.rightMargin = 10;
            mTextView.setLayoutParams(layoutParams);
        }
    }
}
