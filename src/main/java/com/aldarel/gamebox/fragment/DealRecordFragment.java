/*
 * Shows a paged list of trade records for the list type given by the "model" argument, loading
 * pages from the network and merging them into one backing list. onCreateView resets the paging
 * counters and requests page 1. Swipe-to-refresh clears the list and starts again from page 1, and
 * the adapter's load-more callback asks for the next page until page_next passes page_total. Each
 * response posts a delayed message to the handler, which sets the adapter's load-more footer to
 * finished, failed or at the end. Row taps open the detail page, and row buttons take a listing
 * off sale, open the edit page or show a help dialog.
 */
package com.aldarel.gamebox.fragment;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.DealRecordAdapter;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.DealRecordBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.DealDetailActivity;
import com.aldarel.gamebox.ui.DealSellActivity;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 交易 - 记录
 */

public class DealRecordFragment extends Fragment {
    /**
     * Value of the "model" argument, sent as a string with every record request.
     */
    private int mModel;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout dealLayout;//有数据展示的界面
    private ConstraintLayout emptyLayout;//空白页
    private RecyclerView recyclerView;
    private DealRecordAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared, appended to and edited in place before
     * the adapter is notified, so it must stay the same list object.
     */
    private List<DealRecordBean.CBean.ListsBean> allRecordData;//交易记录
    /**
     * page_next is the page to request next and page_total the page count the server last
     * reported. page_next only advances when a page is accepted; for example, after page 1 arrives
     * with a total of 3, they become 2 and 3.
     */
    private int page_next=1,page_total=1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_deal_record,container,false);
        // The fragment must be created with an arguments bundle, and a missing "model" key reads
        // as 0.
        mModel=getArguments().getInt("model");
        allRecordData=new ArrayList<>();
        // Resetting here when the view is rebuilt lets the first reply, with now_page 1, match
        // page_next.
        page_next=1; page_total=1;
        initViews(view);
        getDealRecord();
        return view;
    }

    private void initViews(View view) {
        dealLayout=view.findViewById(R.id.deal_root);
        emptyLayout=view.findViewById(R.id.empty_root);
        swipeRefreshLayout=view.findViewById(R.id.deal_record_root);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing and notifying before the request empties the screen at once. Resetting
                // page_next to 1 lets the reply for page 1 pass the now_page check in
                // getDealRecord.
                allRecordData.clear();
                adapter.notifyDataSetChanged();
                page_next=1; page_total=1;
                getDealRecord();
            }
        });
        adapter =new DealRecordAdapter(R.layout.item_deal_record,allRecordData);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //将状态值映射为详情页的状态序号
                Map<String,Integer> tempMap=new HashMap<>();
                tempMap.put("-2", DealDetailActivity.DD_MINE_OFFSHELF);//已下架
                tempMap.put("-1", DealDetailActivity.DD_MINE_EXAMINE_FAIL);
                tempMap.put("0", DealDetailActivity.DD_MINE_EXAMINE);
                tempMap.put("1", DealDetailActivity.DD_MINE_SELLING);
                tempMap.put("2", DealDetailActivity.DD_MINE_SELLOUT);
                tempMap.put("3", DealDetailActivity.DD_MINE_BUY);
                // The status string from the server picks the detail screen's state; the map holds
                // the keys "-2" through "3".
                int status=tempMap.get(allRecordData.get(position).getStatus());
                DealDetailActivity.startSelf(getActivity(),allRecordData.get(position).getId(),status);

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Row buttons are told apart by view id, and only these three ids react.
                switch (view.getId()){
                    case R.id.text_offshelf:
                        offShelfListenerImpl(allRecordData.get(position).getId());
                        break;
                    case R.id.text_modify:
                        DealSellActivity.startSelfModify(getActivity(),allRecordData.get(position).getId());
                        break;
                    case R.id.text_howtouse:
                        DialogDealHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        break;
                }
            }
        });
        recyclerView=view.findViewById(R.id.recycler_record);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The 5 is in raw pixels, because both the offset and the drawing use the value as it is.
        recyclerView.addItemDecoration(new SpacesItemDecoration(5));
        recyclerView.setAdapter(adapter);
        // Example: with page_next 4 and page_total 3, no request is made and the end message fires
        // after a second. Passing recyclerView ties the load-more trigger to this list.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                if (page_next<=page_total){
                    getDealRecord();
                }else {
                    handler.sendEmptyMessageDelayed(101,1000);
                }
            }
        },recyclerView);
    }
    /**
     * Messages only drive the adapter's load-more footer: 101 means no more pages, 102 means a
     * page loaded and 103 means the request failed.
     */
    private final Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    adapter.loadMoreEnd();
                    break;
                case 102:
                    adapter.loadMoreComplete();
                    break;
                case 103:
                    adapter.loadMoreFail();
                    break;
            }
        }
    };

    private void getDealRecord() {
        NetWork.getInstance().requestDealRecord(MyApplication.id, String.valueOf(mModel), String.valueOf(page_next), new OkHttpClientManager.ResultCallback<DealRecordBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the footer shows the failed state after 100 ms and the refresh
                // spinner stops. The page counters are left alone, so the next load-more asks for
                // the same page again.
                handler.sendEmptyMessageDelayed(103,100);
                swipeRefreshLayout.setRefreshing(false);
                LogUtils.e(e.getMessage());
            }
            @Override
            public void onResponse(DealRecordBean response) {
                handler.sendEmptyMessageDelayed(102,100);
                swipeRefreshLayout.setRefreshing(false);
                // Field a is parsed as an int. A value of 1 or more counts as success, and
                // anything else is only logged.
                if (Integer.parseInt(response.getA())>0){
                    // A total_page of 0 means there are no records. The method returns before the
                    // paging step, so the counters don't move and both layouts keep the visibility
                    // they already had.
                    if (response.getC().getTotal_page()>0){
                        emptyLayout.setVisibility(View.GONE);
                        dealLayout.setVisibility(View.VISIBLE);
                    }else {
                        return;
                    }
                    int nextPage=response.getC().getNow_page();
                    // A reply whose now_page differs from the requested page_next is dropped, for
                    // example a late page 1 reply that arrives after page_next has moved to 2.
                    if (page_next==nextPage){
                        // A record is added only if no record with the same id is already in the
                        // list, so pages that overlap don't produce duplicate rows.
                        for (int i=0;i<response.getC().getLists().size();i++){
                            boolean isHasOne=false;
                            for (int j=0;j<allRecordData.size();j++){
                                if (response.getC().getLists().get(i).getId().equals(allRecordData.get(j).getId())){
                                    isHasOne=true;
                                    break;
                                }
                            }
                            if (!isHasOne){
                                allRecordData.add(response.getC().getLists().get(i));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        page_next++;
                        // page_total is refreshed from every accepted reply, so load-more stops at
                        // the latest count the server reports.
                        page_total=response.getC().getTotal_page();
                    }
                }else {
                    LogUtils.e("获取交易记录返回数据失败");
                }
            }
        });
    }

    /**
     * Asks the server to take the record with this id off sale. A reply code a of 0 or more counts
     * as success.
     */
    private void offShelfListenerImpl(final String id) {
        NetWork.getInstance().requestDealsealOff(id, MyApplication.id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Callbacks can arrive after the fragment has left its activity. With no activity,
                // nothing is shown.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(),"提交下架失败",Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(ABCResult response) {
                if (getActivity() == null) return;
                if (Integer.parseInt(response.getA())>=0){
                    //下架成功
                    for (int i=0;i<allRecordData.size();i++){
                        // Every row with this id gets status "-2", which the item click maps to
                        // the off-shelf detail state. Each matching row is redrawn on its own.
                        if (allRecordData.get(i).getId().equals(id)){
                            allRecordData.get(i).setStatus_str("已下架");
                            allRecordData.get(i).setStatus("-2");
                            adapter.notifyItemChanged(i);
                        }
                    }
                    Toast.makeText(getActivity(),"下架成功",Toast.LENGTH_SHORT).show();
                }else {
                    //下架失败
                    Toast.makeText(getActivity(),response.getB(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Adds dividerHeight pixels below each row and paints that gap in the line colour.
     */
    private class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int dividerHeight;//分割线高度
        private final Paint dividerPaint;//分割线画笔

        public SpacesItemDecoration(int dividerheight) {
            this.dividerHeight=dividerheight;
            dividerPaint=new Paint();
            // getResources needs the fragment to be attached. The decoration is built in initViews
            // during onCreateView, when the fragment is attached.
            dividerPaint.setColor(getResources().getColor(R.color.common_line_gray_l));
        }
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom=dividerHeight;
        }
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The loop stops one short of the child count, so no line is drawn under the last
            // visible row, although its bottom offset is still reserved.
            int childcount=parent.getChildCount();
            int left=parent.getPaddingLeft();
            int right=parent.getWidth()-parent.getPaddingRight();
            //只绘制Item之间的距离
            for (int i=0;i<childcount-1;i++){
                View view=parent.getChildAt(i);
                int top=view.getBottom();
                int bottom=view.getBottom()+dividerHeight;
                c.drawRect(left,top,right,bottom,dividerPaint);
            }
        }
    }
}
