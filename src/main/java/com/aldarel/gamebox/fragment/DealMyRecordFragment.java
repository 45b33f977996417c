/*
 * Shows the signed-in user's trade records in a paged list with pull-to-refresh and two tabs. The
 * first tab uses a popup menu to pick a status filter, and the second tab always requests a fixed
 * filter. Every reset (refresh, tab switch or filter choice) clears ListDatas, sets pagecode to 1
 * and isOver to false, then calls getdata. getdata sends MyApplication.id, select and pagecode and
 * appends the returned page to ListDatas, which is the same list the adapter renders. Tapping a
 * row opens the detail screen with a type chosen from its status, and each row's buttons open
 * editing, show a help dialog or request taking the item off sale.
 */
package com.aldarel.gamebox.fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.DealRecordBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.DealDetailActivity;
import com.aldarel.gamebox.ui.DealSellActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.BasePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Handles clicks on the two tab headers itself (re_1 and re_2), while list, popup and network
 * events are handled by anonymous listeners that all share the paging fields below.
 */
public class DealMyRecordFragment extends Fragment implements View.OnClickListener{

    private View cointainerView;
    /**
     * True while the first tab is active; tapping re_1 in that state opens the filter popup
     * instead of reloading.
     */
    private boolean isSelectALL = true;

    private RelativeLayout re_1;
    private RelativeLayout re_2;
    private TextView select_1;
    private TextView select_2;
    private SwipeRefreshLayout refresh_layout;
    private RecyclerView list;


    /**
     * Passed to the adapter as its data, so clearing or appending here changes what the list
     * shows, and positions from adapter callbacks index straight into it.
     */
    private final List<DealRecordBean.CBean.ListsBean> ListDatas = new ArrayList<>();
    private ListAdapter adapter;
    /**
     * Filter code sent with every request: "0" for all, set from select_1's label by ReferData, or
     * set to "1" when the second tab is chosen.
     */
    private String select = "0";
    /**
     * One-based page number of the request most recently sent; isOver turns true once a response
     * reports now_page >= total_page.
     */
    private int pagecode = 1;
    private boolean isOver = false;
    /**
     * Bumped each time page 1 is requested, so callbacks from requests made before a reset are
     * ignored.
     */
    private int requestSeq = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cointainerView = inflater.inflate(R.layout.fragment_deal_my_record, container, false);
        initview();
        // First load uses the field defaults, so it fetches page 1 with select "0".
        getdata();

