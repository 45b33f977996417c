/*
 * Shows the gifts of one game, given by the int "gid" extra, as a paged list under a header bound
 * to the first page's response. A tap on a row's get button opens XiaohaoDialog with the game and
 * gift ids. The dialog's choice goes to getCode, which exchanges the gift and toasts the result,
 * while onClick opens the game's detail screen.
 */
package com.aldarel.gamebox.ui.recycle;

import android.view.View;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.databinding.ActivityRecycleGameGiftBinding;
import com.aldarel.gamebox.databinding.ItemRecycleGameGiftBinding;
import com.aldarel.gamebox.dialog.XiaohaoDialog;
import com.aldarel.gamebox.domain.RecycleGameGiftResult;
import com.aldarel.gamebox.domain.Result;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;

import okhttp3.Request;

public class RecycleGameGiftActivity extends BaseDataBindingActivity<ActivityRecycleGameGiftBinding> {

    BaseDataBindingAdapter<RecycleGameGiftResult.ListsBean, ItemRecycleGameGiftBinding> giftAdapter;
    int page = 1;
    /**
     * Game id from the intent; it is 0 when the extra is missing, and every page request sends it.
     */
    int gid = 0;
    @Override
    protected void init() {
        // It must be read before the first getData call because each request uses it.
        gid = getIntent().getIntExtra("gid",0);
        giftAdapter = new BaseDataBindingAdapter<>(R.layout.item_recycle_game_gift);
        mBinding.rv.setAdapter(giftAdapter);
        giftAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);
        giftAdapter.addChildClickIds(R.id.btn_get);
        giftAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            getXiaohaoList(giftAdapter.getItem(position).getCid());
        });
        giftAdapter.setOnLoadMoreListener(this::getData,mBinding.rv);
        getData();
    }

    void getData() {
        NetWork.getInstance().getRecycleGameGift(page, gid, new OkHttpClientManager.ResultCallback<RecycleGameGiftResult>() {
            @Override
            public void onError(Request request, Exception e) {
                log(e.getLocalizedMessage());
                giftAdapter.loadMoreFail();
            }

            @Override
            public void onResponse(RecycleGameGiftResult response) {
                if (page==1){
                    // Only page 1 sets the screen's bound data, so header fields reflect the first
                    // response and later pages only add rows.
                    mBinding.setData(response);
                    giftAdapter.setNewData(response.getLists());
                }else {
                    giftAdapter.addData(response.getLists());
                }
                // page moves on only after a successful response; an error leaves it unchanged, so
                // the retry asks for the same page.
                page++;
                if (response.getNow_page() >= response.getTotal_page()) {
                    giftAdapter.loadMoreEnd();
                } else {
                    giftAdapter.loadMoreComplete();
                }
            }
        });
    }

    private void getXiaohaoList(int cid) {
        // The lambda passes the gift's cid and the chosen entry's id to getCode; gid and cid are
        // handed to the dialog as strings.
        new XiaohaoDialog(this,xiaohao->getCode(cid,xiaohao.getId()),gid+"",cid+"",0)
                .setTitle("选择领取礼包的小号").show();
    }

    private void getCode(int id,int xiaohaoId){
        GetDataImpl.getInstance(this).getRecycleGift(id, xiaohaoId, new OkHttpClientManager.ResultCallback<Result>() {
            @Override
            public void onError(Request request, Exception e) {
                toast("兑换失败，请稍后再试");
            }

            @Override
            public void onResponse(Result response) {
                toast(response.getB());
            }
        });
    }

    /**
     * Public and taking a View, so it can serve as a click handler; it passes gid as a string to
     * the details screen.
     */
    public void onClick(View view){
        GameDetailsLIActivity.startSelf(this,gid+"");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recycle_game_gift;
    }
}
