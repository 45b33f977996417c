/*
 * Lists items the user can recycle, page by page, with a wait dialog shown during each load; the
 * toolbar's more button opens RecycleRecordActivity. A tap on a row's recycle button calls submit,
 * which opens RecycleDialog for that item. submit then sends the code the dialog returns together
 * with the item id, and removes the row when the server reports success.
 */
package com.aldarel.gamebox.ui.recycle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRecycleListBinding;
import com.aldarel.gamebox.databinding.ItemRecycleListBinding;
import com.aldarel.gamebox.dialog.RecycleDialog;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.domain.Result;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;
import com.aldarel.gamebox.ui.post.WaitDialog;

import okhttp3.Request;

public class RecycleListActivity extends BaseDataBindingActivity<ActivityRecycleListBinding> {

    BaseDataBindingAdapter<RecycleListResult.CBean.ListsBean, ItemRecycleListBinding> listAdapter;
    int page = 1;
    /**
     * Holds the dialog of the latest getData call so its callbacks can dismiss it.
     */
    WaitDialog waitDialog;
    @Override
    protected void init() {
        mBinding.navigation.setMoreClickListener(v -> startActivity(RecycleRecordActivity.class));
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_recycle_list);
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);
        listAdapter.addChildClickIds(R.id.btn_recycle);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> submit(position));
        getData();
    }

    void getData(){
        // A new dialog is made for each load, and both callbacks dismiss it before doing anything
        // else.
        waitDialog = new WaitDialog(this);
        waitDialog.setTextGone();
        waitDialog.show();
        NetWork.getInstance().getRecycleList(page, new OkHttpClientManager.ResultCallback<RecycleListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                waitDialog.dismiss();
                log(e.getLocalizedMessage());
                toast("加载失败，请稍后再试");
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(RecycleListResult response) {
                waitDialog.dismiss();
                if (page==1){
                    listAdapter.setNewData(response.getC().getLists());
                }else {
                    listAdapter.addData(response.getC().getLists());
                }
                // page advances only here, so a failed load keeps it and the retry fetches the
                // same page.
                page++;
                if (response.getC().getNow_page()>=response.getC().getTotal_page()){
                    listAdapter.loadMoreEnd();
                }else {
                    listAdapter.loadMoreComplete();
                }
            }
        });
    }

    void submit(final int position){
        // This callback runs when the dialog yields a code; setData gives the dialog the row's
        // item before it is shown.
        new RecycleDialog(this,code -> {
            NetWork.getInstance().submitRecycle(listAdapter.getItem(position).getId(), code, new OkHttpClientManager.ResultCallback<Result>() {
                @Override
                public void onError(Request request, Exception e) {
                    log(e.getLocalizedMessage());
                    toast("回收失败，请稍后再试");
                }

                @Override
                public void onResponse(Result response) {
                    toast(response.getB());
                    // Only a == 1 removes the row; any other value leaves the list as it is after
                    // b is shown. The row removed is the one at the position captured when the
                    // button was tapped.
                    if (response.getA()==1){
                        listAdapter.remove(position);
                    }
                }
            });
        }).setData(listAdapter.getItem(position)).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_list;
    }
}
