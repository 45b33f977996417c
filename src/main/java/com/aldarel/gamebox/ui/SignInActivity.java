/*
 * Shows a horizontal strip of daily sign-in entries fetched from the server, and lets the user
 * sign in for today or, under conditions, for an earlier day. getdata clears the shared datas list
 * and requests the sign-in record. It then appends a local "明天" placeholder row and fills the
 * gold, streak and button views; ListAdapter renders that same list. Sign-ins go through
 * SumbitSign, which calls getdata again on success, so the strip, the header text and the button
 * state are rebuilt from a fresh response rather than patched in place.
 */
package com.aldarel.gamebox.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.SignDelayedDialog;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.SignTimeResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

public class SignInActivity extends AppCompatActivity {
    private boolean isFrist = true;
    private ImageView left;
    private ImageView right;
    private ImageView back;
    private TextView gold_number;
    private ImageView Gold_Refresh;
    private ImageView Gold_mall;
    private TextView today_add_number;
    private RecyclerView list;
    private TextView sign_in_button;
    /**
     * Owned by this activity and handed to ListAdapter by reference, so clearing or adding here
     * followed by notifyDataSetChanged is how the strip is redrawn. After a load it holds the
     * server days followed by one placeholder row.
     */
    private final List<SignTimeResult.DataBeanX.DataBean> datas = new ArrayList<>();
    private ListAdapter listAdapter;
    private TextView sign_said;
    private int frist = 0;
    private int last = 0;
    private int width = 0;
    /**
     * Latest response from getdata; the item click handler reads its VIP flag, so it is null until
     * the first response arrives.
     */
    private SignTimeResult signTimeResult;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //标题栏变色兼容性处理
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0f).init();
        setContentView(R.layout.activity_sign_in);
        left = findViewById(R.id.left);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages the strip back by five item widths, measured from the first visible child.
                // For example, 120px items give smoothScrollBy(-600, 0).
                LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
                frist = layoutManager.findFirstVisibleItemPosition();
                last = layoutManager.findLastVisibleItemPosition();
                // NO_POSITION means no child is laid out yet (for example before data arrives), so
                // there is no view to measure.
                if (frist == RecyclerView.NO_POSITION) {
                    return;
                }
                width = list.getLayoutManager().findViewByPosition(frist).getWidth();
                list.smoothScrollBy(5 * (-width), 0);


            }
        });
        right = findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
                frist = layoutManager.findFirstVisibleItemPosition();
                last = layoutManager.findLastVisibleItemPosition();
                if (frist == RecyclerView.NO_POSITION) {
                    return;
                }
                width = list.getLayoutManager().findViewByPosition(frist).getWidth();
                // Same measurement as the left arrow with a positive offset, so the strip pages
                // forward by five items.
                list.smoothScrollBy(5 * (width), 0);
            }
        });
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sign_said = findViewById(R.id.sign_said);
        gold_number = findViewById(R.id.gold_number);
        Gold_Refresh = findViewById(R.id.Gold_Refresh);
        Gold_Refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata();
            }
        });
        Gold_mall = findViewById(R.id.Gold_mall);
        Gold_mall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skip(SignInActivity.this, CoinExchangeActivity.class);
            }
        });
        today_add_number = findViewById(R.id.today_add_number);
        sign_in_button = findViewById(R.id.sign_in_button);
        sign_in_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards the get(size - 2) below against an empty list, which is the state between
                // getdata's clear and its response.
                if (datas != null && datas.size() > 0) {
                    // the last entry is the "tomorrow" placeholder, so today is the one before it
                    SumbitSign(datas.get(datas.size() - 2).getTotal_date());
                }
            }
        });
        // initlist must run before getdata, because getdata calls listAdapter.notifyDataSetChanged
        // on the adapter that initlist creates.
        initlist();
        getdata();
    }

    private void initlist() {
        list = findViewById(R.id.list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        list.setLayoutManager(linearLayoutManager);
        listAdapter = new ListAdapter(datas);
        list.setAdapter(listAdapter);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The final row is the local placeholder for tomorrow, so it cannot be submitted.
                if (datas.size() - 1 == position){
                    return;
                }
                // Users whose VIP flag is 0 may only submit the today entry at size - 2; tapping
                // any older day shows SignDelayedDialog instead. Any other user submits the tapped
                // day's total_date.
                if (signTimeResult.getData().getVip() == 0 && position != datas.size() - 2){
                    new SignDelayedDialog(SignInActivity.this).show();
                }else {
                    SumbitSign(datas.get(position).getTotal_date());
                }
            }
        });

    }

    private void getdata() {
        // Empties the strip before the request so stale rows are not shown while waiting. If the
        // response is empty, the strip stays empty.
        datas.clear();
        listAdapter.notifyDataSetChanged();
        NetWork.getInstance().getSignTime(new OkHttpClientManager.ResultCallback<SignTimeResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(SignTimeResult response) {
                signTimeResult = response;
                // Everything below runs only when the server returned at least one day; otherwise
                // the labels keep their previous text.
                if (response != null && response.getData() != null && response.getData().getData().size() > 0) {
                    datas.addAll(response.getData().getData());
                    // Placeholder row for tomorrow with zero gold and checkday 0. Because of it,
                    // today sits at size - 2 in datas.
                    SignTimeResult.DataBeanX.DataBean dataBean = new SignTimeResult.DataBeanX.DataBean();
                    dataBean.setGold(0);
                    dataBean.setCheckday(0);
                    dataBean.setDate("明天");
                    dataBean.setTotal_date("明天");
                    datas.add(dataBean);
                    listAdapter.notifyDataSetChanged();
                    // Delayed by 200ms so the scroll happens after the adapter change has been
                    // laid out. Position 31 is the placeholder when the server returns 31 days.
                    list.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            list.scrollToPosition(31);
                        }
                    }, 200);

                    // Red spans cover only the three numbers, offset by the fixed text around
                    // them: "连续签到" is 4 chars, "天.累积签到" is 6 and "天.本月剩" is 5. For lianxu=3,
                    // leiji=12, buqian=2 the spans are [4,5), [11,13) and [18,19).
                    SpannableStringBuilder spannableString = new SpannableStringBuilder("连续签到" + response.getData().getLianxu() + "天.累积签到" + response.getData().getLeiji() + "天.本月剩" + response.getData().getBuqian() + "次补签.");
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 4, 4 + ("" + response.getData().getLianxu()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 10 + ("" + response.getData().getLianxu()).length(), 10 + ("" + response.getData().getLianxu()).length() + ("" + response.getData().getLeiji()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 15 + ("" + response.getData().getLianxu()).length() + ("" + response.getData().getLeiji()).length(), 15 + ("" + response.getData().getLianxu()).length() + ("" + response.getData().getLeiji()).length() + ("" + response.getData().getBuqian()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    sign_said.setText(spannableString);
                    gold_number.setText("" + response.getData().getMygold());
                    today_add_number.setText("今日+" + response.getData().getJinrigold());

                    // The last server entry (before the placeholder) is today, and a non-zero
                    // checkday marks it as signed. The button is then switched to its signed look
                    // and today's gold label is hidden.
                    if (response.getData().getData().get(response.getData().getData().size() - 1).getCheckday() != 0) {
                        sign_in_button.setBackgroundResource(R.mipmap.sign_sign_image2);
                        sign_in_button.setText("今日\n已签");
                        today_add_number.setVisibility(View.GONE);

                    }
                }
            }
        });

    }

    /**
     * Binds each DataBean to sign_time_item, first by checkday and then with overrides at fixed
     * adapter positions.
     */
    class ListAdapter extends BaseQuickAdapter<SignTimeResult.DataBeanX.DataBean, BaseViewHolder> {

        public ListAdapter(List<SignTimeResult.DataBeanX.DataBean> data) {
            super(R.layout.sign_time_item,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SignTimeResult.DataBeanX.DataBean item) {
            // A checkday of 0 means the day was not signed and is shown as a make-up slot.
            // Otherwise the row shows the gold it earned.
            if (item.getCheckday() == 0){
                helper.setText(R.id.gold_num,"补签");
                helper.setBackgroundRes(R.id.gold_num,R.mipmap.sign_time_item_bg2);
                helper.setTextColor(R.id.gold_num,Color.parseColor("#ffffff"));
            }else {
                helper.setText(R.id.gold_num,"+"+item.getGold());
                helper.setTextColor(R.id.gold_num,Color.parseColor("#ffffff"));
                helper.setBackgroundRes(R.id.gold_num,R.mipmap.sign_time_item_bg1);
            }
            helper.setText(R.id.time,item.getDate());

            // Position 30 is treated as today and relabelled "今天". This matches the size - 2 index
            // used elsewhere only when the server sends 31 days.
            if (helper.getPosition() == 30){
                if (item.getCheckday() == 0)  {
                    helper.setText(R.id.gold_num,"待签");
                    helper.setBackgroundRes(R.id.gold_num,R.mipmap.sign_time_item_bg2);
                    helper.setTextColor(R.id.gold_num,Color.parseColor("#ffffff"));
                    helper.setText(R.id.time,"今天");
                }else {
                    helper.setText(R.id.gold_num,"+"+item.getGold());
                    helper.setBackgroundRes(R.id.gold_num,R.mipmap.sign_time_item_bg1);
                    helper.setTextColor(R.id.gold_num,Color.parseColor("#ffffff"));
                    helper.setText(R.id.time,"今天");
                }
            }

            // Position 31 always shows the pending style and "明天" labels, whatever its data says.
            if (helper.getPosition() == 31){
                helper.setText(R.id.gold_num,"待签");
                helper.setBackgroundRes(R.id.gold_num,R.mipmap.sign_time_item_bg2);
                helper.setTextColor(R.id.gold_num,Color.parseColor("#ffffff"));
                helper.setText(R.id.time,"明天");
            }


        }
    }


    /**
     * Sends the chosen day's total_date to the server. A result "a" of "1" counts as success and
     * triggers a full reload via getdata; any other result shows the server's "b" message as a
     * toast.
     */
    private void SumbitSign(String time) {
        NetWork.getInstance().SumbitSignIn(time, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                if (response != null && response.getA().equals("1")) {
                    getdata();
                    Toast.makeText(SignInActivity.this, "签到成功", Toast.LENGTH_SHORT).show();
                }else {
                    if (response != null){
                        Toast.makeText(SignInActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        });
    }
}
