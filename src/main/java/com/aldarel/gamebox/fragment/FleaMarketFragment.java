/*
 * Shows a paged list of flea-market listings under a header of filters, and lets the user pay for
 * a listing through Alipay or WeChat. The header's MarketBean drives the list: a property change
 * on it resets page to 1 and calls getData, which sends the bean's gid, sort code, game name and
 * mode to the server. getData and the adapter's load-more share the page counter, and a requestId
 * that lets stale replies be dropped. Tapping a listing's recycle button opens a pay dialog, which
 * stores the listing in payData before calling pay. An Alipay order runs on a worker thread and
 * reports back through mHandler, which also reloads the list.
 */
package com.aldarel.gamebox.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.FragmentFleaMarketBinding;
import com.aldarel.gamebox.databinding.ItemFleaMarketBinding;
import com.aldarel.gamebox.databinding.LayoutFleaMarketHeadBinding;
import com.aldarel.gamebox.dialog.FleaMarketPayDialog;
import com.aldarel.gamebox.dialog.InputDialog;
import com.aldarel.gamebox.domain.MarketBean;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.domain.ResultCode;
import com.aldarel.gamebox.domain.WechatPayResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.recycle.FleaMarketActivity;
import com.aldarel.gamebox.ui.recycle.FleaMarketRecordActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.BasePopupWindow;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import okhttp3.Request;

public class FleaMarketFragment extends BaseDataBindingFragment<FragmentFleaMarketBinding, FleaMarketActivity> {

