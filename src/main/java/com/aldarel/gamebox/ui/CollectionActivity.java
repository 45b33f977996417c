/*
 * Shows one game collection. onCreate reads the collection id and edition from the intent, builds
 * the list and asks for page 1. Each answer fills the banner and excerpt once, appends its games
 * to the list the adapter shares, and tells the adapter whether more pages remain. Scrolling to
 * the end calls getData again for the next page, and a tap on a row opens that game's detail
 * screen by its gid. The page counter is the only paging state; it is read and advanced in the
 * response callback.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CollectionListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * A game collection of the home page (extras "id" and "edition", both strings): its banner,
 * description and games, page by page. A game opens its detail screen.
 */
public class CollectionActivity extends BaseActivity {
    private ImageView ivTop;
    private TextView tvExplain;
    private RecyclerView rv;
    private ListAdapter adapter;
    /**
     * The adapter is built over this same list, so rows appear by appending here and notifying the
     * adapter. The list only grows; pages are never replaced.
     */
    private final List<CollectionListResult.CompilationGameBean> datas = new ArrayList<>();

    private String id;
    private String edition;
    /**
     * Next page to request; it advances only on a successful answer.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        id = getIntent().getStringExtra("id");
        edition = getIntent().getStringExtra("edition");
        // A fixed title is shown until the first page brings the collection's own post title.
        initTitle("合集");
        initView();
        getData();
    }

    private void initView() {
        ivTop = findViewById(R.id.iv_top);
        tvExplain = findViewById(R.id.tv_explain);
        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ListAdapter(datas);
        rv.setAdapter(adapter);
        // The listener fires when the list is scrolled to its end. It requests the page held in
        // page, which the previous success already advanced.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData();
            }
        }, rv);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes datas directly, which matches the adapter's rows because both
                // use the same list.
                GameDetailsLIActivity.startSelf(CollectionActivity.this, datas.get(position).getGid());
            }
        });
        adapter.setEmptyView(R.layout.view_empty);
    }

    private void getData() {
        // The page number is sent as a string. id and edition are passed unchanged and are null if
        // the extras were absent.
        NetWork.getInstance().getCollection(page + "", id, edition, new OkHttpClientManager.ResultCallback<CollectionListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.toString());
                // page is not advanced, so a retry from the load-more footer asks for the same
                // page again.
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(CollectionListResult response) {
                if (response == null) {
                    adapter.loadMoreFail();
                    return;
                }
                // The header comes with the first page.
                if (page == 1 && response.getCompilation() != null) {
                    initTitle(response.getCompilation().getPost_title());
                    tvExplain.setText(response.getCompilation().getPost_excerpt());
                    Glide.with(CollectionActivity.this).load(response.getCompilation().getPic1()).into(ivTop);
                }
                if (response.getCompilation_game() != null) {
                    datas.addAll(response.getCompilation_game());
                    adapter.notifyDataSetChanged();
                }
                page++;
                // For example, now_page 3 with total_page 3 ends paging, and now_page 1 with
                // total_page 0 also ends it. now_page 1 with total_page 4 lets the next scroll
                // request page 2.
                if (response.getNow_page() >= response.getTotal_page()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * One game of the collection: icon, name and suffix, type word or intro, discount and
     * benefit tags.
     */
    class ListAdapter extends BaseQuickAdapter<CollectionListResult.CompilationGameBean, BaseViewHolder> {
        ListAdapter(List<CollectionListResult.CompilationGameBean> data) {
            super(R.layout.huodong_game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CollectionListResult.CompilationGameBean item) {
            // The suffix is split from the raw name, while the name view gets a separately
            // formatted name. The suffix view is shown only when the suffix is non-empty, since
            // setGone hides the view when its second argument is false.
            String suffix = Util.getGameSuffix(item.getGamename());
            // The intro falls back to box_content only when typeword is null; an empty typeword
            // still wins.
            helper.setText(R.id.gamename, Util.formatGameName2(item.getGamename()))
                    .setText(R.id.tv_suffix, suffix)
                    .setGone(R.id.tv_suffix, suffix.length() > 0)
                    .setText(R.id.game_intro, item.getTypeword() != null ? item.getTypeword() : item.getBox_content());
            Glide.with(mContext).load(item.getPic1())
                    .apply(new RequestOptions().transform(new RoundedCorners(10)))
                    .into((ImageView) helper.getView(R.id.game_item_sdv));
            // A null or empty discount hides the badge. Its text is also cleared, so a recycled
            // row keeps no old value.
            boolean hasDiscount = item.getBox_discount() != null && !"".equals(item.getBox_discount());
            helper.setText(R.id.game_item_discount, hasDiscount ? item.getBox_discount() : "")
                    .setGone(R.id.game_item_discount, hasDiscount);
            // Tags are cleared first, so a recycled row does not keep the previous game's.
            LinearLayout benefitLayout = helper.getView(R.id.ll_benefit);
            benefitLayout.removeAllViews();
            if (item.getFuli() != null) {
                for (int i = 0; i < item.getFuli().size(); i++) {
                    // Each tag gets its position i as well as its text.
                    Util.addBenefitWord(mContext, i, item.getFuli().get(i), benefitLayout);
                }
            }
        }
    }
}
