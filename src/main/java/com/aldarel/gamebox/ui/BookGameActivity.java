/*
 * Lists games open for booking, fetched page by page. Each row shows an image, name, excerpt,
 * optional discount badge and colored benefit tags. initView builds the list with BookGameAdapter
 * over the shared data list, starts page 1, and lets the adapter's load-more request later pages.
 * getData appends each page and tells the adapter whether more remain. Tapping a row opens the
 * game details screen with the game id and its booking value.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.aldarel.gamebox.domain.BookGameListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class BookGameActivity extends com.aldarel.gamebox.ui.post.BaseActivity {
    private RecyclerView rv;
    private BookGameAdapter adapter;
    /**
     * Backs the adapter directly. addData appends here, and the click handler reads rows from it
     * by position.
     */
    private final List<BookGameListResult.ListsBean> data = new ArrayList<>();
    /**
     * Next page to request, which is 1 before the first load.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_game;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle("预约游戏");
    }

    @Override
    protected void initView() {
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BookGameAdapter(data);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number is incremented after each request is sent; a failed request
                // resets it so the failed page is fetched again.
                getData(page++);
            }
        }, rv);
        adapter.setEmptyView(R.layout.view_empty);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the game id as gid and the booking field as book.
                Intent intent = new Intent(mContext, GameDetailsLIActivity.class);
                intent.putExtra("gid", data.get(position).getId());
                intent.putExtra("book", data.get(position).getBooking());
                mContext.startActivity(intent);
            }
        });
        // Starts the first page after the load-more listener is in place, which leaves page at 2.
        getData(page++);
    }

    private void getData(int page) {
        NetWork.getInstance().getBookGameList(page, new OkHttpClientManager.ResultCallback<BookGameListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The parameter shadows the field, so the qualified name restores the activity's
                // page to the failed page.
                BookGameActivity.this.page = page;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(BookGameListResult response) {
                // A null response or a null list changes neither the rows nor the load-more state.
                if (response != null && response.getLists() != null) {
                    // Items are added through the adapter, which notifies the inserted range.
                    adapter.addData(response.getLists());
                    // A now_page at or past total_page ends loading, e.g. page 2 of 2. Otherwise
                    // the adapter asks again when the list nears its end.
                    if (response.getNow_page() >= response.getTotal_page()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
            }
        });
    }

    class BookGameAdapter extends BaseQuickAdapter<BookGameListResult.ListsBean, BaseViewHolder> {

        public BookGameAdapter(List<BookGameListResult.ListsBean> data) {
            // Every row uses the game_item layout.
            super(R.layout.game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BookGameListResult.ListsBean item) {
            Glide.with(mContext).load(item.getPic1()).apply(new RequestOptions().error(R.mipmap.no_png).placeholder(R.mipmap.no_png)).into((ImageView) helper.getView(R.id.game_item_sdv));
            helper.setText(R.id.tv_game_name, item.getGamename()).setText(R.id.game_intro, item.getExcerpt());


            // The discount badge is shown only for a non-empty box_discount. setGone with false
            // hides it.
            if (item.getBox_discount() == null || item.getBox_discount().equals("")) {
                helper.setText(R.id.game_item_discount, "").setGone(R.id.game_item_discount, false);
            } else {
                helper.setText(R.id.game_item_discount, item.getBox_discount()).setGone(R.id.game_item_discount, true);
            }

            LinearLayout linearLayout = helper.getView(R.id.ll_benefit);
            // Rows are recycled, so the previous item's tags are removed before this item's are
            // added.
            linearLayout.removeAllViews();
            // getFuli() must not be null. Each entry becomes a tag, in order.
            for (int i = 0; i < item.getFuli().size(); i++) {
                addBenefitWord(i, item.getFuli().get(i), linearLayout);
            }
        }

        /**
         * @param position      word position
         * @param word          word
         * @param linearLayout  add layout
         */
        private void addBenefitWord(int position, String word, ViewGroup linearLayout) {
            // Inflated without a parent, so the tag has no layout params until it is added.
            TextView benefit = LayoutInflater.from(mContext).inflate(R.layout.benefit_word, null).findViewById(R.id.tv);
            benefit.setText(word);
            int bg;
            // Tags cycle through three styles by position, e.g. position 4 gives 4 % 3 = 1, the
            // second style. The default branch is never reached for the loop's non-negative
            // positions.
            switch (position % 3) {
                case 0:
                    bg = R.drawable.benefit_bg_ios_1;
                    benefit.setTextColor(0xff21abff);
                    break;
                case 1:
                    bg = R.drawable.benefit_bg_ios_2;
                    benefit.setTextColor(0xff2eac93);
                    break;
                case 2:
                    bg = R.drawable.benefit_bg_ios_3;
                    benefit.setTextColor(0xffaf95e4);
                    break;
                default:
                    bg = R.drawable.benefit_bg_primary;
                    break;
            }
            benefit.setBackgroundResource(bg);
            linearLayout.addView(benefit);
            // Read after addView, because the LinearLayout supplies params when the view is added.
            // The 10 px right margin spaces the tags apart.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) benefit.getLayoutParams();
            params.rightMargin = 10;
            benefit.setLayoutParams(params);
        }
    }
}
