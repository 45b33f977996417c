/*
 * A lazily loaded fragment shows one of two paged gift lists in a single RecyclerView, chosen by
 * the "position" argument. A value of 1 shows the getMygiftUrl list with item_gift rows; any other
 * value shows the getMyGift list, whose item_gift_my rows toggle a selected flag on click.
 * initView reads the argument and builds only the chosen adapter, which loads page one at once and
 * asks for later pages through its load-more listener. Both loaders share the page counter: page 1
 * replaces the data, later pages append, and the counter advances after each successful response.
 * Tapping a gift's item_gift row copies its card_info through pasteGift.
 */
package com.aldarel.gamebox.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.BaseDataBindingAdapter;
import com.aldarel.gamebox.adapter.BaseDataBindingHolder;
import com.aldarel.gamebox.databinding.ItemGiftBinding;
import com.aldarel.gamebox.databinding.ItemGiftMyBinding;
import com.aldarel.gamebox.domain.MyGift;
import com.aldarel.gamebox.domain.MyGiftResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseActivity;
import com.aldarel.gamebox.ui.video.BaseLazyLoadFragment;

import okhttp3.Request;

public class GiftFragment extends BaseLazyLoadFragment<BaseActivity> {

    /**
     * Next page to request; starts at 1, and only one adapter is built per instance, so one loader
     * owns it.
     */
    int page=1;
    BaseDataBindingAdapter<MyGiftResult.ListBean,ItemGiftMyBinding> giftAdapter0;//我的礼包

    BaseDataBindingAdapter<MyGift.CBean.ListsBean,ItemGiftBinding> giftAdapter1;//领取的礼包
    /**
     * Copied from the arguments in initView; it picks the list and is also sent as the first
     * argument of getMyGift.
     */
    int position=0;

    /**
     * Stores position in the arguments so initView can read it back, also after the fragment is
     * recreated by the system.
     */
    public static GiftFragment newInstance(int position){
        Bundle bundle = new Bundle();
        GiftFragment fragment = new GiftFragment();
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rv;
    }


    @Override
    protected void initView() {
        // A missing key falls back to 0, which selects the getMyGift list.
        position=getArguments().getInt("position",0);
        if(position==1){
            initRv1();
        }else {
            initRv0();
        }
    }

    private void initRv0() {
        // Each outer row binds a fresh nested item_gift adapter to its inner rv; a tap on a nested
        // row copies that row's card_info.
        giftAdapter0 = new BaseDataBindingAdapter<>(R.layout.item_gift_my, (BaseDataBindingHolder<ItemGiftMyBinding> helper, MyGiftResult.ListBean item) -> {
            BaseDataBindingAdapter<MyGift.CBean.ListsBean,ItemGiftBinding> adapter = new BaseDataBindingAdapter<>(R.layout.item_gift);
            adapter.setOnItemClickListener((clickedAdapter, view, position) -> pasteGift(adapter.getItem(position).getCard_info()));
            helper.getDataBinding().rv.setAdapter(adapter);
        });
        RecyclerView rv = findViewById(R.id.rv);
        rv.setAdapter(giftAdapter0);

        // Each load-more call requests the number currently held in page.
        giftAdapter0.setOnLoadMoreListener(() -> getData0(),rv);
        // The flag is flipped on the item object itself.
        giftAdapter0.setOnItemClickListener((adapter, view, position) -> giftAdapter0.getItem(position).setSelected(!giftAdapter0.getItem(position).isSelected()));
        getData0();
    }



    private void initRv1() {
        giftAdapter1=new BaseDataBindingAdapter<>(R.layout.item_gift);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setAdapter(giftAdapter1);
        giftAdapter1.setOnLoadMoreListener(() -> getData1(),rv);
        giftAdapter1.setOnItemClickListener((adapter, view, position) -> pasteGift(giftAdapter1.getItem(position).getCard_info()));
        getData1();
    }


    /**
     * Requests page `page` of the getMyGift list.
     */
    private void getData0() {
        NetWork.getInstance().getMyGift(position, page, new OkHttpClientManager.ResultCallback<MyGiftResult>() {
            @Override
            public void onError(Request request, Exception e) {
                giftAdapter0.loadMoreFail();
            }

            @Override
            public void onResponse(MyGiftResult response) {
                // Every item of a fresh page starts unselected before it is shown.
                for (MyGiftResult.ListBean listsBean : response.getC().getLists()) {
                    listsBean.setSelected(false);
                }
                if (page == 1) {
                    giftAdapter0.setNewData(response.getC().getLists());
                } else {
                    giftAdapter0.addData(response.getC().getLists());
                }
                // Raised only after success, so after a failure the next load-more retries the
                // same page number.
                page++;
                // Example: now_page 3 of total_page 3 ends loading for good; now_page 2 of 3
                // re-arms load-more.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    giftAdapter0.loadMoreEnd();
                } else {
                    giftAdapter0.loadMoreComplete();
                }
            }
        });
    }

    private void getData1() {
        NetWork.getInstance().getMygiftUrl(page,new OkHttpClientManager.ResultCallback<MyGift>() {
            @Override
            public void onError(Request request, Exception e) {
                giftAdapter1.loadMoreFail();
            }

            @Override
            public void onResponse(MyGift response) {
                // Joins game name and gift name with no separator, e.g. game "A" and gift "B" show
                // "AB".
                for (MyGift.CBean.ListsBean listsBean : response.getC().getLists()) {
                   listsBean.setName(listsBean.getGamename()+listsBean.getName());
                }
                if(page==1) {
                    giftAdapter1.setNewData(response.getC().getLists());
                }else{
                    giftAdapter1.addData(response.getC().getLists());
                }
                page++;
                if(response.getC().getNow_page()>=response.getC().getTotal_page()){
                    giftAdapter1.loadMoreEnd();
                }else{
                    giftAdapter1.loadMoreComplete();
                }
            }
        });
    }
    //复制
    public void pasteGift(String code) {
        // Uses the attached activity both for the clipboard service and as the toast's context.
        ClipboardManager clipboard = (ClipboardManager) getAttachActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", code));
        Toast.makeText(getAttachActivity(),"复制成功，请尽快使用", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void initData() {

    }
}
