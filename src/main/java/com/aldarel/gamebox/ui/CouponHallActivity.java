/*
 * Shows a paged list of games, each with a horizontal row of coupons that a logged-in user can
 * claim; from here the user can also open a game's details or their own coupons. onCreate loads
 * the animations, binds the views and sets up the outer adapter, then requests page 1. getdata
 * appends each page to datas and updates the load-more state, while CouponListAdapter builds one
 * DiscountAdapter per game row. Coupons with under a day left run a one-second countdown on a
 * java.util.Timer. Each timer is kept in timerDATA by coupon id so CreateTimer can replace or stop
 * it and onDestroy can cancel them all.
 */
package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.CounponHallResult;
import com.aldarel.gamebox.domain.TimerList;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class CouponHallActivity extends Activity {

    private ImageView back;
    private TextView title;
    private View top_view;
    private RelativeLayout top_re;
    private boolean istop = false;
    /**
     * Pixel heights of top_re and top_image, filled in by delayed callbacks in initview; both stay
     * 0 until those run.
     */
    private int Height = 0;
    private int ImageHeight = 0;
    private NestedScrollView scroll;
    private ImageView top_image;
    private TextView my_discount;
    private RecyclerView discount_list;
    private CouponListAdapter couponAdapter;

    /**
     * Backing list shared with couponAdapter; pages are appended here, and it is cleared only when
     * a claim empties a game's coupon row.
     */
    private final List<CounponHallResult.CBean.ListsBeanX> datas = new ArrayList<>();
    /**
     * Page number sent with the next request; load-more raises it, a failed later page lowers it
     * again, and a full reload resets it to 1.
     */
    private int pagecode = 1;
    /**
     * Set once the server reports the current page equal to the total page count; load-more then
     * ends without a request.
     */
    private boolean isOver = false;

    /**
     * One TimerList entry per coupon id that has shown a countdown; entries are never removed,
     * only their timers replaced or cancelled.
     */
    private final List<TimerList> timerDATA = new ArrayList<>();
    private Animation alphaAnimation1, alphaAnimation2;
    private ImageView null_data_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_hall);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).statusBarDarkFont(true, 0f).init();

        initanimation();
        initview();
        // initList must run before getdata, because the response handler writes into datas and
        // couponAdapter.
        initList();
        getdata();

    }

    private void initList() {
        discount_list = findViewById(R.id.discount_list);
        discount_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        couponAdapter = new CouponListAdapter(datas);
        discount_list.setAdapter(couponAdapter);

        couponAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the last page is known, load-more is closed instead of asking for another
                // page.
                if (isOver) {
                    couponAdapter.loadMoreEnd();
                } else {
                    // Advanced before fetching so getdata sends the next page number; onError
                    // steps it back if that page fails.
                    pagecode++;
                    getdata();
                }
            }
        }, discount_list);

        couponAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.game_rv_item) {
                    // Only rows with a positive id open game details, so the id-0 all-games row
                    // does nothing on tap.
                    if (datas.get(position).getId() > 0) {
                        Intent intent = new Intent(CouponHallActivity.this, GameDetailsLIActivity.class);
                        intent.putExtra("gid", datas.get(position).getId() + "");
                        intent.putExtra("h5", false);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private void initanimation() {
        alphaAnimation1 = AnimationUtils.loadAnimation(this, R.anim.anim_gone);
        //设置动画结束之后是否保持动画的最后状态
        alphaAnimation1.setFillEnabled(true);
        alphaAnimation1.setFillAfter(true);
        alphaAnimation2 = AnimationUtils.loadAnimation(this, R.anim.anim_visi);
        //设置动画结束之后是否保持动画的最后状态
        alphaAnimation2.setFillEnabled(true);
        alphaAnimation2.setFillAfter(true);
    }

    private void initview() {
        null_data_image = findViewById(R.id.null_data_image);
        top_image = findViewById(R.id.top_image);
        // getHeight() returns 0 until the view has been laid out, so the height is read one second
        // after onCreate rather than right away.
        top_image.postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageHeight = top_image.getHeight();
            }
        }, 1000);
        top_view = findViewById(R.id.top_view);
        title = findViewById(R.id.title);
        my_discount = findViewById(R.id.my_discount);
        my_discount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skipWithLogin(CouponHallActivity.this, MyCouponActivity.class);
            }
        });
        top_re = findViewById(R.id.top_re);
        top_re.postDelayed(new Runnable() {
            @Override
            public void run() {
                Height = top_re.getHeight();
            }
        }, 1000);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fetches page pagecode and appends it to datas; a status A of "1" is treated as success and C
     * carries the list and paging numbers.
     */
    public void getdata() {
        NetWork.getInstance().getCounponHallData(pagecode + "", new OkHttpClientManager.ResultCallback<CounponHallResult>() {
            @Override
            public void onResponse(CounponHallResult response) {
                if (response != null && response.getA().equals("1")) {
                    if (response.getC() != null) {
                        if (response.getC().getLists() != null) {
                            // A successful but empty page changes nothing: it neither shows the
                            // empty image nor closes load-more.
                            if (response.getC().getLists().size() > 0) {
                                null_data_image.setVisibility(View.GONE);
                                datas.addAll(response.getC().getLists());
                                couponAdapter.notifyDataSetChanged();

                                // Example: with total_page 3, the third successful page sets
                                // isOver and stops further load-more requests.
                                if (response.getC().getNow_page() == response.getC().getTotal_page()) {
                                    isOver = true;
                                    couponAdapter.loadMoreEnd();
                                } else {
                                    couponAdapter.loadMoreComplete();
                                }
                            }

                        }
                    }

                } else {
                    // A null response or a status other than "1" shows the empty-data image only
                    // on the first page; later pages leave the list as it is.
                    if (pagecode == 1)
                        null_data_image.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                // A failed later page rolls pagecode back so the retry asks for the same page; a
                // failed first page shows the empty-data image.
                if (pagecode > 1) {
                    pagecode--;
                    couponAdapter.loadMoreFail();
                } else {
                    null_data_image.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Outer adapter with one row per game; each row holds a horizontal RecyclerView of that game's
     * coupons.
     */
    class CouponListAdapter extends BaseQuickAdapter<CounponHallResult.CBean.ListsBeanX, BaseViewHolder> {
        /**
         * Glide options shared by every row: corners rounded by 10 and a fallback image when
         * loading fails.
         */
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.no_png).transform(new RoundedCorners(10));

        public CouponListAdapter(List<CounponHallResult.CBean.ListsBeanX> data) {
            super(R.layout.coupon_hall_item, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final CounponHallResult.CBean.ListsBeanX item) {
            ImageView gameIcon = helper.getView(R.id.game_item_sdv);
            // Registers game_rv_item so taps on it reach the onItemChildClick handler set in
            // initList.
            helper.addOnClickListener(R.id.game_rv_item);
            // An id of 0 marks the all-games row, which uses a bundled icon and a fixed label and
            // hides li2.
            if (item.getId() == 0) {
                Glide.with(CouponHallActivity.this).load(R.mipmap.wancms_box_icon).apply(options).into(gameIcon);
                helper.setText(R.id.tv_game_name, "全部游戏");
                helper.setVisible(R.id.li2, false);
            } else {

                Glide.with(CouponHallActivity.this).load(item.getPic1()).apply(options).into(gameIcon);
                helper.setText(R.id.tv_game_name, item.getGamename());
                helper.setText(R.id.game_type, item.getGametype());
                helper.setText(R.id.game_size, item.getGamesize());
                helper.setText(R.id.game_number, item.getDownloadnum() + "人在玩");
            }


            RecyclerView discount_list = helper.getView(R.id.list);

            discount_list.setLayoutManager(new LinearLayoutManager(CouponHallActivity.this, LinearLayoutManager.HORIZONTAL, false));

            // A new layout manager and DiscountAdapter are made on every bind, so a recycled row
            // never keeps the previous game's coupons.
            final DiscountAdapter Adapter = new DiscountAdapter(item.getLists());
            Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int positions) {
                    // Claiming needs a login; without one only a toast is shown. positions is the
                    // coupon's index in this game's list; it picks the coupon id and later the
                    // item to remove.
                    if (MyApplication.isLogined) {
                        ReceiveCoupon(item.getLists().get(positions).getId() + "", positions, Adapter);
                    } else
                        Toast.makeText(CouponHallActivity.this, "请先登录", Toast.LENGTH_SHORT).show();
                }
            });
            discount_list.setAdapter(Adapter);

        }
    }

    /**
     * Inner adapter for one game's coupons: it shows a live countdown when under a day is left,
     * otherwise the day count, plus a bar of how many have been claimed.
     */
    class DiscountAdapter extends BaseQuickAdapter<CounponHallResult.CBean.ListsBeanX.ListsBean, BaseViewHolder> {


        public DiscountAdapter(List<CounponHallResult.CBean.ListsBeanX.ListsBean> data) {
            super(R.layout.discount_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final CounponHallResult.CBean.ListsBeanX.ListsBean item) {
            final LinearLayout li_time = helper.getView(R.id.li_time);
            // Tagging the cell with its coupon lets the posted text updates check that the cell
            // still shows this coupon.
            li_time.setTag(item);
            final TextView endtime = helper.getView(R.id.endtime);
            // Under one full day left switches the cell to an hour, minute and second countdown
            // driven by a Timer.
            if (item.getLast_time().getDay() < 1) {
                endtime.setVisibility(View.GONE);
                li_time.setVisibility(View.VISIBLE);
                final TextView text_hour = helper.getView(R.id.text_hour);
                final TextView text_minute = helper.getView(R.id.text_minute);
                final TextView text_second = helper.getView(R.id.text_second);
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's background thread once per second and decrements the
                        // shared LastTimeBean in place; views are touched only through post, so
                        // the text is set on the UI thread.
                        Log.i("aaa", "aaa");
                        int flag = operationTime(item.getLast_time());
                        if (flag == -1) {
                            item.setTimeOver(true);
                        }
                        // When the countdown runs out, the coupon is marked over and its timer is
                        // cancelled from inside its own task, so no further ticks run.
                        if (item.isTimeOver()) {
                            Log.i("aaa", "结束");
                            CreateTimer(item.getId(), true);
                            return;
                        }
                        text_hour.post(new Runnable() {
                            @Override
                            public void run() {
                                if (li_time.getTag() == item)
                                    text_hour.setText(item.getLast_time().getHour() + "");
                            }
                        });
                        text_minute.post(new Runnable() {
                            @Override
                            public void run() {
                                if (li_time.getTag() == item)
                                    text_minute.setText(item.getLast_time().getMin() + "");
                            }
                        });
                        text_second.post(new Runnable() {
                            @Override
                            public void run() {
                                if (li_time.getTag() == item)
                                    text_second.setText(item.getLast_time().getSec() + "");
                            }
                        });

                    }
                };
                // Passing false cancels any earlier timer for this id and returns a fresh one, so
                // a coupon never has two timers counting; the view tag keeps another coupon's
                // timer from writing into a rebound cell.
                Timer timer = CreateTimer(item.getId(), false);
                // First tick after one second, then one tick every second.
                timer.schedule(task, 1000, 1000);

            } else {
                li_time.setVisibility(View.GONE);
                endtime.setVisibility(View.VISIBLE);
                helper.setText(R.id.endtime, item.getLast_time().getDay() + "天 结束");
            }

            ProgressBar progressBar = helper.getView(R.id.progress_coupon);
            // The bar counts claimed coupons: total 200 and remain 50 give 150 of 200.
            progressBar.setMax(item.getTotal_number());
            progressBar.setProgress(item.getTotal_number() - item.getRemain_number());
            helper.setText(R.id.coupon_number, item.getCoupon_money() + "");
            helper.setText(R.id.need_number, "满" + item.getPay_money() + "元可用");
            helper.setText(R.id.discount_name, item.getName());
            // Integer math runs left to right: (200 - 50) * 100 / 200 = 75, so the label shows 75
            // percent and any fraction is dropped.
            helper.setText(R.id.coupon_surplus, "已领取" + (item.getTotal_number() - item.getRemain_number()) * 100 / item.getTotal_number() + "%");
        }

        /**
         * Subtracts one second from endtime in place, borrowing from minutes and then hours, and
         * returns -1 when no hours are left to borrow from. Example: 1:00:00 becomes 0:59:59;
         * 0:00:00 sets seconds and minutes to 59 and returns -1.
         */
        private int operationTime(CounponHallResult.CBean.ListsBeanX.ListsBean.LastTimeBean endtime) {
            if (endtime.getSec() > 0) {
                endtime.setSec(endtime.getSec() - 1);
            } else if (endtime.getSec() == 0) {
                endtime.setSec(59);
                if (endtime.getMin() > 0) {
                    endtime.setMin(endtime.getMin() - 1);
                } else {
                    endtime.setMin(59);
                    if (endtime.getHour() > 0) {
                        endtime.setHour(endtime.getHour() - 1);
                    } else {
                        return -1;
                    }
                }
            }

            return 0;
        }
    }

    /**
     * 领取代金券
     */

    private void ReceiveCoupon(final String cid, final int i, final DiscountAdapter adapter) {
        // doInBackground makes the blocking claim request off the main thread; onPostExecute runs
        // on the main thread, where the adapters and toasts are touched.
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(CouponHallActivity.this).ReceiveDjq(cid,i);
            }

            @Override
            protected void onPostExecute(ABCResult response) {
                super.onPostExecute(response);
                if (response != null) {
                    if (response.getA().equals("1")) {
                        // Removes the claimed coupon from this game's row by its position.
                        adapter.remove(i);
                        // When a game has no coupons left, the whole list is cleared and reloaded
                        // from page 1 with load-more reopened.
                        if (adapter.getData().size() == 0) {
                            datas.clear();
                            couponAdapter.notifyDataSetChanged();
                            pagecode = 1;
                            isOver = false;
                            getdata();
                        }
                        Toast.makeText(CouponHallActivity.this, "领取成功查看抵扣券可前往:首页->抵扣券大厅->我的抵扣券记录中查看", Toast.LENGTH_LONG).show();
                    } else {
                        // Any other status shows the server's message B.
                        Toast.makeText(CouponHallActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(CouponHallActivity.this, "领取失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();

    }

    /**
     * Finds a coupon's entry by id. With isover true it cancels that timer, keeps the entry and
     * returns null. Otherwise it cancels any existing timer and stores a fresh one in the entry,
     * or adds a new entry, and returns the fresh timer. If isover is true but no entry matches, it
     * falls through and creates an entry as in the false case.
     */
    private Timer CreateTimer(int id, boolean isover) {
        if (isover) {
            for (int i = 0; i < timerDATA.size(); i++) {
                if (timerDATA.get(i).getId() == id) {
                    timerDATA.get(i).getTimer().cancel();
                    return null;
                }
            }
        }
        for (int i = 0; i < timerDATA.size(); i++) {
            if (timerDATA.get(i).getId() == id) {
                timerDATA.get(i).getTimer().cancel();
                // A cancelled java.util.Timer cannot schedule again, so a new Timer replaces it
                // rather than being reused.
                timerDATA.get(i).setTimer(new Timer());
                return timerDATA.get(i).getTimer();
            }
        }

        TimerList timer = new TimerList();
        timer.setId(id);
        timer.setTimer(new Timer());
        timerDATA.add(timer);

        return timer.getTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every countdown timer so no timer thread keeps ticking or posting to views after
        // the activity is gone.
        for (int i = 0; i < timerDATA.size(); i++) {
            timerDATA.get(i).getTimer().cancel();
        }
    }
}
