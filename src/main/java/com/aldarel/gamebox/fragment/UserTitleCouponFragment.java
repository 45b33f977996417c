/*
 * Shows a paged list of coupon groups on the user-title screen, with each row holding its own
 * nested coupon list. getData fetches one page from NetWork and either replaces or appends rows,
 * driven by the shared page counter and the adapter's load-more hooks. Tapping a coupon asks a
 * logged-in user to pick a xiaohao in XiaohaoDialog, and that choice feeds ReceiveCoupon. A user
 * who is not logged in is sent to LoginActivity instead.
 */
package com.aldarel.gamebox.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.FragmentRvBinding;
import com.aldarel.gamebox.databinding.ItemTitleCouponBinding;
import com.aldarel.gamebox.databinding.ItemUserTitleCouponBinding;
import com.aldarel.gamebox.dialog.XiaohaoDialog;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.CouponBean;
import com.aldarel.gamebox.domain.UserTitleCouponResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.UserTitleActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class UserTitleCouponFragment extends BaseDataBindingFragment<FragmentRvBinding, UserTitleActivity> {
    @Override
    protected void initView() {
        // Each bound group row gets a new nested adapter for its coupons. The click listener
        // captures that row's listsBean, so the dialog receives the matching group id together
        // with the tapped coupon's id.
        listAdapter = new BaseDataBindingAdapter<UserTitleCouponResult.ListsBean, ItemUserTitleCouponBinding>(
                R.layout.item_user_title_coupon, (helper, listsBean) -> {
            BaseDataBindingAdapter<CouponBean, ItemTitleCouponBinding> adapter = new BaseDataBindingAdapter<>(R.layout.item_title_coupon);
            helper.getDataBinding().rv.setAdapter(adapter);
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                if (MyApplication.isLogined) {
                    // A negative position, such as a click on a row that is no longer bound, is
                    // ignored.
                    if (position >= 0) {
                        new XiaohaoDialog(getAttachActivity(), xiaohao -> {
                            ReceiveCoupon(adapter.getItem(position).getId() + "", xiaohao.getId());
                        }, listsBean.getId() + "", adapter.getItem(position).getId() + "", 1).show();
                    }
                } else {
                    Util.skip(getAttachActivity(), LoginActivity.class);
                }
            });
        });
        mBinding.rv.setAdapter(listAdapter);
        // Load-more calls getData again, which requests whatever page the counter holds at that
        // moment.
        listAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        listAdapter.addChildClickIds(R.id.tv_more);

        // The tv_more child toggles the group's selected flag; this code does not notify the
        // adapter of the change.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            listAdapter.getItem(position).setSelected(!listAdapter.getItem(position).isSelected());
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Holds the next page to request. It starts at 1 and advances only after a successful
     * response, so a failed request is retried with the same page.
     */
    int page = 1;
    BaseDataBindingAdapter<UserTitleCouponResult.ListsBean, ItemUserTitleCouponBinding> listAdapter;

    void getData() {
        NetWork.getInstance().getUserTitleCoupon(page, new OkHttpClientManager.ResultCallback<UserTitleCouponResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.getLocalizedMessage());
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(UserTitleCouponResult response) {
                // Page 1 replaces the list and later pages are appended. With total_page 3,
                // responses 1 and 2 call loadMoreComplete; response 3 has now_page 3 >= 3, so
                // loadMoreEnd stops further loading.
                if (page == 1) {
                    listAdapter.setNewData(response.getLists());
                } else {
                    listAdapter.addData(response.getLists());
                }
                page++;
                if (response.getNow_page() >= response.getTotal_page()) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv;
    }

    // 领取优惠券
    private void ReceiveCoupon(final String cid, final int xiaohaoId) {
        new AsyncTask<Void, Void, ABCResult>() {

            @Override
            protected ABCResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(getActivity()).ReceiveDjq(cid, xiaohaoId);
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                super.onPostExecute(abcResult);
                if (getActivity() == null) return;
                if (abcResult != null) {
                    if (abcResult.getA().equals("1")) {
                        Toast.makeText(getActivity(), "领取成功查看抵扣券可前往:首页->抵扣券大厅->我的抵扣券记录中查看", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getActivity(), abcResult.getB(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "领取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