        return cointainerView;
    }


    private void initview() {
        re_1 = (RelativeLayout) cointainerView.findViewById(R.id.re_1);
        re_1.setOnClickListener(this);
        re_2 = (RelativeLayout) cointainerView.findViewById(R.id.re_2);
        re_2.setOnClickListener(this);
        select_1 = (TextView) cointainerView.findViewById(R.id.select_1);
        select_2 = (TextView) cointainerView.findViewById(R.id.select_2);
        refresh_layout = (SwipeRefreshLayout) cointainerView.findViewById(R.id.refresh_layout);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh keeps the current select and only restarts paging from page 1, which
                // also bumps requestSeq inside getdata.
                ListDatas.clear();
                adapter.setNewData(ListDatas);
                pagecode = 1;
                isOver = false;
                getdata();
            }
        });
        list = (RecyclerView) cointainerView.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ListAdapter(ListDatas);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item status -> detail page type
                Map<String,Integer> map =new HashMap<>();
                map.put("-2", DealDetailActivity.DD_MINE_OFFSHELF);
                map.put("-1", DealDetailActivity.DD_MINE_EXAMINE_FAIL);
                map.put("0", DealDetailActivity.DD_MINE_EXAMINE);
                map.put("1", DealDetailActivity.DD_MINE_SELLING);
                map.put("2", DealDetailActivity.DD_MINE_SELLOUT);
                map.put("3", DealDetailActivity.DD_MINE_BUY);
                // Maps the row's status string to a detail-page type, for example status "1" opens
                // the page as DD_MINE_SELLING and "-2" as DD_MINE_OFFSHELF.
                int type = map.get(ListDatas.get(position).getStatus());
                DealDetailActivity.startSelf(getActivity(), ListDatas.get(position).getId(),type);

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // While a request is in flight, pagecode is already advanced. If it fails, onError
                // rolls it back, so the next load-more retries that page.
                if (isOver) {
                    // Once the last page has arrived, this shows the end-of-list footer instead of
                    // sending another request.
                    adapter.loadMoreEnd();
                } else {
                    pagecode++;
                    getdata();
                }
            }
        }, list);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.text_modify: {
                        // The position indexes ListDatas directly because it is the adapter's data
                        // list.
                        DealSellActivity.startSelfModify(getActivity(), ListDatas.get(position).getId());
                        break;
                    }
                    case R.id.text_how_to_use: {
                        DialogDealHowtouse.showDialog(getActivity().getSupportFragmentManager());
                        break;
                    }
                    case R.id.text_offshelf: {
                        offShelfListenerImpl(ListDatas.get(position).getId());
                        break;
                    }
                }
            }
        });
    }

    private void offShelfListenerImpl(final String id) {

        // Sends the record id together with the signed-in user's id; the list is only changed if
        // the reply reports success.
        NetWork.getInstance().requestDealsealOff(id, MyApplication.id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // The fragment may be detached by the time the reply arrives; with no activity
                // there is nothing to show a toast in.
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "提交下架失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult response) {
                if (getActivity() == null) return;
                // Field a is parsed as an integer and any value of zero or more counts as success;
                // otherwise field b is shown as the message.
                if (Integer.parseInt(response.getA()) >= 0) {
                    // Rows are matched by id rather than by the tapped position, so the right row
                    // is updated even if ListDatas was reloaded while the request was pending.
                    // Setting status to "-2" makes convert label the row as off sale and hide its
                    // off-shelf button.
                    for (int i = 0; i < ListDatas.size(); i++) {
                        if (ListDatas.get(i).getId().equals(id)) {
                            ListDatas.get(i).setStatus_str("已下架");
                            ListDatas.get(i).setStatus("-2");
                            adapter.notifyItemChanged(i);
                        }
                    }

                    Toast.makeText(getActivity(), "下架成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), response.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_1: {
                // Opens the popup and flips the arrow to rank_top2; the popup's dismiss listener
                // puts rank_down2 back.
                if (isSelectALL) {
                    showPopMenu();
                    Drawable drawableright = getResources().getDrawable(R.mipmap.rank_top2);
                    drawableright.setBounds(0, 0, drawableright.getMinimumWidth(), drawableright.getMinimumHeight());
                    select_1.setCompoundDrawables(null, null, drawableright, null);//参数：左上右下
                } else {
                    // Coming back from the second tab reuses whatever label select_1 still shows,
                    // so ReferData restores the filter chosen earlier.
                    isSelectALL = true;
                    // The active tab gets a green fill with white text and the other tab gets a
                    // white fill with green text; the second tab's branch swaps these colours.
                    re_1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff43a979")));
                    re_2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                    select_1.setTextColor(Color.parseColor("#ffffff"));
                    select_2.setTextColor(Color.parseColor("#ff43a979"));
                    ReferData();
                }

                break;
            }
            case R.id.re_2: {
                // The second tab ignores the popup label and always requests code "1"; select_1's
                // text is left as it is, so switching back can restore it.
                isSelectALL = false;
                re_2.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ff43a979")));
                re_1.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#ffffff")));
                select_1.setTextColor(Color.parseColor("#ff43a979"));
                select_2.setTextColor(Color.parseColor("#ffffff"));
                select = "1";
                ListDatas.clear();
                adapter.setNewData(ListDatas);
                isOver = false;
                pagecode = 1;
                getdata();
                break;
            }
        }
    }

    private void showPopMenu() {
        // Each menu item only sets select_1's label and calls ReferData, which turns the label
        // into the filter code, so the label is what holds the chosen filter.
        new BasePopupWindow.Builder<BasePopupWindow.Builder>(getActivity())
                .setContentView(R.layout.deal_my_record_pop_select)
                .setOnClickListener(R.id.type_all, new BasePopupWindow.OnClickListener() {
                    @Override
                    public void onClick(BasePopupWindow whichPopup, View v) {
                        whichPopup.dismiss();
                        select_1.setText("全部");
                        ReferData();
                    }
                })
                .setOnClickListener(R.id.type_loding, new BasePopupWindow.OnClickListener() {
                    @Override
                    public void onClick(BasePopupWindow whichPopup, View v) {
                        whichPopup.dismiss();
                        select_1.setText("待审核");
                        ReferData();
                    }
                })
                .setOnClickListener(R.id.type_buy, new BasePopupWindow.OnClickListener() {
                    @Override
                    public void onClick(BasePopupWindow whichPopup, View v) {
                        whichPopup.dismiss();
                        select_1.setText("出售中");
                        ReferData();
                    }
                })
                .setOnClickListener(R.id.type_sale_end, new BasePopupWindow.OnClickListener() {
                    @Override
                    public void onClick(BasePopupWindow whichPopup, View v) {
                        whichPopup.dismiss();
                        select_1.setText("已出售");
                        ReferData();
                    }
                })
                .setOnClickListener(R.id.type_reject, new BasePopupWindow.OnClickListener() {
                    @Override
                    public void onClick(BasePopupWindow whichPopup, View v) {
                        whichPopup.dismiss();
                        select_1.setText("被驳回");
                        ReferData();
                    }
                })
                .setOnClickListener(R.id.type_down, new BasePopupWindow.OnClickListener() {
                    @Override
                    public void onClick(BasePopupWindow whichPopup, View v) {
                        whichPopup.dismiss();
                        select_1.setText("已下架");
                        ReferData();
                    }
                }).addOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss(BasePopupWindow whichPopup) {
                        Drawable drawableright = getResources().getDrawable(R.mipmap.rank_down2);
                        drawableright.setBounds(0, 0, drawableright.getMinimumWidth(), drawableright.getMinimumHeight());
                        select_1.setCompoundDrawables(null, null, drawableright, null);//参数：左上右下
                    }
                })
                .showAsDropDown(re_1);

    }

    private void ReferData() {
        // Maps the visible label to the filter code, for example "已出售" gives "3"; a label with no
        // case leaves select unchanged.
        String type = select_1.getText().toString();
        switch (type) {
            case "全部":
                select = "0";
                break;
            case "出售中":
                select = "2";
                break;
            case "被驳回":
                select = "6";
                break;
            case "待审核":
                select = "5";
                break;
            case "已出售":
                select = "3";
                break;
            case "已下架":
                select = "4";
                break;
        }
        // The same reset sequence as refresh, so the page-1 request bumps requestSeq and any older
        // replies are dropped.
        ListDatas.clear();
        adapter.setNewData(ListDatas);
        isOver = false;
        pagecode = 1;
        getdata();
    }

    private void getdata() {
        // Requests are not cancelled, but each is tagged. A response from before a reset is
        // ignored instead of being appended to ListDatas.
        if (pagecode == 1) requestSeq++;
        final int seq = requestSeq;
        NetWork.getInstance().requestDealRecord(MyApplication.id, select, pagecode + "", new OkHttpClientManager.ResultCallback<DealRecordBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // The reply belongs to a request sent before the latest reset, so it must not
                // touch the spinner or pagecode.
                if (seq != requestSeq) return;
                refresh_layout.setRefreshing(false);
                // A failed first page only stops the spinner and leaves the list empty. A failed
                // later page undoes the increment from load-more and shows the retry footer.
                if (pagecode > 1) {
                    pagecode--;
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(DealRecordBean response) {
                if (seq != requestSeq) return;
                refresh_layout.setRefreshing(false);
                // Only a reply whose a equals "1" and that has a c block is used. An empty page
                // appends nothing, leaves isOver unchanged and calls no load-more method.
                if (response != null && response.getA().equals("1") && response.getC() != null) {
                    if (response.getC().getLists() != null && response.getC().getLists().size() > 0) {
                        ListDatas.addAll(response.getC().getLists());
                        // For example, now_page 3 with total_page 3 marks the list as finished, so
                        // the next load-more shows the end footer without a request.
                        if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                            isOver = true;
                            adapter.loadMoreEnd();
                        }

                        adapter.loadMoreComplete();
                        // A full refresh is used because addAll changed the adapter's backing list
                        // directly.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * An inner class so that convert can call the fragment's getActivity for Glide.
     */
    class ListAdapter extends BaseQuickAdapter<DealRecordBean.CBean.ListsBean, BaseViewHolder> {
        public ListAdapter(List<DealRecordBean.CBean.ListsBean> data) {
            super(R.layout.item_trade_record, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DealRecordBean.CBean.ListsBean item) {
            helper.setText(R.id.tv_title, item.getTitle());

            ImageView goods = helper.getView(R.id.iv_goods);
            ImageView game = helper.getView(R.id.iv_game);

            // The goods image has no error placeholder, while the game icon falls back to no_png
            // when loading fails.
            Glide.with(getActivity()).load(item.getPic()).into(goods);
            Glide.with(getActivity()).load(item.getPic1()).error(R.mipmap.no_png).into(game);

            helper.setText(R.id.tv_price, item.getPrices());
            helper.setText(R.id.tv_time, item.getTime());
            helper.setText(R.id.tv_game, Util.formatGameName2(item.getGamename()));

            // The suffix text and its visibility both come from getGameSuffix, with visibility
            // depending on whether the suffix is non-empty.
            helper.setText(R.id.tv_suffix, Util.getGameSuffix(item.getGamename())).setGone(R.id.tv_suffix, Util.getGameSuffix(item.getGamename()).length() > 0);

            // Registers the three buttons so that their taps reach the fragment's onItemChildClick
            // with this row's position.
            helper.addOnClickListener(R.id.text_modify)
                    .addOnClickListener(R.id.text_offshelf)
                    .addOnClickListener(R.id.text_how_to_use);
            // A status that matches no case leaves the status label empty.
            String statusStr = "";
            switch (item.getStatus()) {
                case "-2":
                    statusStr = "已下架";
                    break;
                case "-1":
                    statusStr = "被驳回";
                    break;
                case "0":
                    statusStr = "审核中";
                    break;
                case "1":
                    statusStr = "出售中";
                    break;
                case "2":
                    statusStr = "已出售";
                    break;
                case "3":
                    statusStr = "已购买";
                    break;
            }
            // The off-shelf button is hidden for sold ("2"), bought ("3") and already off sale
            // ("-2"). The modify button is hidden only for "2" and "3".
            helper.setVisible(R.id.text_offshelf, !(item.getStatus().equals("2") || item.getStatus().equals("3") || item.getStatus().equals("-2")));
            helper.setVisible(R.id.text_modify, !(item.getStatus().equals("2") || item.getStatus().equals("3")));

            helper.setText(R.id.tv_status, statusStr);
        }
    }


}
