/*
 * Shows the user's flea-market purchase records as a paged list with load-more, and each row opens
 * game details for its gid. getData requests the page held in page, and its response callback both
 * fills the adapter and advances page, so requests and results stay in step.
 */
package com.aldarel.gamebox.ui.recycle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRvBinding;
import com.aldarel.gamebox.databinding.ItemFleaMarketRecordBinding;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;

import okhttp3.Request;

public class FleaMarketRecordActivity extends BaseDataBindingActivity<ActivityRvBinding>{

    /**
     * Next page to request; it starts at 1 and grows only after a successful response, so a failed
     * request asks for the same page again.
     */
    int page = 1;
    BaseDataBindingAdapter<RecycleListResult.CBean.ListsBean, ItemFleaMarketRecordBinding> listAdapter;
    @Override
    protected void init() {
        // Pull-to-refresh is turned off, leaving load-more at the bottom as the only way to fetch
        // more data.
        mBinding.srl.setEnabled(false);
        mBinding.navigation.setTitle("购买记录");
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_flea_market_record);
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener((adapter, view, position) -> GameDetailsLIActivity.startSelf(this, listAdapter.getItem(position).getGid()));
        listAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        listAdapter.setEmptyView(R.layout.empty_layout);
        getData();
    }


    void getData(){
        NetWork.getInstance().getFleaMarketRecord(page, new OkHttpClientManager.ResultCallback<RecycleListResult>() {
            @Override
            public void onResponse(RecycleListResult response) {
                // Page 1 replaces the adapter data and later pages append to it.
                if (page==1){
                    listAdapter.setNewData(response.getC().getLists());
                }else {
                    listAdapter.addData(response.getC().getLists());
                }
                page++;
                // Load-more is ended once the reported current page reaches the total; with
                // total_page 3 the third response gives 3 >= 3 and no further requests follow.
                if (response.getC().getNow_page()>=response.getC().getTotal_page()){
                    listAdapter.loadMoreEnd();
                }else {
                    listAdapter.loadMoreComplete();
                }
            }

            // On error, load-more is marked failed so the page can be requested again.
            @Override
            public void onError(Request request, Exception e) {
                listAdapter.loadMoreFail();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }
}
