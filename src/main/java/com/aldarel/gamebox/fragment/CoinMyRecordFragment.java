/*
 * Lists the user's records of one type, fetched page by page from getCoinMyRecord and rendered by
 * the inner listAdapter over the shared datas list. Load-more advances pagecode and appends each
 * page until the server reports the current page equals the total, after which isOver stops
 * further requests. A failed page is rolled back so the next load-more asks for it again. Tapping
 * a row opens CoinTreasureDetailed with that row's qid and id.
 */
package com.aldarel.gamebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CoinMyRecordResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.CoinTreasureDetailed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 我的奖券
 */
public class CoinMyRecordFragment extends BaseFragment {
    /**
     * Record filter passed to getCoinMyRecord; newInstance also stores it in the arguments, so the
     * value is restored if the system recreates the fragment.
     */
    public String type = "0";
    private listAdapter adapter;
    private RecyclerView list;
    private View view;
    /**
     * Set once now_page equals total_page; after that, load-more only ends the footer and sends no
     * request.
     */
    private boolean isOver = false;
    /**
     * Page of the next request, sent as a string; incremented before a load-more request and
     * decremented on failure.
     */
    private int pagecode = 1;
    /**
     * Lives as long as the fragment instance, so onCreateView fetches only when it is empty, and a
     * new adapter is built over rows already kept.
     */
    private final List<CoinMyRecordResult.CBean.ListsBean> datas = new ArrayList<>();

    public static CoinMyRecordFragment newInstance(String type) {
        CoinMyRecordFragment fragment = new CoinMyRecordFragment();
        // The field is set for immediate use, and the same value goes into the arguments that
        // onCreateView reads back.
        fragment.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coin_my_record
                , container, false);
        if (getArguments() != null) {
            // The current field value is the default when the key is absent.
            type = getArguments().getString("type", type);
        }
        initview();
        if (datas.isEmpty()) {
            getdata();
        }
        return view;

    }

    private void initview() {
        list = view.findViewById(R.id.list);
        list.setLayoutManager(
                new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL,false));
        adapter = new listAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOver) {
                    adapter.loadMoreEnd();
                } else {
                    pagecode++;
                    getdata();
                }
            }
        }, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), CoinTreasureDetailed.class);
                // "id" carries the qid and "id2" the row's own id.
                intent.putExtra("id", datas.get(position).getQid());
                intent.putExtra("id2", datas.get(position).getId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    private void getdata() {
        NetWork.getInstance().getCoinMyRecord(type, pagecode + "", new OkHttpClientManager.ResultCallback<CoinMyRecordResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rolling back keeps pagecode at the last loaded page, so a retry requests the
                // failed page again; page 1 is never decremented.
                if (pagecode > 1) {
                    pagecode--;
                }
                adapter.loadMoreFail();
            }
            @Override
            public void onResponse(CoinMyRecordResult response) {
                if (response != null) {
                    // Success is an exact string match with SUCCED; any other code, or a success
                    // with an empty page, shows getB() in a toast and adds nothing.
                    if (response.getA().equals(SUCCED)) {
                        if (response.getC().getLists().size() > 0) {
                            datas.addAll(response.getC().getLists());
                            adapter.notifyDataSetChanged();
                            // Example: now_page 3 with total_page 3 sets isOver; loadMoreComplete
                            // is still called after loadMoreEnd.
                            if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                                isOver = true;
                                adapter.loadMoreEnd();
                            }
                            adapter.loadMoreComplete();
                        } else {
                            Toast.makeText(getActivity(),response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(),response.getB(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    class listAdapter extends BaseQuickAdapter<CoinMyRecordResult.CBean.ListsBean, BaseViewHolder> {
        public listAdapter(List<CoinMyRecordResult.CBean.ListsBean> data) {
            super(R.layout.coin_my_record_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CoinMyRecordResult.CBean.ListsBean item) {

            ImageView bigImage = helper.getView(R.id.image);
            // A failed big image load shows no_png; a null URL leaves the view with whatever a
            // recycled row put there.
            if (item.getIndex_big_pic() != null) {
                Glide.with(getActivity()).
                        load(item.getIndex_big_pic()).error(R.mipmap.no_png).into(bigImage);
            }

            ImageView smallImage = helper.getView(R.id.small_image);
            if (item.getIndex_big_pic() != null) {
                Glide.with(getActivity()).
                        load(item.getIndex_small_pic()).into(smallImage);
            }

            helper.setText(R.id.name, item.getTitle());
            helper.setText(R.id.sequence,"参与期号:"+item.getQishu());
            helper.setText(R.id.over_time,"开奖时间:"+item.getTime());
            helper.setText(R.id.buy_number,"购买数量:"+item.getMy_num());

            TextView giftCode = helper.getView(R.id.gift_code);
            //flag 为1未中奖 2未开奖 3中奖
            if (item.getFlag().equals("1")) {
                helper.setText(R.id.status, "未中奖");
                giftCode.setVisibility(View.GONE);
            }
            if (item.getFlag().equals("2")) {
                helper.setText(R.id.status, "进行中");
                giftCode.setVisibility(View.GONE);
            }
            if (item.getFlag().equals("3")) {
                helper.setText(R.id.status, "中奖");
                // The gift code is hidden, then made visible again with the treasure text, so a
                // winning row ends up showing it while other flags keep it hidden.
                giftCode.setVisibility(View.GONE);
                helper.setText(R.id.gift_code, "礼包码:"+item.getTreasure());
                helper.setVisible(R.id.gift_code,true);
            }
        }
    }

}
