/*
 * Shows a paged list of gift groups on the user-title screen, with each row holding a nested list
 * of gift cards. getData pages through NetWork results the same way the coupon list does, using
 * the page counter and the adapter's load-more calls. Tapping a card's kf_hint_btn opens
 * XiaohaoDialog for that group and card. The chosen xiaohao id goes to getCode, which fetches the
 * code in an AsyncTask and shows it in GiftDialog.
 */
package com.aldarel.gamebox.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.FragmentRvBinding;
import com.aldarel.gamebox.databinding.ItemTitleGiftBinding;
import com.aldarel.gamebox.databinding.ItemUserTitleGiftBinding;
import com.aldarel.gamebox.dialog.GiftDialog;
import com.aldarel.gamebox.dialog.XiaohaoDialog;
import com.aldarel.gamebox.domain.GiftCode;
import com.aldarel.gamebox.domain.UserTitleGiftResult;
import com.aldarel.gamebox.domain.WelfareResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.UserTitleActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import okhttp3.Request;

public class UserTitleGiftFragment extends BaseDataBindingFragment<FragmentRvBinding, UserTitleActivity> {
    @Override
    protected void initView() {
        listAdapter = new BaseDataBindingAdapter<UserTitleGiftResult.ListBean, ItemUserTitleGiftBinding>(
                R.layout.item_user_title_gift, (helper, listsBean) -> {
            // A new nested adapter is made on each bind. Only its kf_hint_btn child click is
            // handled, and it passes this row's group id and the tapped card's id.
            BaseDataBindingAdapter<WelfareResult.CBean.CardBean, ItemTitleGiftBinding> adapter = new BaseDataBindingAdapter<>(R.layout.item_title_gift);
            helper.getDataBinding().rv.setAdapter(adapter);
            adapter.addChildClickIds(R.id.kf_hint_btn);
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                getXiaohaoList(listsBean.getId(), adapter.getItem(position).getId());
            });

        });
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        listAdapter.addChildClickIds(R.id.tv_more);

        // Tapping tv_more flips the group's selected flag; this code does not refresh the adapter
        // after the change.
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
     * response, so after loadMoreFail the next load asks for the same page again.
     */
    int page = 1;
    BaseDataBindingAdapter<UserTitleGiftResult.ListBean, ItemUserTitleGiftBinding> listAdapter;

    void getData() {
        NetWork.getInstance().getUserTitleGift(page, new OkHttpClientManager.ResultCallback<UserTitleGiftResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getLocalizedMessage());
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(UserTitleGiftResult response) {
                // The first page replaces the rows and later pages are appended. For example,
                // now_page 2 with total_page 2 satisfies >=, so loadMoreEnd ends paging.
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

    /**
     * gid and the card id both go to the dialog, with a trailing argument of 0 where the coupon
     * screen passes 1. Only the card id and the chosen xiaohao id reach getCode.
     */
    private void getXiaohaoList(int gid, int id) {

        new XiaohaoDialog(getAttachActivity(), xiaohao -> {
            getCode(id, xiaohao.getId());
        }, gid + "", id + "", 0).setTitle("选择领取礼包的小号").show();

    }

    /**
     * Requests a code for the gift card id, using the logged-in MyApplication.id and the chosen
     * xiaohao id.
     */
    private void getCode(int id, int xiaohaoId) {
        new AsyncTask<Void, Void, GiftCode>() {
            @Override
            protected GiftCode doInBackground(Void... voids) {
                return GetDataImpl.getInstance(getActivity()).getCodeUrl(id + "", MyApplication.id, xiaohaoId);
            }

            @Override
            protected void onPostExecute(final GiftCode response) {
                super.onPostExecute(response);
                // A null response, or one that comes after the fragment left, is dropped with no
                // message.
                if (response == null || getActivity() == null) {
                    return;
                }
                // A getA() value of 1 shows the code from getC() in GiftDialog. Otherwise getB()
                // is shown as a toast, or a claim-failed text when getB() is null.
                if (response.getA() == 1) {
                    new GiftDialog(getActivity(), response.getC().getCode()).show();
                } else {
                    String errorMsg = null;
                    if (response.getB() == null) {
                        errorMsg = "领取失败";
                    } else {
                        errorMsg = response.getB();
                    }
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }
}
