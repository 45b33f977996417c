/*
 * Shows the mall screen: four shortcut tiles that open the exchange, exchange-record, earning and
 * daily sign-in screens, and a two-column grid of mall items loaded once from the network.
 * onCreateView inflates the layout, wires the tiles and the grid through initView and initRV, then
 * starts the request in getData. The grid adapter and the item click handler both read the same
 * data list, and the response callback refills that list in place, so a clicked position always
 * matches what is drawn.
 */
package com.aldarel.gamebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MallResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.ExchageRecordActivity;
import com.aldarel.gamebox.ui.ExchangeActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.ui.MallDetailActivity;
import com.aldarel.gamebox.ui.QianDaoActivity;
import com.aldarel.gamebox.ui.TaskActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class MallFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Backing list shared by reference with the adapter; it is only cleared and refilled, never
     * reassigned, so the adapter keeps seeing the current items.
     */
    private final List<MallResult.CBean> data=new ArrayList<>();
    private RecyclerView rv;
    private MallMainAdapter adapter;
    //商城 在线兑换， 商城兑换记录  赚钱 每日签到
    private LinearLayout mall_ll_material,mall_ll_virtual,mall_ll_make,mall_ll_daliy;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_mall, container, false);
        // initView must run before getData because both request callbacks call methods on adapter,
        // which initRV creates.
        initView();
        getData();
        return fragment_view;
    }
    private void initView() {
        mall_ll_material=fragment_view.findViewById(R.id.mall_ll_material);
        mall_ll_material.setOnClickListener(this);
        mall_ll_virtual=fragment_view.findViewById(R.id.mall_ll_virtual);
        mall_ll_virtual.setOnClickListener(this);
        mall_ll_make=fragment_view.findViewById(R.id.mall_ll_make);
        mall_ll_make.setOnClickListener(this);
        mall_ll_daliy=fragment_view.findViewById(R.id.mall_ll_daliy);
        mall_ll_daliy.setOnClickListener(this);
        initRV();
    }
    private void initRV() {
        rv=fragment_view.findViewById(R.id.rv);
        // Two items per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new MallMainAdapter(data);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(getContext(), MallDetailActivity.class);
                // The position indexes data directly, which works because the adapter was built on
                // this same list.
                intent.putExtra("id",data.get(position).getGid());
                intent.putExtra("name",data.get(position).getName());
                startActivity(intent);
            }
        });
        // Binds the adapter to rv so that setEmptyView with a layout id has a parent to inflate
        // that layout into.
        adapter.bindToRecyclerView(rv);
        // Shown while data is empty, including when the request fails and nothing is ever added.
        adapter.setEmptyView(R.layout.view_empty);
    }
    private void getData(){
        NetWork.getInstance().getMallUrl(new OkHttpClientManager.ResultCallback<MallResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.toString());
                // Closes any load-more footer, since the mall list is fetched as a single page
                // with nothing further to load.
                adapter.loadMoreEnd();
            }
            @Override
            public void onResponse(final MallResult response) {
                adapter.loadMoreEnd();
                // Items replace whatever the list already holds, so a second call to getData
                // does not show duplicates.
                if(response!=null && response.getC()!=null){
                    data.clear();
                    data.addAll(response.getC());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Each grid cell shows the item image plus its name, price and remaining quantity.
     */
    class MallMainAdapter extends BaseQuickAdapter<MallResult.CBean, BaseViewHolder> {
        public MallMainAdapter(List<MallResult.CBean> data) {
            super(R.layout.activity_mall_gv_item, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, MallResult.CBean item) {
            // The default picture covers both the loading state and a failed load.
            Glide.with(mContext)
                    .load(item.getImage())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.wancms_default_pic)
                            .error(R.mipmap.wancms_default_pic))
                    .into((ImageView) helper.getView(R.id.mall_item_sdv));
            // Price and quantity get the coin and piece unit labels appended; for example, price
            // 500 and quantity 3 show as "500金币" and "3件".
            helper.setText(R.id.mall_item_tv_name, item.getName())
                    .setText(R.id.mall_item_tv_score, item.getPrice() + "金币")
                    .setText(R.id.mall_item_tv_surplus, item.getQuantity()+ "件");
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mall_ll_material:
                //在线兑换
                Intent intent1=new Intent(getContext(), ExchangeActivity.class);
                // The type is passed as the string "1", not an int, for ExchangeActivity to read.
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
            case R.id.mall_ll_virtual:
                //兑换记录
                startActivity(new Intent(getContext(),ExchageRecordActivity.class));
                break;
            case R.id.mall_ll_make:
                //赚钱
                if(MyApplication.isLogined){
                    Util.skip(context,TaskActivity.class);
                }else {
                    Util.skip(context, LoginActivity.class);
                }
                break;
            case R.id.mall_ll_daliy:
                //每日签到
                Util.skip(context, QianDaoActivity.class);
                break;
            default:break;
        }
    }
}
