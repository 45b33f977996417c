/*
 * Shows a paged list of coupons for one game id in a data-bound dialog and lets a logged-in user
 * claim one coupon or all of them. init wires the list and buttons and fetches the first page.
 * After that, getCouponData fetches later pages through the adapter's load-more callback and keeps
 * the next page number in the page field. To claim, the user picks an item in a XiaohaoDialog, and
 * its id goes to ReceiveCoupon for one coupon or to GetAllCoupon for all of them. Both run the
 * request on an AsyncTask and report the outcome through toasts.
 */
package com.aldarel.gamebox.dialog;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.GameCouponHolder;
import com.aldarel.gamebox.databinding.DialogGameCouponBinding;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.CouponBean;
import com.aldarel.gamebox.domain.GameCouponResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.PayVipActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class GameCouponDialog extends BaseDataBindingDialog<DialogGameCouponBinding, GameCouponDialog> {
    private ListAdapter listAdapter;
    private String gid;
    /**
     * Must hold its final value before init runs, because init reads it for the title and button,
     * and every fetch sends it; the three-argument constructor therefore assigns it before calling
     * init.
     */
    private boolean vip = false;
    /**
     * Next page to request, starting at 1 and incremented after every non-null response. Page 1
     * replaces the list and later pages append; an error leaves it unchanged, so a retry asks for
     * the same page.
     */
    private int page = 1;

    public GameCouponDialog(FragmentActivity activity, String gid) {
        super(activity);
        init(activity, gid);
    }

    public GameCouponDialog(FragmentActivity activity, String gid, boolean vip) {
        super(activity);
        this.vip = vip;
        init(activity, gid);
    }

    /**
     * Called from both constructors after super, so the layout views already exist. gid is
     * assigned first because the fetch at the end of this method reads it.
     */
    public void init(FragmentActivity activity, String gid) {
        this.gid = gid;

        RecyclerView rv = findViewById(R.id.rv);
        rv.setAdapter(listAdapter = new ListAdapter());
        rv.setLayoutManager(new LinearLayoutManager(activity));
        // When the list scrolls to its end, the adapter calls getCouponData again, which uses the
        // page number already advanced by the previous response.
        listAdapter.setOnLoadMoreListener(this::getCouponData, rv);
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (MyApplication.isLogined) {
                // Only a non-negative position reads the item. The XiaohaoDialog gets this
                // coupon's id and 1 as its last argument, and its callback claims that same coupon
                // for the chosen item's id.
                if (position >= 0)
                    new XiaohaoDialog(activity, xiaohao -> ReceiveCoupon(listAdapter.getItem(position).getId(), xiaohao.getId()), gid, listAdapter.getItem(position).getId(), 1).show();
            } else {
                Util.skip(activity, LoginActivity.class);
            }
        });
        getCouponData();

        findViewById(R.id.btn_get).setOnClickListener(v -> {
            if (MyApplication.isLogined) {
                // For claim-all, the XiaohaoDialog gets an empty coupon id and 2. The chosen
                // item's id becomes the single execute argument that GetAllCoupon reads as
                // integers[0].
                new XiaohaoDialog(activity, xiaohao -> {
                    new GetAllCoupon().execute(xiaohao.getId());
                }, gid, "", 2).show();
            } else {
                Util.skip(activity, LoginActivity.class);
            }
        });
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        findViewById(R.id.ll_vip).setOnClickListener(v -> {
            Util.skipWithLogin(activity, PayVipActivity.class);
        });
        // In vip mode the btnGet button is removed and the title is replaced with a fixed text,
        // leaving only per-item claiming.
        if (vip) {
            mBinding.btnGet.setVisibility(View.GONE);
            mBinding.tvTitle.setText("会员抵扣券领取");
        }
    }

    /**
     * Requests the current page for gid with the vip flag. An error or a null response calls
     * loadMoreFail, which keeps the list and lets the user retry the same page.
     */
    private void getCouponData() {
        NetWork.getInstance().getGameCoupon(gid, page, vip, new OkHttpClientManager.ResultCallback<GameCouponResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getLocalizedMessage());
                listAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(GameCouponResult response) {
                if (null == response) {
                    listAdapter.loadMoreFail();
                    return;
                }
                // Page 1 always replaces the data, so an empty first page clears the list. Later
                // pages are appended only when they contain at least one item.
                if (page == 1) {
                    listAdapter.setNewData(response.getLists());
                } else {
                    if (response.getLists() != null && response.getLists().size() > 0) {
                        listAdapter.addData(response.getLists());
                    }
                }
                page++;
                // Example: with total_page 3, the responses for pages 1 and 2 call
                // loadMoreComplete and allow another load. The third response has now_page 3,
                // which is >= 3, so it calls loadMoreEnd to mark the end of the data.
                if (response.getNow_page() >= response.getTotal_page()) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_game_coupon;
    }

    /**
     * Binds each CouponBean to the item layout's data binding. executePendingBindings applies the
     * data at once, so a recycled row doesn't keep showing the previous coupon until the next
     * frame.
     */
    class ListAdapter extends BaseQuickAdapter<CouponBean, GameCouponHolder> {
        public ListAdapter() {
            super(R.layout.item_game_coupon);
        }

        @Override
        protected void convert(GameCouponHolder helper, CouponBean item) {
            helper.getDataBinding().setData(item);
            helper.getDataBinding().executePendingBindings();
        }
    }

    //领取优惠劵
    private void ReceiveCoupon(String cid, int xid) {
        // Runs the single-coupon claim off the main thread and shows the toast on the main thread.
        // A getA() of "1" shows a long fixed message, any other value shows getB(), and a null
        // result shows a short fixed failure text. The dialog stays open in every case.
        new AsyncTask<Void, Void, ABCResult>() {

            @Override
            protected ABCResult doInBackground(Void... voids) {
                //领取优惠劵
                return GetDataImpl.getInstance(getActivity()).ReceiveDjq(cid, xid);
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                super.onPostExecute(abcResult);
                if (abcResult != null) {
                    if (abcResult.getA().equals("1")) {
                        Toast.makeText(
                                getActivity(),
                                "领取成功查看抵扣券可前往:首页->抵扣券大厅->我的抵扣券记录中查看", Toast.LENGTH_LONG)
                                .show();
                    } else {
                        Toast.makeText(getActivity(),
                                abcResult.getB(), Toast.LENGTH_SHORT)
                                .show();
                    }
                } else {
                    Toast.makeText(getActivity(), "领取失败",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }


    /**
     * Claims all of gid's coupons for the item id passed to execute. It toasts getB(), or a fixed
     * text when the result is null, and dismisses the dialog only when getA() is "1".
     */
    class GetAllCoupon extends AsyncTask<Integer, Void, ABCResult> {

        @Override
        protected ABCResult doInBackground(Integer... integers) {
            return GetDataImpl.getInstance(getActivity()).getAllCoupon(gid, integers[0]);
        }

        @Override
        protected void onPostExecute(ABCResult abcResult) {
            super.onPostExecute(abcResult);
            if (abcResult != null) {
                Util.toast(getActivity(), abcResult.getB());
                if ("1".equals(abcResult.getA())) {
                    dismiss();
                }
            } else {
                Util.toast(getActivity(), "领取出错，请稍后再试");
            }
        }
    }
}