    LayoutFleaMarketHeadBinding headBinding;
    BaseDataBindingAdapter<RecycleListResult.CBean.ListsBean, ItemFleaMarketBinding> listAdapter;
    /**
     * Next page to request. Filter changes and Alipay results reset it to 1, and it advances only
     * after a page arrives, so a failed load requests the same page again.
     */
    int page = 1;
    /**
     * Counts getData calls. Each reply compares the id it captured with this value, so when
     * filters change while an older request is still running, only the newest reply is applied.
     */
    int requestId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_flea_market;
    }

    @Override
    protected void initView() {
        initHead();
        listAdapter = new BaseDataBindingAdapter<>(R.layout
                .item_flea_market);
        mBinding.rv.setAdapter(listAdapter);
        listAdapter.setHeaderView(headBinding.getRoot());
        // Load-more calls getData with the current page, which onResponse has already moved past
        // the last page shown.
        listAdapter.setOnLoadMoreListener(this::getData, mBinding.rv);
        listAdapter.addChildClickIds(R.id.btn_recycle);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            new FleaMarketPayDialog(getAttachActivity(), new FleaMarketPayDialog.OnClickListener() {
                @Override
                public void onAlipay() {
                    // The tapped listing is kept in payData because pay reads it from that field
                    // rather than taking it as an argument.
                    payData = listAdapter.getItem(position);
                    pay(true);
                }

                @Override
                public void onWechat() {
                    payData = listAdapter.getItem(position);
                    pay(false);
                }
            }).setData(listAdapter.getItem(position)).show();
        });
    }

    /**
     * Registered on the header's MarketBean in initHead. It ignores propertyId, so any notified
     * change restarts the list from the first page.
     */
    private final Observable.OnPropertyChangedCallback listener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            page = 1;
            getData();
        }
    };

    private void initHead() {
        headBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.layout_flea_market_head, mBinding.rv,
                false);
        // getData reads gid, sort code, game name and mode from this bean, so the bean must be set
        // before any load.
        headBinding.setData(new MarketBean());
        headBinding.getData().addOnPropertyChangedCallback(listener);
        headBinding.tvHistory.setOnClickListener(v -> Util.skipWithLogin(getAttachActivity(),
                FleaMarketRecordActivity.class));
        headBinding.tvGame.setOnClickListener(v -> {
            new InputDialog(getAttachActivity(), data -> {
                headBinding.getData().setGameName(data);
            }).setText(R.id.btn_confirm, "搜索").show();
        });
        headBinding.ivClear.setOnClickListener(v -> {
            headBinding.getData().setGameName("");
        });
        headBinding.tvSort.setOnClickListener(v -> {
            // tvSort stays selected while the popup is open, and the dismiss listener clears it.
            headBinding.tvSort.setSelected(true);
            BasePopupWindow.OnClickListener listener = (popupWindow, view) -> {
                // The three options share one listener, and the tapped option's visible text
                // becomes the sort value.
                headBinding.getData().setSort(((TextView) view).getText().toString());
                popupWindow.dismiss();
            };
            new BasePopupWindow.Builder(getAttachActivity()).setContentView(R.layout.pop_trade_sort).setOnClickListener
                    (R.id.tv1, listener).setOnClickListener(R.id.tv2, listener).setOnClickListener(R.id.tv3,
                    listener).addOnDismissListener(popupWindow -> headBinding.tvSort.setSelected(false))
                    .showAsDropDown(headBinding.tvSort);
        });
    }

    @Override
    protected void initData() {
        getData();
    }

    void getData() {
        // The pre-increment makes this call's id the newest one, and the callbacks capture it.
        final int id = ++requestId;
        NetWork.getInstance().getFleaMarketList(page, headBinding.getData().getGid(), headBinding.getData().getSortCode()
                , headBinding.getData().getGameName(), headBinding.getData().getMode(),
                new OkHttpClientManager.ResultCallback<RecycleListResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        listAdapter.loadMoreFail();
                        getAttachActivity().log(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(RecycleListResult response) {
                        // Drops a reply that a later call has superseded, so rows fetched under an
                        // old filter never mix into the new list.
                        if (id != requestId) return;
                        // Page 1 replaces the data, as happens after a filter change or reload;
                        // later pages append.
                        if (page == 1) {
                            listAdapter.setNewData(response.getC().getLists());
                        } else {
                            listAdapter.addData(response.getC().getLists());
                        }
                        // Advances only on success. For example, once page 1 arrives, page becomes
                        // 2, which the next load-more requests.
                        page++;
                        // For example, now_page 3 of total_page 3 ends load-more, while 2 of 3
                        // completes it and allows another load.
                        if (response.getC().getNow_page() >= response.getC().getTotal_page())
                            listAdapter.loadMoreEnd();
                        else
                            listAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * The listing chosen in the pay dialog; it is set just before pay, which reads it.
     */
    RecycleListResult.CBean.ListsBean payData;

    void pay(boolean alipay) {
        GetDataImpl.getInstance(getAttachActivity()).payForFleaMarket(alipay, payData, new OkHttpClientManager
                .ResultCallback<ResultCode>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(ResultCode response) {
                // Replies with a non-empty d field are ignored.
                if (TextUtils.isEmpty(response.d)) {
                    // Alipay needs a success code and uses data as the order string; the WeChat
                    // branch checks the code inside wechatPayOfficial.
                    if (alipay) {
                        if (TextUtils.equals(response.code, SUCCESS)) {
                            payTask(response.data);
                        } else {
                            toast(response.msg);
                        }
                    } else {
                        wechatPayOfficial(response);
                    }
                }
            }
        });
    }


    private static final int SDK_PAY_FLAG = 1000;
    /**
     * Receives the Alipay result posted from the worker thread, so the toast and the reload run on
     * the handler's thread instead.
     */
    private final Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
            case SDK_PAY_FLAG: {
                Map<String, String> result = (Map<String, String>) msg.obj;
                String resultInfo = result.get("resultStatus");
                // Each of the three listed statuses shows a toast and any other status shows
                // nothing. In every case the list then reloads from page 1.
                switch (resultInfo) {
                    case "9000":
                        toast("支付成功");
                        break;
                    case "6001":
                        toast("取消支付");
                        break;
                    case "6002":
                        toast("网络连接出错");
                        break;
                    default:
                        break;
                }
                page = 1;
                getData();
                return true;
            }
            default:
                return false;
        }
    });

    private void payTask(String str) {
        // payV2 waits for the user to finish in Alipay, so it runs on a new thread and hands its
        // result map to mHandler under SDK_PAY_FLAG.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(getAttachActivity());
            Map<String, String> result = alipay.payV2(str, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created on the first WeChat payment with that reply's app id, then reused for later
     * payments.
     */
    private IWXAPI WXapi;

    private void wechatPayOfficial(ResultCode response) {
        if (TextUtils.equals(response.code, SUCCESS)) {
            String appId = new Gson().fromJson(response.data, WechatPayResult.class).getAppid();
            MyApplication.WX_APPID = appId;
            //官方接入支付
            if (WXapi == null)
                WXapi = WXAPIFactory.createWXAPI(getAttachActivity(), appId, true);
            // The payment request is built and sent only when WeChat is installed, and sendReq
            // returning false shows a toast.
            if (WXapi.isWXAppInstalled()) {
                // 注册app到微信
                WXapi.registerApp(appId);
                PayReq req = Util.buildPayReq(response.data);//拿到后台返回的JSON串，然后转化一下格式
                boolean result = WXapi.sendReq(req);//发送调用微信
                if (!result) toast("签名失败!");
            } else {
                toast("请安装微信后在进行授权登录");//没有安装微信 提示内容
                return;
            }
        } else {
            toast(response.msg);
        }
    }

}
