/*
 * Shows a paged game ranking for the edition and pktype passed to getIntance, with the first three
 * entries of page one placed in a header above the scrolling rows. getRankData fetches one page:
 * page one fills the header slots and replaces the rows, and later pages are appended through the
 * adapter's load-more callback. The pagecode field is the page the next request will use; the
 * load-more and refresh callbacks advance it, onResume resets it, and failed later pages rewind
 * it. topDatas keeps page one so that header taps in onClick open the matching game.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.GameAdapter;
import com.aldarel.gamebox.domain.AllGameResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RankListFragment extends BaseFragment implements  View.OnClickListener {

    private ImageView firstIcon, secIcon, thriIcon;
    private TextView firstGame, secGame, thriGame;
    private RecyclerView recyclerView;
    private LinearLayout first, second, thrid;
    private TextView firstType,secType,thriType;
    private EasyRefreshLayout refreshLayout;
    private GameAdapter gameAdapter;
    /**
     * Page number the next load-more or delayed refresh request will pass to getRankData.
     */
    private int pagecode = 1;
    /**
     * Row list handed to the adapter at construction; onResume and pull-to-refresh clear it.
     */
    private final List<AllGameResult.ListsBean> datas = new ArrayList<>();
    /**
     * Whole page-one result, header entries included; onClick reads its indexes 0 to 2.
     */
    private final List<AllGameResult.ListsBean> topDatas = new ArrayList<>();
    /**
     * Edition and pktype are sent with every rank request, so they must be set before the fragment
     * first resumes.
     */
    private String edition = "0";
    private String pktype = "";


    /**
     * Returns a new fragment whose requests use type as the edition and pktype as the package
     * type.
     */
    public static RankListFragment getIntance(String type, String pktype) {
        RankListFragment fragment = new RankListFragment();
        fragment.setEdition(type, pktype);
        return fragment;
    }


    public void setEdition(String edition, String pktype) {
        this.edition = edition;
        this.pktype = pktype;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        fragment_view = layoutInflater.inflate(R.layout.champion_view, viewGroup, false);
        initView();
        return fragment_view;
    }

    private void initData() {
        getRankData(pagecode);
    }

    private void initView() {
        recyclerView = fragment_view.findViewById(R.id.ranklist_rv);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        // The top-three header is inflated with the list's parent for layout params but not
        // attached; it is added to the adapter as a header further down, so it scrolls with the
        // rows.
        View view = getLayoutInflater().inflate(R.layout.rank_top_view, (ViewGroup) recyclerView.getParent(), false);
        firstGame = view.findViewById(R.id.first_game_name);
        secGame = view.findViewById(R.id.second_game_name);
        thriGame = view.findViewById(R.id.third_game_name);
        firstIcon = view.findViewById(R.id.first_game_icon);
        secIcon = view.findViewById(R.id.sencond_game_icon);
        thriIcon = view.findViewById(R.id.third_game_icon);
        first = view.findViewById(R.id.first_parent);
        second = view.findViewById(R.id.sencond_parent);
        thrid = view.findViewById(R.id.third_parent);
        firstType = view.findViewById(R.id.first_game_info);
        secType = view.findViewById(R.id.second_game_info);
        thriType = view.findViewById(R.id.third_game_info);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
        thrid.setOnClickListener(this);
        refreshLayout = fragment_view.findViewById(R.id.ranklist_refesh_layout);
        // The refresh layout's own load-more is switched off, and paging is driven only by the
        // adapter's load-more listener.
        refreshLayout.setLoadMoreModel(LoadModel.NONE);

        LinearLayoutManager lineLayoutManager = new LinearLayoutManager(context);
        lineLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lineLayoutManager);
        gameAdapter = new GameAdapter(R.layout.game_item, datas);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.addHeaderView(view);

        gameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GameDetailsLIActivity.startSelf(context, gameAdapter.getItem(position).getId());
            }
        });
        gameAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Post-increment sends the current value, then moves the field on; with pagecode 2
                // this asks for page 2 and leaves 3.
                getRankData(pagecode++);
            }
        }, recyclerView);
        refreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                // Refresh resets to page 1 and empties the rows at once, then waits 1000 ms; the
                // delayed call requests page 1 and leaves pagecode at 2.
                pagecode = 1;
                gameAdapter.setNewData(datas);
                datas.clear();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getRankData(pagecode++);
                        // The refresh indicator is stopped as soon as the request is sent, not
                        // when its response arrives.
                        refreshLayout.refreshComplete();
                    }
                }, 1000);

            }
        });
    }

    /**
     * The callbacks read the final pagecode parameter, which shadows the field, to tell page one
     * from later pages.
     */
    public void getRankData(final int pagecode) {
        NetWork.getInstance().requestRankGameUrl(edition, pktype,  MyApplication.imei, pagecode, new OkHttpClientManager.ResultCallback<AllGameResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rewinds to the failed page so that a retry asks for it again.
                if (pagecode > 1) {
                    RankListFragment.this.pagecode = pagecode;
                }
                if (refreshLayout != null) {
                    refreshLayout.loadMoreComplete();
                }
                // A failed page one leaves the field as it was, since only pages above 1 are
                // rewound.
                gameAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(AllGameResult response) {
                // A page with no lists is handled like a failure, so neither the header nor the
                // rows change.
                if (response.getLists() == null) {
                    refreshLayout.loadMoreComplete();
                    gameAdapter.loadMoreFail();
                    return;
                }
                if (pagecode == 1) {
                    topDatas.clear();
                    // The full list is kept so that the header slot indexes in onClick match the
                    // entries shown.
                    topDatas.addAll(response.getLists());
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.mipmap.no_png)
                            .error(R.mipmap.no_png)
                            .circleCrop();
                    // Fill the top three slots from the third down; each case falls through to the lower ranks
                    switch (response.getLists().size()){
                        // default covers every size of three or more; a two-entry page enters at
                        // case 2 and fills the second and first slots, leaving the third slot as
                        // it was.
                        default:
                            thriGame.setText(Util.formatGameName2(response.getLists().get(2).getGamename()));
                            // The info line shows the game-name suffix when it is longer than one
                            // character, and otherwise the type word.
                            thriType.setText(Util.getGameSuffix(response.getLists().get(2).getGamename()).length() > 1 ? Util.getGameSuffix(response.getLists().get(2).getGamename()) : response.getLists().get(2).getTypeword());
                            // Image errors are caught and logged so that the lower slots are still
                            // filled.
                            try {
                                Glide.with(context)
                                        .load(response.getLists().get(2).getPic1())
                                        .apply(options)
                                        .into(thriIcon);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        case 2:
                            secGame.setText(Util.formatGameName2(response.getLists().get(1).getGamename()));
                            secType.setText(Util.getGameSuffix(response.getLists().get(1).getGamename()).length() > 1 ? Util.getGameSuffix(response.getLists().get(1).getGamename()) : response.getLists().get(1).getTypeword());
                            try {
                                Glide.with(context)
                                        .load(response.getLists().get(1).getPic1())
                                        .apply(options)
                                        .into(secIcon);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        case 1:
                            firstGame.setText(Util.formatGameName2(response.getLists().get(0).getGamename()));
                            firstType.setText(Util.getGameSuffix(response.getLists().get(0).getGamename()).length() > 1 ? Util.getGameSuffix(response.getLists().get(0).getGamename()) : response.getLists().get(0).getTypeword());
                            try {
                                Glide.with(context)
                                        .load(response.getLists().get(0).getPic1())
                                        .apply(options)
                                        .into(firstIcon);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        case 0:
                            break;
                    }


                    // Rows start after the header entries: 10 results give rows from entries 3 to
                    // 9, while 2 results give subList(2, 2), which is empty.
                    gameAdapter.setNewData(response.getLists().subList(Math.min(3, response.getLists().size()), response.getLists().size()));
                } else {

                    // Later pages are appended whole, since only page one feeds the header.
                    gameAdapter.addData(response.getLists());
                }
                // Once the server's current page reaches its total page count, load-more is ended;
                // otherwise it is reset for the next scroll.
                if (response.getNow_page() >= response.getTotal_page()) {
                    gameAdapter.loadMoreEnd();
                } else {
                    gameAdapter.loadMoreComplete();
                }
                if (refreshLayout != null) {
                    refreshLayout.loadMoreComplete();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // A slot opens a game only if page one had an entry at that index; with two results the
        // third slot does nothing.
        switch (view.getId()) {
            case R.id.first_parent:
                if (topDatas.size() > 0) {
                    GameDetailsLIActivity.startSelf(context, topDatas.get(0).getId());
                }
                break;
            case R.id.sencond_parent:
                if (topDatas.size() > 1) {
                    GameDetailsLIActivity.startSelf(context, topDatas.get(1).getId());
                }
                break;
            case R.id.third_parent:
                if (topDatas.size() > 2) {
                    GameDetailsLIActivity.startSelf(context, topDatas.get(2).getId());
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards both lists and reloads page 1, and pagecode is set to 2 so that
        // the first load-more continues with page 2.
        datas.clear();
        topDatas.clear();
        pagecode = 1;
        pagecode++;
        getRankData(1);
    }
}
