/*
 * Lists coupons that can be claimed with recycle points, grouped in rows that each hold their own
 * nested coupon list; the toolbar's more button opens MyCouponActivity. Claiming takes three
 * steps: a tap on a coupon's button opens XiaohaoDialog for that row, the choice made there calls
 * getCode, and getCode sends the claim and toasts the server's message.
 */
package com.aldarel.gamebox.ui.recycle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRecycleCouponBinding;
import com.aldarel.gamebox.databinding.ItemRecycleCouponBinding;
import com.aldarel.gamebox.databinding.ItemRecycleCouponSupBinding;
import com.aldarel.gamebox.dialog.XiaohaoDialog;
import com.aldarel.gamebox.domain.RecycleCouponResult;
import com.aldarel.gamebox.domain.Result;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;
import com.aldarel.gamebox.ui.MyCouponActivity;

import okhttp3.Request;

public class RecycleCouponActivity extends BaseDataBindingActivity<ActivityRecycleCouponBinding>{

    BaseDataBindingAdapter<RecycleCouponResult.ListsBean, ItemRecycleCouponBinding> listAdapter;
    int page = 1;

    @Override
    protected void init() {

        mBinding.navigation.setMoreClickListener(v -> startActivity(MyCouponActivity.class));
        // The bind callback builds a new nested adapter from the row's coupons each time a row is
        // bound, so a reused view shows the coupons of the row now in that slot.
        listAdapter = new BaseDataBindingAdapter<>(R.layout.item_recycle_coupon,(helper, item) -> {
            BaseDataBindingAdapter<RecycleCouponResult.ListsBean.CouponBean,ItemRecycleCouponSupBinding> adapter = new BaseDataBindingAdapter<>(R.layout.item_recycle_coupon_sup,item.getCoupons());
            ((ItemRecycleCouponBinding)helper.getDataBinding()).rv.setAdapter(adapter);
            adapter.addChildClickIds(R.id.btn);
            // The listener captures this row's item, so the outer row id goes out together with
            // the coupon id taken from the nested adapter by position.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                getXiaohaoList(item.getId(),adapter.getItem(position).getId());
            });
        });
        listAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A row tap only flips the row's selected flag in place; no request is made.
            listAdapter.getItem(position).setSelected(!listAdapter.getItem(position).isSelected());
        });
        mBinding.rv.setAdapter(listAdapter);
        getData();
    }

    /**
     * Page 1 replaces data and later pages append; errors mark load-more as failed.
     */
    void getData(){
        NetWork.getInstance().getRecycleCoupons(page, new OkHttpClientManager.ResultCallback<RecycleCouponResult>() {
            @Override
            public void onResponse(RecycleCouponResult response) {
                if (page==1){
                    listAdapter.setNewData(response.getLists());
                }else {
                    listAdapter.addData(response.getLists());
                }
                // page moves on only after success, so a failed load-more requests the same page
                // again.
                page++;
                if (response.getNow_page()>=response.getTotal_page()){
                    listAdapter.loadMoreEnd();
                }else {
                    listAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                listAdapter.loadMoreFail();
            }
        });
    }

    private void getXiaohaoList(String gid,int cid) {
        // When the dialog reports a choice, getCode receives the coupon id and the id of the
        // chosen entry.
        new XiaohaoDialog(this,xiaohao -> getCode(cid,xiaohao.getId()),gid,cid+"",1).show();
    }

    private void getCode(final int cid,final int i) {
        GetDataImpl.getInstance(this).getRecycleCoupon(cid, i, new OkHttpClientManager.ResultCallback<Result>() {
            @Override
            public void onError(Request request, Exception e) {
                toast("领取失败，请稍后再试");
                log(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Result response) {
                // Both a granted and a refused claim end here; the toast shows whatever message
                // the server put in b.
                toast(response.getB());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_coupon;
    }
}
