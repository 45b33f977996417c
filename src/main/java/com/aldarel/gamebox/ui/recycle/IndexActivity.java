/*
 * Home screen of the recycle section: a paged list of games under a header that shows the user's
 * point balance and has buttons to the record, recycle, gift, rules and coupon screens. init
 * builds the adapter and header and requests page 1. onResume refreshes the balance each time the
 * screen comes back to the front, so points changed on another screen show on return. Tapping a
 * game opens RecycleGameGiftActivity with the game's id in the "gid" extra.
 */
package com.aldarel.gamebox.ui.recycle;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRvBinding;
import com.aldarel.gamebox.databinding.ItemRecycleIndexBinding;
import com.aldarel.gamebox.databinding.LayoutRecycleHeadBinding;
import com.aldarel.gamebox.domain.CheckPtbResult;
import com.aldarel.gamebox.domain.RecycleIndexResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class IndexActivity extends BaseDataBindingActivity<ActivityRvBinding> implements View.OnClickListener {

    BaseDataBindingAdapter<RecycleIndexResult.ListsBean, ItemRecycleIndexBinding> indexAdapter;
    /**
     * Next page to request; it increments only in onResponse, so after an error the load-more
     * retry asks for the same page.
     */
    int page = 1;
    LayoutRecycleHeadBinding headBinding;
    @Override
    protected void init() {
        mBinding.rv.setBackgroundColor(Color.parseColor("#FEEBD2"));
        mBinding.srl.setEnabled(false);
        mBinding.navigation.setTitle("回收转游");
        indexAdapter = new BaseDataBindingAdapter<>(R.layout.item_recycle_index);
        mBinding.rv.setAdapter(indexAdapter);
        indexAdapter.setOnItemClickListener((adapter, view, position) -> {
            startActivity(new Intent(this,RecycleGameGiftActivity.class).putExtra("gid",indexAdapter.getItem(position).getId()));
        });
        indexAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);
        // The header is inflated against the list's parent for its layout params but not attached,
        // because the adapter adds it above the rows itself.
        headBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.layout_recycle_head, (ViewGroup) mBinding.rv.getParent(),false);
        // The balance shows "0" until getBalance answers; if that request fails, the header keeps
        // whatever value it last showed.
        headBinding.setPoint("0");
        // The header's buttons call back into onClick below through the binding.
        headBinding.setOnClick(this);
        indexAdapter.setHeaderView(headBinding.getRoot());
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first one right after init, so the balance
        // request follows the first page request.
        getBalance();
    }

    void getData(){
        NetWork.getInstance().getRecycleIndex(page, new OkHttpClientManager.ResultCallback<RecycleIndexResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.getLocalizedMessage());
                indexAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(RecycleIndexResult response) {
                if (page==1){
                    indexAdapter.setNewData(response.getLists());
                }else {
                    indexAdapter.addData(response.getLists());
                }
                page++;
                // Loading ends once now_page reaches total_page; with total_page 1 the first
                // response already ends it.
                if (response.getNow_page()>=response.getTotal_page()){
                    indexAdapter.loadMoreEnd();
                }else {
                    indexAdapter.loadMoreComplete();
                }
            }
        });
    }

    void getBalance(){
        GetDataImpl.getInstance(this).getBalance(new OkHttpClientManager.ResultCallback<CheckPtbResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(CheckPtbResult response) {
                headBinding.setPoint(response.getC().getUsers_point_off());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A view id not listed here is ignored.
        switch (v.getId()){
            case R.id.tv_record:
                startActivity(RecyclePointRecordActivity.class);
                break;
            case R.id.tv_recycle:
                startActivity(RecycleListActivity.class);
                break;
            case R.id.tv_gift:
                startActivity(MyTransGiftActivity.class);
                break;
            case R.id.tv_rule:
                Util.openWeb(this,"回收规则","http://www.gamesite.example/portal/page/index/id/66728.html");
                break;
            case R.id.tv_mall:
                startActivity(RecycleCouponActivity.class);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rv;
    }
}
