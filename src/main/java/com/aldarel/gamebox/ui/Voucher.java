/*
 * Lists the user's vouchers under a set of tabs; the selected tab position is sent to the server,
 * and further pages load on scroll. Switching tabs clears the list and restarts at page 1.
 * tabGeneration counts switches so that a response to a request made under an earlier tab is
 * dropped instead of being mixed into the new list. Paging follows the usual scheme: load-more
 * raises pagecode, getdata appends, and reaching the last page sets isOver.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.VoucherBalanceResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

//我的代金券
public class Voucher extends AppCompatActivity {
    private RecyclerView list;
    private ImageView back;//返回
    private TabLayout tabLayout;
    private ListAdapter adapter;
    private final int addType=0;
    private int pagecode=1;
    private boolean isOver=false;
    /**
     * Raised on every tab change; getdata captures it when it sends a request, and its callbacks
     * return early when the value no longer matches.
     */
    private int tabGeneration=0;
    private final List<VoucherBalanceResult.CBean.ListsBean> datas=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher);


        ImmersionBar.with(this)
                .statusBarColor(R.color.button_white)     //状态栏颜色，不写默认透明色
                .statusBarDarkFont(true, 0f) //状态栏字体是深色，不写默认为亮色
                .init();

        list = (RecyclerView) findViewById(R.id.list);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        // The start tab comes from the "position" extra (default 0) and must be a valid tab index,
        // since getTabAt returns null otherwise. It is selected before the listener is added, so
        // it triggers no load; the getdata call at the end of onCreate loads it.
        tabLayout.getTabAt(getIntent().getIntExtra("position",0)).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The generation is raised first, so any request still in flight is already stale
                // before the list is reset and the new request goes out.
                tabGeneration++;
                pagecode=1;
                isOver=false;
                datas.clear();
                adapter.notifyDataSetChanged();
                getdata();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        list.setLayoutManager(new LinearLayoutManager(Voucher.this, LinearLayoutManager.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if(isOver){
                    adapter.loadMoreEnd();
                }else{
                    pagecode++;
                    getdata();
                }
            }
        },list);

        back = findViewById(R.id.back);

        back.setOnClickListener(view -> finish());

        getdata();

    }

    private void getdata() {

        final int gen = tabGeneration;
        // pagecode is sent as a string, together with the tab position read at the moment of the
        // call.
        NetWork.getInstance().getvoucherbalance(pagecode + "",tabLayout.getSelectedTabPosition(), new OkHttpClientManager.ResultCallback<VoucherBalanceResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e("加载出错："+e.getLocalizedMessage());
                // A stale failure is logged but otherwise ignored, so it cannot step back the page
                // counter of the newly selected tab.
                if(gen!=tabGeneration){
                    return;
                }
                if(pagecode>1){
                    pagecode--;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(VoucherBalanceResult response) {
                if(gen!=tabGeneration){
                    return;
                }
                // "1".equals also covers a null result code without a separate check.
                if(response!=null&&"1".equals(response.getA())){
                    if(response.getC()!=null){
                        if(response.getC().getLists().size()>0){
                            datas.addAll(response.getC().getLists());
                        }
                        adapter.loadMoreComplete();

                        // Uses >= so paging also stops if the server reports a current page past
                        // the total; page 2 of 2 and page 3 of 2 both end it.
                        if(response.getC().getNow_page()>=response.getC().getTotal_page()){
                            isOver=true;
                            adapter.loadMoreEnd();
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    class ListAdapter extends BaseQuickAdapter<VoucherBalanceResult.CBean.ListsBean, BaseViewHolder> {
        public ListAdapter(List<VoucherBalanceResult.CBean.ListsBean> data) {
            super(R.layout.voucher_layout, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, VoucherBalanceResult.CBean.ListsBean item) {
            helper.setText(R.id.tv_game_name,item.getGamename());
            // The amount is shown with String.valueOf, with no currency text added.
            helper.setText(R.id.tv_money,String.valueOf(item.getMoney()));
        }
    }
}
