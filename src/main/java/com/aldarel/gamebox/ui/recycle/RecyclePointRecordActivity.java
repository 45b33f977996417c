/*
 * Shows the history of recycle point changes as a paged list fetched through GetDataImpl. init
 * sets up the adapter and requests page 1, and the adapter's load-more calls getData again for
 * each further page.
 */
package com.aldarel.gamebox.ui.recycle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRecyclePointRecordBinding;
import com.aldarel.gamebox.databinding.ItemRecyclePointRecordBinding;
import com.aldarel.gamebox.domain.RecyclePointRecordResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;

import okhttp3.Request;

public class RecyclePointRecordActivity extends BaseDataBindingActivity<ActivityRecyclePointRecordBinding> {

    BaseDataBindingAdapter<RecyclePointRecordResult.DataBean.ListsBean, ItemRecyclePointRecordBinding> listAdapter;
    /**
     * Next page to request; only a successful response advances it.
     */
    int page = 1;
    @Override
    protected void init() {
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_recycle_point_record);
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);
        getData();
    }

    void getData(){
        GetDataImpl.getInstance(this).getRecyclePointRecord(page, new OkHttpClientManager.ResultCallback<RecyclePointRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.getLocalizedMessage());
                // An error marks load-more as failed so the adapter can offer a retry of the same
                // page.
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(RecyclePointRecordResult response) {
                // The first page replaces the list and later pages append.
                if (page==1){
                    listAdapter.setNewData(response.getC().getLists());
                }else {
                    listAdapter.addData(response.getC().getLists());
                }
                page++;
                // Load-more stops once now_page reaches total_page; with total_page 2 it ends
                // after the second response.
                if (response.getC().getNow_page()>=response.getC().getTotal_page()){
                    listAdapter.loadMoreEnd();
                }else {
                    listAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_point_record;
    }
}
