package com.aldarel.gamebox.ui.invite;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRvBinding;
import com.aldarel.gamebox.databinding.ItemInviteRecordBinding;
import com.aldarel.gamebox.domain.InviteListResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;

import okhttp3.Request;

/**
 * Paged list of invite records; it works the same way as the income list, with its own layout and
 * request.
 */
public class RecordActivity extends BaseDataBindingActivity<ActivityRvBinding> {

    BaseDataBindingAdapter<InviteListResult.CBean.ListsBean, ItemInviteRecordBinding> listAdapter;
    ItemInviteRecordBinding hBinding;

    int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }

    @Override
    protected void init() {
        mBinding.srl.setEnabled(false);
        mBinding.navigation.setTitle("邀请记录");
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_invite_record);
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        // Header row made from the item layout and bound to an empty record, placed above the
        // list.
        hBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_invite_record, mBinding.rv, false);
        hBinding.setData(new InviteListResult.CBean.ListsBean());
        listAdapter.addHeaderView(hBinding.getRoot());
        getData();
    }


    private void getData() {
        NetWork.getInstance().getInviteList(page, new OkHttpClientManager.ResultCallback<InviteListResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.toString());
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(InviteListResult response) {
                // Page 1 replaces the data and later pages append; the counter only advances after
                // a successful response.
                if (page == 1) {
                    listAdapter.setNewData(response.getC().getLists());
                } else {
                    listAdapter.addData(response.getC().getLists());
                }
                page++;
                // Load-more ends once now_page is at or past total_page.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            }
        });

    }
}
