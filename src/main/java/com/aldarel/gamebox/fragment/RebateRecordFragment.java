/*
 * Shows the user's rebate application records, loading them once when the view is built. getData
 * clears mBeans, appends the response's c records unless its a value is "-1", and refreshes the
 * adapter that shares the list. A tapped record opens the rebate detail screen only when its state
 * is "-1".
 */
package com.aldarel.gamebox.fragment;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.ApplyRecordBrvah;
import com.aldarel.gamebox.domain.RebateRecord;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.RebateInfoActivity;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class RebateRecordFragment extends WishesBaseFragment{

    private  RecyclerView recyclerView;
    private final List<RebateRecord.CBean> mBeans = new ArrayList<>();
    private ApplyRecordBrvah brvah;
    @Override
    protected void dealView(View view) {
        recyclerView = findViewById(R.id.recycler_rebate_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        brvah = new ApplyRecordBrvah(R.layout.item_rebate_record, mBeans);
        // The adapter shows this layout whenever mBeans has no rows.
        brvah.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.view_empty, null));
        recyclerView.setAdapter(brvah);
        // Loads when the view is built, using the current username; rows from an earlier view
        // are cleared first.
        getData(true, MyApplication.username);
        brvah.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on a record in any other state is ignored; the detail screen receives the
                // record's time, gid, addition, money, game name and ext_pt.
                if (mBeans.get(position).getState().equals("-1")) {
                    RebateInfoActivity.startSelf(mContext, MyApplication.username,
                            mBeans.get(position).getTime(),mBeans.get(position).getGid(),
                            mBeans.get(position).getAddition(),mBeans.get(position).getMoney(),
                            mBeans.get(position).getGamename(), mBeans.get(position).getExt_pt());
                }
            }
        });

    }

    private void getData(final boolean needClear,String username) {
        // Request failures change nothing, so the list keeps its previous rows.
        NetWork.getInstance().requestRebateRecord(new OkHttpClientManager.ResultCallback<RebateRecord>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(RebateRecord response) {
                // A null response leaves the current rows untouched.
                if (response == null) {
                    return;
                }
                // Clearing comes before the a check, so a response whose a is "-1" leaves the list
                // empty and the empty layout shows.
                if (needClear) {
                    mBeans.clear();
                }
                // An "a" value of "-1" adds nothing, and any other value appends the records from c.
                if (!response.getA().equals("-1")) {
                    mBeans.addAll(response.getC());
                }
                brvah.notifyDataSetChanged();
            }
        },username);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_rebate_record;
    }
}
