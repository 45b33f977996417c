/*
 * Builds the treasure-hunt screen from three independent requests fired in onCreate: banner
 * slides, the winners ticker and the first page of rounds for the selected tab. Rounds are paged
 * into one shared list. The fields type, pagecode and isOver describe which list and page it
 * holds, and a tab switch resets all three and clears the rows before asking again. getData
 * remembers the type it asked for and drops answers once type has changed, while a failed page
 * moves pagecode back so load-more asks for it again. The banner hides itself on any failure,
 * whereas the ticker simply keeps its previous content.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CoinMainResult;
import com.aldarel.gamebox.domain.CoinMainSlideResult;
import com.aldarel.gamebox.domain.CoinMainTopResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.ScollerTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Gold-coin treasure hunt: banner slides, a ticker of the latest winners, and the rounds in three
 * tabs (recommended, hot, nearly complete), paged. A slide or a round opens CoinTreasureDetailed
 * with the round id as "id" and "id2"; "我的夺宝" opens the user's records.
 */
public class CoinTreasureHuntActivity extends BaseActivity {

    /**
     * Result code a of a successful answer, checked by each of the three requests.
     */
    private final String SUCCED = "1";
    /** The getCoinList type of each tab: "1" recommended, "3" hot, "2" nearly complete. */
    private static final String[] TYPES = {"1", "3", "2"};

