/*
 * Shows one compilation of games, fetched page by page using the id and edition passed in the
 * intent. getdata requests the current page. The first page also fills the header title, image and
 * excerpt, and every page's games are appended to datas, the list the adapter draws. Scrolling the
 * NestedScrollView to its exact bottom advances the page and calls getdata again, until the
 * server's current page reaches its total and isOver is set. Tapping a game opens its detail
 * screen with its gid.
 */
package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CollectionListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Util;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class HuoDongActivity extends Activity {
    private RecyclerView Collection_list;
    private ListAdapter adapter;
    private NestedScrollView scrollview;
    private TextView post_title;
    private TextView Collection_Explain;
    private ImageView Collection_topImage;
    private ImageView back;

    /**
     * Read from the intent extras "id" and "edition" and sent unchanged with every page request.
     * Each one becomes null if its extra is absent.
     */
    private String id;
    private String edition = "";
    /**
     * The adapter was built on this list, so appending to it and notifying the adapter shows the
     * new rows.
     */
    private final List<CollectionListResult.CompilationGameBean> datas = new ArrayList<>();
    /**
     * Set once the last page arrives, and never reset. It stops further scroll-triggered loads.
     */
    private boolean isOver = false;
    /**
     * A 1-based page number, sent to the server as a string.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huo_dong);
        ImmersionBar.with(this).statusBarColor(R.color.toolbarcolor)
                .statusBarDarkFont(true, 0f).init();
        id = getIntent().getStringExtra("id");
        edition = getIntent().getStringExtra("edition");
        init();
        getdata();
    }


    public void init() {
        post_title = findViewById(R.id.post_title);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        scrollview = findViewById(R.id.scrollview);
        Collection_Explain = findViewById(R.id.Collection_Explain);
        Collection_topImage = findViewById(R.id.Collection_topImage);
        Collection_list = findViewById(R.id.Collection_list);

        Collection_list.setLayoutManager(new LinearLayoutManager(HuoDongActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter(datas);
        Collection_list.setAdapter(adapter);
        // Paging is driven by the scroll view listener below. The adapter's load-more state
        // changes only through loadMoreComplete and loadMoreEnd in getdata.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, Collection_list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(HuoDongActivity.this, GameDetailsLIActivity.class);
                // The gid is passed as a string by concatenating it with an empty string.
                intent.putExtra("gid", datas.get(position).getGid() + "");
                startActivity(intent);
            }

        });

        scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // This is true only when the scroll offset equals the content height minus the
                // viewport height. For example, with content 3000 px tall in a 1200 px view, it
                // fires at scrollY 1800.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    if (!isOver) {
                        // The page number is increased before the request and is rolled back
                        // when the request fails.
                        page = page + 1;
                        getdata();
                    }
                }
            }
        });
    }


    public void getdata() {
        NetWork.getInstance().getHuoDong(page + "", id, edition, new OkHttpClientManager.ResultCallback<CollectionListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The rollback keeps page at least 1. For example, if page 3 fails, page returns
                // to 2, and the next bottom scroll asks for page 3 again.
                if (page > 1) {
                    page = page - 1;
                }
                Util.toast(HuoDongActivity.this, "加载失败，请稍后再试");
            }

            @Override
            public void onResponse(CollectionListResult response) {
                // Null responses are ignored, which leaves the current list and page
                // unchanged.
                if (response != null) {

                    // The header is filled only from the first page, so later pages never
                    // overwrite it.
                    if (page == 1) {
                        post_title.setText(response.getCompilation().getPost_title() );
                        Glide.with(HuoDongActivity.this).load(response.getCompilation().getPic1()).into(Collection_topImage);

                        // Two spaces are put before the excerpt text.
                        Collection_Explain.setText("  " + response.getCompilation().getPost_excerpt());
                    }

                    // A null or empty game list leaves datas unchanged and does not call
                    // loadMoreComplete.
                    if (response.getCompilation_game() != null && response.getCompilation_game().size() > 0) {
                        datas.addAll(response.getCompilation_game());
                        adapter.notifyDataSetChanged();
                        adapter.loadMoreComplete();
                    }
                    // Paging ends when the current page is at or past the total. For example,
                    // now_page 2 with total_page 2 sets isOver and shows the end of the list.
                    if (response.getNow_page() >= response.getTotal_page()) {
                        isOver = true;
                        adapter.loadMoreEnd();

                    }

                }
            }
        });

    }

    /**
     * An inner class, so it can pass HuoDongActivity.this to Glide.
     */
    class ListAdapter extends BaseQuickAdapter<CollectionListResult.CompilationGameBean, BaseViewHolder> {
        public ListAdapter(List<CollectionListResult.CompilationGameBean> data) {
            super(R.layout.huodong_game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectionListResult.CompilationGameBean item) {



            // The suffix view is visible only when getGameSuffix returns a non-empty string, and
            // is gone otherwise.
            helper.setText(R.id.gamename, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()))
                    .setGone(R.id.tv_suffix,Util.getGameSuffix(item.getGamename()).length()>0);
            RequestOptions options = new RequestOptions();
            // Icons are loaded with 10 px rounded corners.
            options.transform(new RoundedCorners(10));
            ImageView item_iconIv = helper.getView(R.id.game_item_sdv);

            // The icon is requested only when the image URL is non-null.
            if (item.getPic1() != null) {
                Glide.with(HuoDongActivity.this).load(item.getPic1()).apply(options).into(item_iconIv);
            }
            // game_intro first gets box_content, but a non-null typeword below replaces it, so
            // typeword takes priority.
            helper.setText(R.id.game_intro, item.getBox_content());

            // The discount shows only when it is non-null and non-empty. In every other case the
            // view is gone.
            if (item.getBox_discount() != null) {
                if (!"".equals(item.getBox_discount())) {
                    helper.setText(R.id.game_item_discount, item.getBox_discount());
                    helper.setVisible(R.id.game_item_discount, true);
                } else {
                    helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
                }
            } else {
                helper.getView(R.id.game_item_discount).setVisibility(View.GONE);
            }

            if(item.getTypeword()!=null){
                helper.setText(R.id.game_intro, item.getTypeword());

            }
            LinearLayout benefitLayout = helper.getView(R.id.ll_benefit);
            // Clearing first stops a recycled row from keeping the previous item's benefit words.
            benefitLayout.removeAllViews();
            if(item.getFuli()!=null){
                for (int i=0;i<item.getFuli().size();i++){
                    addBenefitWord(i,item.getFuli().get(i),benefitLayout);
                }

            }
        }
        /**
         * The background cycles with position % 3: 0, 1 and 2 pick bg_1, bg_2 and bg_3, so the
         * fourth word (position 3) gets bg_1 again. The default case applies only to a negative
         * position, which the loop never passes.
         */
        private void addBenefitWord(int position, String word, ViewGroup viewGroup){
            View viewWord = LayoutInflater.from(mContext).inflate(
                    R.layout.benefit_word,null);
            TextView tv = viewWord.findViewById(R.id.tv);
            tv.setText(word);
            switch (position%3){
                case 0: tv.setBackgroundResource(R.drawable.benefit_bg_1);
                    break;
                case 1:
                    tv.setBackgroundResource(R.drawable.benefit_bg_2);
                    break;
                case 2:
                    tv.setBackgroundResource(R.drawable.benefit_bg_3);
                    break;
                default:tv.setBackgroundResource(R.drawable.benefit_bg_primary);
            }

            tv.setPadding(10, 5, 10, 5);
            // addView gives tv default layout params of the parent's type. The cast below works
            // because the only caller passes the ll_benefit LinearLayout.
            viewGroup.addView(tv);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv.getLayoutParams();
            layoutParams.rightMargin = 10;
            tv.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSYVideoPlayer video when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }
}
