/*
 * Shows the logged-in user's exchange records in a paged list that ends with a footer row. getData
 * requests the page held in currentPage and appends the records to the list that the adapter also
 * reads, so one notifyDataSetChanged redraws it. Pull-to-refresh goes back to page 1, and coming
 * to rest at the footer moves on to the next page. isLoading stops scrolling from starting a
 * second request while one is pending, and requestSeq makes callbacks from superseded requests do
 * nothing. Physical goods with no address link to the address form, and virtual goods have a
 * button that copies their gift code to the clipboard.
 */
package com.aldarel.gamebox.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ExchageRecordResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.AddressActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class ExchageRecordActivity extends BaseActivity {
    /**
     * 1-based page to request next; scrolling to the footer raises it before loading, a failed
     * load lowers it again, and refresh sets it back to 1.
     */
    private int currentPage = 1;
    /**
     * Adapter position of the last visible row, set in onScrolled and compared with getItemCount
     * when scrolling stops.
     */
    private int lastVisibleItem = 0;
    private RecyclerView mall_exchage_rv;
    /**
     * The same list object is handed to the adapter, so getData only has to append and notify.
     */
    private List<ExchageRecordResult.CBean.ListsBean> lists;
    private TextView exchangerecord_tv_score;
    private ExchageAdapter exchageAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * The view types used by the adapter; the footer is always the last position.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    /**
     * Set once the server reports the current page equals the total; from then on scroll loads are
     * skipped until refresh clears it.
     */
    private boolean isDataOver = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True while a page request is in flight; scrolling to the bottom does not start another one.
     */
    private boolean isLoading = false;
    /**
     * Identifies the latest request; responses to earlier requests are ignored.
     */
    private int requestSeq = 0;

    /**
     * The adapter calls back with the row's position: onItemClick from the prompt to fill in an
     * address, onButtonClick from a gift code's copy button.
     */
    private interface OnItemButtonClickListener {
        void onItemClick(View view, int position);

        void onButtonClick(View view, int position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchage_record);
        initTitle(R.id.navigation_title, R.id.tv_back, "兑换记录");

        exchangerecord_tv_score = (TextView) findViewById(R.id.exchangerecord_tv_score);
        // Shows the balance cached in MyApplication.score, which the mall screen updates on each
        // resume.
        exchangerecord_tv_score.setText(MyApplication.score);
        lists = new ArrayList<>();
        mall_exchage_rv = (RecyclerView) findViewById(R.id.mall_exchage_rv);

        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mall_exchage_rv.setLayoutManager(mLayoutManager);
        exchageAdapter = new ExchageAdapter(lists);
        exchageAdapter.setOnItemButtonClickListener(new OnItemButtonClickListener() {
            @Override
            public void onItemClick(View view, final int position) {//去填写收获信息
                Intent intent = new Intent(context,AddressActivity.class);
                // The record's lid tells the address form which exchange the address belongs to.
                intent.putExtra("lid",lists.get(position).getLid());
                startActivity(intent);


            }

            @Override
            public void onButtonClick(View view, int position) {//复制礼包码
                // An empty code shows a toast asking the user to contact support, and nothing is
                // copied.
                if (lists.get(position).getIntegral_number().equals("")){
                    Util.toast(context, "礼包码为空，请联系客服");
                }else {
                    pasteGift(lists.get(position).getIntegral_number());
                }

            }
        });
        mall_exchage_rv.setAdapter(exchageAdapter);
        mall_exchage_rv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // 屏幕处于停止状态
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动

                    // 判断列表中的Item是否完全可见，若lastVisibleItem的值与底部itemView的position相同，
                    // 则表示itemView完全可见
                    if (lastVisibleItem + 1 == exchageAdapter.getItemCount() && !isLoading) {
                        // Reached only when the footer is on screen and no request is pending. For
                        // example, with 10 records getItemCount is 11, so a last visible position
                        // of 10 qualifies. The page is raised even when isDataOver is true.
                        currentPage++;
                        // A bottom load must not leave the pull-to-refresh spinner showing.
                        swipeRefreshLayout.setRefreshing(false);
                        LogUtils.e("onScrollStateChanged刷新");
                        if (isDataOver) {
                            //到最后一行
                        } else {
                            getData();
                        }

                    }
                }
            }

            /**
             * 滚动时回调
             * @param recyclerView
             * @param dx 水平移动距离，向右正值，向左负值
             * @param dy 垂直移动距离，向下正值，向上负值
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 记录最后一个可见Item的位置
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        getData();
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.mall_exchage_srl);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LogUtils.e("swipeRefreshLayout刷新");
                // Clearing isDataOver allows scroll loads again, and page 1 makes getData empty
                // the list before fetching.
                currentPage = 1;
                isDataOver = false;
                getData();
            }
        });
    }

    /**
     * Puts the gift code on the system clipboard and shows a long toast. Above Honeycomb it uses
     * the content ClipboardManager with a plain-text ClipData; otherwise it uses the older
     * android.text.ClipboardManager.
     */
    public void pasteGift(String gift) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("simple text", gift);
            clip.setPrimaryClip(clipData);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        } else {
            // 得到剪贴板管理器
            android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(gift);
            Toast.makeText(context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Loads currentPage and appends its records. Page 1 clears the list first, so a refresh
     * replaces the data instead of adding to it. The list is cleared even if the user is not
     * logged in, but no request is sent then and isLoading stays false.
     */
    private void getData() {
        if (currentPage == 1) {
            lists.clear();
            exchageAdapter.notifyDataSetChanged();
        }
        if (MyApplication.isLogined) {
            isLoading = true;
            // Each call takes a new number, and its callbacks return early unless it is still the
            // latest. A refresh sent while a scroll load is pending therefore makes the older
            // response be ignored.
            final int seq = ++requestSeq;
            NetWork.getInstance().getExchageRecordUrl(MyApplication.id, currentPage, new OkHttpClientManager.ResultCallback<ExchageRecordResult>() {


                @Override
                public void onError(Request request, Exception e) {
                    if (seq != requestSeq) {
                        return;
                    }
                    isLoading = false;
                    // Steps back so the next scroll to the footer asks for the same page again;
                    // page 1 is never lowered below 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    swipeRefreshLayout.setRefreshing(false);
                    Util.toast(ExchageRecordActivity.this, "加载失败，请稍后再试");
                }

                @Override
                public void onResponse(ExchageRecordResult response) {
                    if (seq != requestSeq) {
                        return;
                    }
                    isLoading = false;
                    // A null body returns after clearing isLoading, without changing the list or
                    // the spinner.
                    if (response == null) {
                        return;
                    }

                    // a equal to "1" means success; otherwise b holds a message that is shown as a
                    // toast.
                    if (response.getA().equals("1")) {
                        // The pages are compared as strings: now_page "3" and total_page "3" mark
                        // the end of the data.
                        if (response.getC().getNow_page().equals(response.getC().getTotal_page())) {
                            isDataOver = true;
                        }

                        // Records are appended in the order the server sent them, after those of
                        // earlier pages.
                        for (int i = 0; i < response.getC().getLists().size(); i++) {
                            lists.add(response.getC().getLists().get(i));
                        }
                        exchageAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);


                    } else {
                        Util.toast(ExchageRecordActivity.this, response.getB());
                    }
                }
            });
        }

    }

    /**
     * Adapter that reads the activity's list directly. Each record gets an item row, and one
     * footer row is added after them only when there is at least one record.
     */
    private class ExchageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final List<ExchageRecordResult.CBean.ListsBean> lists;
        private OnItemButtonClickListener mOnItemButtonClickListener;

        public ExchageAdapter(List<ExchageRecordResult.CBean.ListsBean> lists) {
            this.lists = lists;
        }

        public void setOnItemButtonClickListener(OnItemButtonClickListener mOnItembuttonClickListener) {
            this.mOnItemButtonClickListener = mOnItembuttonClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                View v = LayoutInflater.from(ExchageRecordActivity.this).inflate(R.layout.exchage_record_item, parent, false);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                v.setLayoutParams(params);
                return new ItemViewHolder(v);
            } else if (viewType == TYPE_FOOTER) {
                // Inflated with no parent, so RecyclerView layout params are set by hand to make
                // the footer full width.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
                return new FooterViewHolder(view);
            } else return null;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // Non-recyclable holders are never rebound to another record, so the visibility
            // changes made below never need to be reset.
            holder.setIsRecyclable(false);
            if (holder instanceof ItemViewHolder) {
                Glide.with(context)
                        .load(lists.get(position).getImage())
                        .into(((ItemViewHolder) holder).iv_pic);
                ((ItemViewHolder) holder).tv_name.setText(lists.get(position).getName());
                ((ItemViewHolder) holder).tv_price.setText(lists.get(position).getPrice() + "金币");
                ((ItemViewHolder) holder).tv_id.setText(lists.get(position).getOrderid());
                ((ItemViewHolder) holder).tv_quatity.setText("兑换时间：" + lists.get(position).getReceive_time());
                //虚拟产品
                if (lists.get(position).getType().equals("1")) {
                    ((ItemViewHolder) holder).exchangerecord_tv_virtual.setVisibility(View.VISIBLE);
                    ((ItemViewHolder) holder).exchangerecord_tv_virtual.setText("礼包码：" + lists.get(position).getIntegral_number());
                    ((ItemViewHolder) holder).exchagerecord_ll_writed.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).exchagerecord_tv_notwrite.setVisibility(View.GONE);
                    ((ItemViewHolder) holder).exchage_btn_copy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is captured when the row is bound, so the callback reports
                            // the row's adapter position from that bind.
                            if (mOnItemButtonClickListener != null) {
                                mOnItemButtonClickListener.onButtonClick(holder.itemView, position);
                            }
                        }
                    });
                } else {
                    // For a physical item with no address, the written block is hidden and the
                    // fill-in prompt opens the address form. With an address, the prompt is hidden
                    // and the block stays visible.
                    if (lists.get(position).getAddress() == null || lists.get(position).getAddress().equals("")) {
                        ((ItemViewHolder) holder).exchangerecord_tv_virtual.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).exchagerecord_ll_writed.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).exchagerecord_tv_notwrite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mOnItemButtonClickListener != null) {
                                    mOnItemButtonClickListener.onItemClick(holder.itemView, position);
                                }
                            }
                        });
                    } else {
                        ((ItemViewHolder) holder).exchangerecord_tv_virtual.setVisibility(View.GONE);
                        ((ItemViewHolder) holder).exchagerecord_tv_notwrite.setVisibility(View.GONE);
                    }

                    // Fills the status, recipient, phone and address texts only when an address is
                    // present.
                    if (lists.get(position).getAddress() == null || lists.get(position).getAddress().equals("")) {


                    } else {
                        ((ItemViewHolder) holder).exchagerecord_tv_tai.setText("状态：" + lists.get(position).getStatus());
                        ((ItemViewHolder) holder).exchagerecord_tv_name.setText("收货人：" + lists.get(position).getRealname());
                        ((ItemViewHolder) holder).exchagerecord_tv_tel.setText("手机：" + lists.get(position).getTel());
                        ((ItemViewHolder) holder).exchagerecord_tv_address.setText("收获地址：" + lists.get(position).getAddress());

                    }


                }


            }


            if (holder instanceof FooterViewHolder) {
                ((FooterViewHolder) holder).textView.setText(R.string.footer_nav);
            }
        }

        @Override
        public int getItemCount() {

            // For example, 5 records give 6 rows, the last being the footer; no records give 0
            // rows, so no footer is shown.
            int begin = lists.size();
            if (begin == 0) return 0;

            return begin + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // With getItemCount 6, position 5 is the footer and positions 0 to 4 are records.
            if (position + 1 == getItemCount()) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        /**
         * Looks up the views of exchage_record_item once per holder so binding does not search the
         * layout again.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {

            private final ImageView iv_pic;
            private final TextView tv_name;
            private final TextView tv_price;
            private final TextView tv_id;
            private final TextView tv_quatity;
            private final Button exchage_btn_copy;
            private final TextView exchangerecord_tv_virtual;
            private final TextView exchagerecord_tv_notwrite;
            private final LinearLayout exchagerecord_ll_writed;
            private final TextView exchagerecord_tv_name;
            private final TextView exchagerecord_tv_tel;
            private final TextView exchagerecord_tv_address;
            private final TextView exchagerecord_tv_tai;

            public ItemViewHolder(View itemView) {
                super(itemView);
                iv_pic = (ImageView) itemView.findViewById(R.id.exchage_item_sdv);
                tv_name = (TextView) itemView.findViewById(R.id.exchage_tv_name);
                tv_price = (TextView) itemView.findViewById(R.id.exchage_tv_price);
                tv_id = (TextView) itemView.findViewById(R.id.exchage_tv_id);
                tv_quatity = (TextView) itemView.findViewById(R.id.exchage_tv_quatity);
                exchage_btn_copy = (Button) itemView.findViewById(R.id.exchage_btn_copy);
                exchangerecord_tv_virtual = (TextView) itemView.findViewById(R.id.exchangerecord_tv_virtual);
                exchagerecord_tv_notwrite = (TextView) itemView.findViewById(R.id.exchagerecord_tv_notwrite);
                exchagerecord_ll_writed = (LinearLayout) itemView.findViewById(R.id.exchagerecord_ll_writed);
                exchagerecord_tv_name = (TextView) itemView.findViewById(R.id.exchagerecord_tv_name);
                exchagerecord_tv_tel = (TextView) itemView.findViewById(R.id.exchagerecord_tv_tel);
                exchagerecord_tv_address = (TextView) itemView.findViewById(R.id.exchagerecord_tv_address);
                exchagerecord_tv_tai = (TextView) itemView.findViewById(R.id.exchagerecord_tv_tai);

            }
        }

        /**
         * Holds the footer's text view, which onBindViewHolder fills with the footer string.
         */
        class FooterViewHolder extends RecyclerView.ViewHolder {
            private final TextView textView;

            public FooterViewHolder(View view) {
                super(view);
                textView = (TextView) view.findViewById(R.id.tv_refresh);
            }
        }
    }
}