    /**
     * SlideHolder builds the pages from the slide beans; clicks use the same list to find the
     * round id.
     */
    private ConvenientBanner<CoinMainSlideResult.CBean> cb_banner;
    private ScollerTextView luck_people;
    private TabLayout tab;
    private RecyclerView list;
    private ListAdapter adapter;
    private final List<CoinMainResult.CBean.ListsBean> datas = new ArrayList<>();
    /**
     * Starts at the recommended type, matching tab 0, which is selected when it is added.
     */
    private String type = TYPES[0];
    /**
     * Page of the last request for the current type; load-more increments it before asking, and
     * failures move it back.
     */
    private int pagecode = 1;
    private boolean isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_treasure_hunt);
        APPUtil.settoolbar(getWindow(), this);
        initTitle("金币夺宝");
        findViewById(R.id.text_record).setOnClickListener(v -> Util.skipWithLogin(context, CoinMyRecordActivity.class));
        cb_banner = findViewById(R.id.cb_banner);
        luck_people = findViewById(R.id.luck_people);
        // initList runs before initTab because the tab listener clears the list and notifies the
        // adapter.
        initList();
        initTab();
        getBanner();
        getTop();
        // This call loads tab 0's first page, since adding the first tab selects it before any
        // listener is attached.
        getData();
    }

    private void initTab() {
        tab = findViewById(R.id.tab);
        tab.addTab(tab.newTab().setText("推荐"));
        tab.addTab(tab.newTab().setText("最热"));
        tab.addTab(tab.newTab().setText("即将揭晓"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                // The tab position indexes TYPES, so the order of the addTab calls must match
                // TYPES.
                type = TYPES[t.getPosition()];
                pagecode = 1;
                isOver = false;
                // Rows of the old type are removed before the request, because getData only
                // appends.
                datas.clear();
                adapter.notifyDataSetChanged();
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
    }

    private void initList() {
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOver) {
                    adapter.loadMoreEnd();
                } else {
                    // pagecode moves ahead before the request; on failure getData moves it back.
                    pagecode++;
                    getData();
                }
            }
        }, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                openRound(datas.get(position).getId());
            }
        });
        adapter.setEmptyView(R.layout.empty_view);
    }

    /**
     * CoinTreasureDetailed reads the round by "id" and, once it is over, its winner by "id2".
     */
    private void openRound(int id) {
        Intent intent = new Intent(context, CoinTreasureDetailed.class);
        intent.putExtra("id", id);
        intent.putExtra("id2", id);
        startActivity(intent);
    }

    private void getData() {
        // The type is captured so a late answer can be recognised as belonging to a tab the user
        // has left.
        final String requestType = type;
        NetWork.getInstance().getCoinList(pagecode + "", requestType, new OkHttpClientManager.ResultCallback<CoinMainResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (!requestType.equals(type)) {
                    return;
                }
                // Moving back keeps the page retryable: if page 3 fails, pagecode goes back to 2
                // and the next load-more asks for 3 again; it never drops below 1.
                if (pagecode > 1) {
                    pagecode--;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(CoinMainResult response) {
                // An answer for the tab left meanwhile is dropped.
                if (!requestType.equals(type)) {
                    return;
                }
                if (response == null || !SUCCED.equals(response.getA()) || response.getC() == null
                        || response.getC().getLists() == null) {
                    // The server's message b is shown only when an answer arrived and carries one.
                    if (response != null && response.getB() != null) {
                        Util.toast(context, response.getB());
                    }
                    if (pagecode > 1) {
                        pagecode--;
                    }
                    adapter.loadMoreFail();
                    return;
                }
                // Rows are appended because earlier pages of the same type are already in datas.
                datas.addAll(response.getC().getLists());
                adapter.notifyDataSetChanged();
                // With now_page 5 of total_page 5 isOver is set and the footer ends; later
                // load-more calls then end without asking.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    isOver = true;
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void getBanner() {
        NetWork.getInstance().getCoinMainImage(new OkHttpClientManager.ResultCallback<CoinMainSlideResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Without slides the banner is hidden rather than shown empty.
                cb_banner.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(final CoinMainSlideResult response) {
                if (response == null || !SUCCED.equals(response.getA()) || response.getC() == null
                        || response.getC().isEmpty()) {
                    cb_banner.setVisibility(View.GONE);
                    return;
                }
                // SlideHolder draws each slide, a tap opens that slide's round, and the pages turn
                // every 3000 ms.
                cb_banner.setPages(SlideHolder::new, response.getC())
                        .setOnItemClickListener(position -> openRound(response.getC().get(position).getId()))
                        .startTurning(3000);
            }
        });
    }

    private void getTop() {
        NetWork.getInstance().getCoinMainTop(new OkHttpClientManager.ResultCallback<CoinMainTopResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CoinMainTopResult response) {
                // A failed or empty winners answer leaves the ticker as it was.
                if (response == null || !SUCCED.equals(response.getA()) || response.getC() == null) {
                    return;
                }
                List<String> lines = new ArrayList<>();
                for (CoinMainTopResult.CBean item : response.getC()) {
                    // Each winner becomes one ticker line built from the nickname, the round
                    // number qishu and the prize title.
                    lines.add("恭喜 " + item.getNickname() + " 夺得第" + item.getQishu() + "期 " + item.getTitle());
                }
                // The lines are set before scrolling starts, so the ticker has text to show.
                luck_people.setList(lines);
                luck_people.startScroll();
            }
        });
    }

    /** One banner page: the slide's picture. */
    static class SlideHolder implements Holder<CoinMainSlideResult.CBean> {
        /**
         * Created in createView and reused by updateUI to draw that page's picture.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void updateUI(Context context, int position, CoinMainSlideResult.CBean data) {
            // A failed picture load shows no_png.
            Glide.with(context).load(data.getPic()).error(R.mipmap.no_png).into(imageView);
        }
    }

    /**
     * Inner rather than static, so convert can use the activity as Glide's context.
     */
    class ListAdapter extends BaseQuickAdapter<CoinMainResult.CBean.ListsBean, BaseViewHolder> {
        public ListAdapter(List<CoinMainResult.CBean.ListsBean> data) {
            super(R.layout.item_coin_treasure, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoinMainResult.CBean.ListsBean item) {
            ImageView image = helper.getView(R.id.image);
            Glide.with(CoinTreasureHuntActivity.this).load(item.getIndex_big_pic()).error(R.mipmap.no_png).into(image);
            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.sequence, "期号:" + item.getQishu());
            ProgressBar progress = helper.getView(R.id.progress);
            // The bar's max is the round's total, so its fill shows all_num out of total.
            progress.setMax(item.getTotal());
            progress.setProgress(item.getAll_num());
            // Rounds with no size yet show 0% instead of dividing by zero.
            int percent = item.getTotal() > 0 ? item.getAll_num() * 100 / item.getTotal() : 0;
            // With all_num 30 of total 120 this shows 25%; integer division drops any remainder.
            helper.setText(R.id.show_progress, "开奖进度 " + percent + "%");
            // The remaining count is total minus all_num, e.g. 120 − 30 = 90.
            helper.setText(R.id.need_number, "剩余 " + (item.getTotal() - item.getAll_num()));
            // Cost of one entry in gold coins.
            helper.setText(R.id.one_need_gold, item.getGold() + "金币/人次");
        }
    }
}
