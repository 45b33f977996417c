/*
 * Lists the deals for one game in a paged RecyclerView and opens the detail screen when a row is
 * tapped. The game name comes from the GameName argument. onCreateView runs initView, which builds
 * the adapter over allDealData, before initData requests page 1, because the reply appends into
 * that list. Each load-more increments pageCode and requests again until isDataOver is set, which
 * happens on a short page or on a reply whose a field is not positive. An empty first page shows
 * the deal_noresuorce view.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealAdapter;
import com.aldarel.gamebox.domain.DealBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.DealDetailActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class GameDealFragment extends BaseFragment{
    private DealAdapter adapter;
    private RecyclerView recyclerView;
    private List<DealBean.CBean.ListsBean> allDealData;                             //商品列表信息
    private final String ReverseOrder = "0";                        //逆序
    private final String status = "0";                          //类型
    private int pageCode = 1;
    private boolean isDataOver = false;
    private int page_next = 1,page_total = 1;
    private LinearLayout imageView;

    public GameDealFragment() {

    }



    /**
     * getDealList reads GameName from the arguments on every request, so the fragment needs its
     * arguments set here.
     */
    public static Fragment getInstance(String gameName){
        GameDealFragment thisfragment = new GameDealFragment();
        Bundle bundle = new Bundle();
        bundle.putString("GameName",gameName);
        thisfragment.setArguments(bundle);
        return thisfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_deal, container, false);
        // initView must run before initData, because the request's callback writes into
        // allDealData and the adapter that initView creates.
        initView();
        initData();
        return fragment_view;
    }


    private void initData(){
        getDealList();
    }

    private void initView(){
        imageView = fragment_view.findViewById(R.id.deal_noresuorce);
        recyclerView = fragment_view.findViewById(R.id.fragment_deal);
        allDealData = new ArrayList<>();
        pageCode = 1;
        isDataOver = false;

        // The adapter is backed by allDealData itself, so appending to that list and calling
        // notifyDataSetChanged shows the new rows.
        adapter = new DealAdapter(R.layout.game_item_deal, allDealData);
        //Layout
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //进入详情页
                DealDetailActivity.startSelf(context, allDealData.get(position).getId(), DealDetailActivity.DD_ALL_SELLING);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {
                // For example, if a page returns 3 items, isDataOver becomes true and the next
                // scroll only ends load-more, with no request.
                if (isDataOver) {                       //判断数据是否已经加载完毕
                    adapter.loadMoreEnd();
                } else {
                    // pageCode advances before the request, and onError does nothing, so after a
                    // failure the counter stays advanced.
                    pageCode++;
                    getDealList();
                }
            }
        }, recyclerView);
    }

    //获取交易列表信息
   
    private void getDealList() {
        NetWork.getInstance().requestDealList(getArguments().getString("GameName"), MyApplication.id, ReverseOrder, status, pageCode + "", new OkHttpClientManager.ResultCallback<DealBean>() {
            @Override
            public void onResponse(DealBean response) {
                // A positive a field counts as success. Zero or a negative value stops paging and
                // only logs.
                if (Integer.parseInt(response.getA()) > 0) {
                    // Only the first page decides whether the empty view shows, so later empty
                    // pages leave it hidden.
                    if (pageCode == 1){
                        if (response.getC().getLists().size() == 0){
                            imageView.setVisibility(View.VISIBLE);
                        }else {                 //判断数据是否有效，并设置imageview显隐
                            imageView.setVisibility(View.GONE);
                        }
                    }
                    // A page with fewer than 4 items is treated as the last. For example, 3 items
                    // set isDataOver, while 4 or more keep paging.
                    if (response.getC().getLists().size() < 4){
                        isDataOver = true;
                    }
                    allDealData.addAll(response.getC().getLists());
                    adapter.notifyDataSetChanged();
                    adapter.loadMoreComplete();
                    page_next += 1;
                    page_total = response.getC().getTotal_page();
                } else {
                    isDataOver = true;
                    LogUtils.e("获取商品列表返回数据失败");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }
        });
    }

}
