/*
 * Shows the user's recycle records as a paged list and lets them redeem one. `init` wires the
 * adapter, the redeem-button click and load-more, then fetches page 1 through `getData`. Each
 * response either replaces or extends the list, advances `page` and tells the adapter whether more
 * pages remain. Tapping an item's button opens a `RecycleDialog` in mode 1 whose code callback
 * runs `redemption`. A successful redemption resets `page` to 1 and refetches, so the list is
 * rebuilt from the first page.
 */
package com.aldarel.gamebox.ui.recycle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRecycleRecordBinding;
import com.aldarel.gamebox.databinding.ItemRecycleRecordBinding;
import com.aldarel.gamebox.dialog.RecycleDialog;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.domain.Result;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;

import okhttp3.Request;

public class RecycleRecordActivity extends BaseDataBindingActivity<ActivityRecycleRecordBinding> {

    /**
     * Holds the loaded records in server order; positions passed to the click listener and to
     * `redemption` index into this adapter's data.
     */
    BaseDataBindingAdapter<RecycleListResult.CBean.ListsBean, ItemRecycleRecordBinding> listAdapter;
    /**
     * Next page number to request, starting at 1; `getData` increments it only after a successful
     * response.
     */
    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_record;
    }

    @Override
    protected void init() {
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_recycle_record);
        mBinding.rv.setAdapter(listAdapter);

        listAdapter.addChildClickIds(R.id.btn_recycle);
        listAdapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // An end time of the string "0" marks a record that cannot be redeemed, so only a
            // toast is shown and no dialog opens.
            if ("0".equals(listAdapter.getItem(position).getEndTime())) {
                toast("不可赎回");
            } else {
                // The dialog is filled with this record and hands back a code, which is sent
                // together with the record's id by `redemption`.
                new RecycleDialog(RecycleRecordActivity.this,
                        code -> redemption(position, code))
                        .setData(listAdapter.getItem(position))
                        .setMode(1)
                        .show();
            }

        });

        // Load-more reuses `getData`, which reads the current `page`, so scrolling to the end
        // fetches the page after the last one received.
        listAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);

        getData();
    }

    /**
     * A failed request calls `loadMoreFail` and leaves `page` unchanged, so the next load-more
     * retries the same page.
     */
    void getData() {
        NetWork.getInstance().getRecycleRecord(page, new OkHttpClientManager.ResultCallback<RecycleListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                listAdapter.loadMoreFail();
                log(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(RecycleListResult response) {
                // Page 1 replaces the whole list; this is how both the first load and the reload
                // after a redemption discard stale rows.
                if (page == 1) {
                    listAdapter.setNewData(response.getC().getLists());
                } else {
                    listAdapter.addData(response.getC().getLists());
                }

                page++;

                // For example, with 3 total pages, the responses for pages 1 and 2 call
                // `loadMoreComplete`, and page 3 reaches 3 >= 3 and ends load-more.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }

            }
        });
    }

    // 赎回
    private void redemption(int position, String code) {

        // The dialog callback captured the position, so the record is read from the adapter when
        // the request is built.
        NetWork.getInstance().redemption(listAdapter.getItem(position).getId(), code, new OkHttpClientManager.ResultCallback<Result>() {
            @Override
            public void onError(Request request, Exception e) {
                toast("赎回失败，请稍后再试");
                log(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Result response) {
                // The server's message in `getB` is shown whatever the outcome; only a status of 1
                // triggers the reload.
                toast(response.getB());
                if (response.getA() == 1) {
                    // Resetting to 1 makes the following `getData` replace the list rather than
                    // append to it.
                    page = 1;
                    getData();
                }
            }
        });
    }
}
