/*
 * Shows the buyers taking part in the current round. On view creation it builds a vertical
 * RecyclerView whose adapter wraps the shared datas list, then requests the round's details using
 * the id from the host activity's intent. When a successful, non-empty reply arrives, its entries
 * are appended to that same list and the adapter is told to redraw.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CoinDetailsNowResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 参加购买的人
 */

public class CoinTreasureNowFragment extends Fragment {

    private View view;
    /**
     * Backing list handed by reference to the adapter, so filling it here is what the adapter
     * displays; final keeps that shared reference fixed.
     */
    private final List<CoinDetailsNowResult.CBean.ListsBean> datas = new ArrayList<>();
    private RecyclerView list;
    private CoinTreasureNowFragment.ListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coin_treasure_now, container, false);
        // Must run before getdatas, because the response callback calls notifyDataSetChanged on
        // the adapter created here.
        initview();
        getdatas();
        return view;
    }

    private void initview() {
        list = (RecyclerView)view.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        listAdapter = new CoinTreasureNowFragment.ListAdapter(datas);
        list.setAdapter(listAdapter);
    }


    public void getdatas() {
        // Emptying the list first makes a repeated call replace the rows instead of appending a
        // second copy.
        datas.clear();
        // The id extra becomes a string by concatenation; if the intent has no id the request is
        // sent with "-1".
        NetWork.getInstance().getCoinDetailsNow("" + getActivity().getIntent().getIntExtra("id", -1), new OkHttpClientManager.ResultCallback<CoinDetailsNowResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(CoinDetailsNowResult response) {
                // The null check runs first so the later getters are never called on a null reply;
                // only status "1" with at least one entry changes the list.
                if (response != null && response.getA().equals("1") && response.getC().getLists().size() > 0) {
                    datas.addAll(response.getC().getLists());
                    listAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    class ListAdapter extends BaseQuickAdapter<CoinDetailsNowResult.CBean.ListsBean, BaseViewHolder> {

        public ListAdapter(List<CoinDetailsNowResult.CBean.ListsBean> data) {
            super(R.layout.coin_participate_user_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoinDetailsNowResult.CBean.ListsBean item) {
            ImageView imageView = helper.getView(R.id.user_icon);
            // A null avatar leaves the image view untouched; a failed load shows user_logo, and
            // circleCrop makes the image round.
            if (item.getAvatar() != null) {
                RequestOptions options = new RequestOptions();
                options.circleCrop();
                Glide.with(getActivity()).load(item.getAvatar()).apply(options).error(R.mipmap.user_logo).into(imageView);
            }
            helper.setText(R.id.user_name, item.getNickname());
            helper.setText(R.id.time, item.getDay());
            // Shows the purchased count inside fixed text, e.g. num 3 gives 购买3个夺宝码.
            helper.setText(R.id.coin_number, "购买" + item.getNum() + "个夺宝码");
        }
    }

}
