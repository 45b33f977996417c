/*
 * Lists mall goods of one category, passed in the "type" extra, with pull-to-refresh and
 * load-more, and refreshes the user's gold balance on every resume. getData requests a page,
 * appends the goods to the list the adapter shares, and tells BaseQuickAdapter whether more pages
 * follow. currentPage holds the next page to ask for and is post-incremented at each call. Tapping
 * a good opens its detail screen, and the record button opens the exchange records, or the login
 * screen if the user is not logged in.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CheckPtbResult;
import com.aldarel.gamebox.domain.MallExchangeResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ExchangeActivity extends BaseActivity {
    private TextView exchage_tv_score;
    private RecyclerView mall_exchage_rv;
    /**
     * Next page to request; getData(currentPage++) sends the current value and moves past it, and
     * onError puts the failed page back.
     */
    private int currentPage=1;
    private List<MallExchangeResult.CBean.ListsBean> lists;
    private LinearLayoutManager mLayoutManager;
    private MallListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * The category from the intent; "2" selects the physical-goods title, and the value is also
     * sent with each list request. The extra must be present, since equals is called on it.
     */
    private String type;
    private Button exchage_btn_record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchage);
        context =this;
        type = getIntent().getStringExtra("type");
        if (type.equals("2")){
            initTitle(R.id.navigation_title,R.id.tv_back,"实物兑换");

        }else {
            initTitle(R.id.navigation_title,R.id.tv_back,"商品兑换");
        }
        exchage_tv_score = (TextView) findViewById(R.id.exchage_tv_score);

        type=getIntent().getStringExtra("type");
        lists = new ArrayList<>();
        mall_exchage_rv = (RecyclerView) findViewById(R.id.mall_exchage_rv);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mall_exchage_rv.setLayoutManager(mLayoutManager);
        adapter = new MallListAdapter(lists);
        mall_exchage_rv.setAdapter(adapter);
        // Requests page 1 and leaves currentPage at 2.
        getData(currentPage++);


        exchage_btn_record = (Button) findViewById(R.id.exchage_btn_record);
        exchage_btn_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MyApplication.isLogined){
                    Util.skip(ExchangeActivity.this, ExchageRecordActivity.class);
                }else {
                    Util.skip(ExchangeActivity.this, LoginActivity.class);
                }
            }
        });

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mall_exchage_srl);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Empties the list and fetches page 1 again, leaving currentPage at 2 for the next
                // load-more.
                currentPage = 1;
                lists.clear();
                adapter.notifyDataSetChanged();
                getData(currentPage++);
            }
        });




        // BaseQuickAdapter calls this when the list nears its end, unless loadMoreEnd has been
        // signalled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(currentPage++);
            }
        }, mall_exchage_rv);




        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,MallDetailActivity.class);
                intent.putExtra("id",lists.get(position).getGid());
                intent.putExtra("name",lists.get(position).getName());

                startActivity(intent);
            }
        });




    }
    /**
     * Binds each good's name, price in gold, remaining quantity and image into exchage_item.
     */
    private class MallListAdapter extends BaseQuickAdapter<MallExchangeResult.CBean.ListsBean, BaseViewHolder> {

        public MallListAdapter(List<MallExchangeResult.CBean.ListsBean> data) {
            super(R.layout.exchage_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MallExchangeResult.CBean.ListsBean item) {
            helper.setText(R.id.exchage_tv_name,item.getName())
                    .setText(R.id.exchage_tv_price,item.getPrice()+"金币")
                    .setText(R.id.exchage_tv_quatity,"还剩"+item.getQuantity()+"件");
            Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.exchage_item_sdv));

        }



    }

    /**
     * Fetches the user's gold off the main thread and shows it on the main thread. If the result,
     * its c or its gold is null, the label and the cache stay as they were. Otherwise the value is
     * also stored in MyApplication.score, which the records screen displays.
     */
    private void getMallScore() {
        new AsyncTask<Void, Void, CheckPtbResult>() {

            @Override
            protected CheckPtbResult doInBackground(Void... voids) {

                return GetDataImpl.getInstance(context).getptbGold(MyApplication.username);
            }

            @Override
            protected void onPostExecute(CheckPtbResult checkPtbResult) {
                super.onPostExecute(checkPtbResult);
                if (checkPtbResult == null||checkPtbResult.getC()==null||checkPtbResult.getC().getGold()==null) {
                    return;
                }else {
                    exchage_tv_score.setText(checkPtbResult.getC().getGold());
                    MyApplication.score = checkPtbResult.getC().getGold();
                }

            }
        }.execute();
    }


    /**
     * The parameter shadows the field, so the callbacks still know which page this request was
     * for.
     */
    private void getData(final int currentPage) {
        NetWork.getInstance().getMallListUrl(type,currentPage, new OkHttpClientManager.ResultCallback<MallExchangeResult>() {

            @Override
            public void onError(Request request, Exception e) {
                swipeRefreshLayout.setRefreshing(false);
                // Sets the next page back to the one that failed, so a retry asks for it again.
                ExchangeActivity.this.currentPage = currentPage;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(MallExchangeResult response) {
                swipeRefreshLayout.setRefreshing(false);
                // A missing body or c is treated as the end of the data.
                if (response==null||response.getC()==null){
                    adapter.loadMoreEnd();
                    return;
                }else {
                    if (response.getA().equals("1")){

                        lists.addAll(response.getC().getLists());
                        adapter.notifyDataSetChanged();

                        // When now_page reaches total_page, for example 2 of 2, load-more stops;
                        // otherwise the adapter may ask for the next page.
                        if (response.getC().getNow_page()>=response.getC().getTotal_page()){
                            adapter.loadMoreEnd();
                        }else {
                            adapter.loadMoreComplete();

                        }
                    }else {
                        // On a code other than "1" the message in b is shown, and the load-more
                        // state is left unchanged.
                        Util.toast(context,response.getB());
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen comes back into view.
        getMallScore();
    }
}
