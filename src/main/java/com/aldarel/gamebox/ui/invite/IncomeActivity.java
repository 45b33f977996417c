/*
 * Shows the paged list of invite income entries. `init` builds the list adapter and a header row,
 * registers `getData` as the load-more handler and then asks for the first page. `getData` fetches
 * the page held in the shared `page` field and passes the result to the adapter. The callback
 * moves `page` forward and tells the adapter whether more pages remain.
 */
package com.aldarel.gamebox.ui.invite;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRvBinding;
import com.aldarel.gamebox.databinding.ItemInviteIncomeBinding;
import com.aldarel.gamebox.domain.InviteIncomeResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;

import okhttp3.Request;

public class IncomeActivity extends BaseDataBindingActivity<ActivityRvBinding> {

    BaseDataBindingAdapter<InviteIncomeResult.CBean.ListsBean, ItemInviteIncomeBinding> listAdapter;
    ItemInviteIncomeBinding hBinding;

    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    protected void init() {
        // Pull-to-refresh is switched off, so paging only grows through load-more and `page` never
        // resets to 1 while the screen is open.
        mBinding.srl.setEnabled(false);
        mBinding.navigation.setTitle("收入详情");
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_invite_income);
        mBinding.rv.setAdapter(listAdapter);
        // Each load-more trigger calls `getData` with the current `page`; since `page` only
        // advances in `onResponse`, a failed page is asked for again on the next trigger.
        listAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        // The header reuses the item layout and is bound to a newly built bean rather than server
        // data, so it sits above the entries with no values from the response.
        hBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_invite_income, mBinding.rv, false);
        hBinding.setData(new InviteIncomeResult.CBean.ListsBean());
        listAdapter.addHeaderView(hBinding.getRoot());
        getData();
    }


    private void getData() {
        NetWork.getInstance().getInviteIncome(page, new OkHttpClientManager.ResultCallback<InviteIncomeResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.toString());
                // Puts the adapter's load-more into its failure state; `page` is left unchanged.
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(InviteIncomeResult response) {
                // The first page replaces the adapter data, and later pages are appended to it.
                if (page == 1) {
                    listAdapter.setNewData(response.getC().getLists());
                } else {
                    listAdapter.addData(response.getC().getLists());
                }
                page++;
                // With now_page 3 and total_page 3, `loadMoreEnd` stops further triggers; with 2
                // of 3, `loadMoreComplete` lets the next scroll fetch page 3.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            }
        });

    }
}
