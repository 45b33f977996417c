/*
 * Demo timeline list that pages in generated rows and refreshes the `RecyclerView` with
 * `DiffUtil`. Each `addData` call appends five `TestBean` rows with consecutive ids, and row i
 * holds i copies of one game entry. The list is then diffed against a snapshot taken before the
 * append, and the adapter is told whether more pages remain. `TimeLineAdapter` builds one game
 * view per entry inside each row. Tapping a game name checks or requests calendar read and write
 * permissions, then calls `CalendarUtil.gameOrder` with the game name and fixed arguments.
 */
package com.aldarel.gamebox.ui.video;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.BaseActivity;
import com.aldarel.gamebox.util.CalendarUtil;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity {

    private RecyclerView rv;
    /**
     * Shared with the adapter as its backing list, so rows added here are already in the adapter's
     * data when the diff is sent.
     */
    private final List<TestBean> data = new ArrayList<>();
    private TimeLineAdapter adapter;
    /**
     * Id of the first row in the next batch; it advances by 5 per load-more.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        rv = (RecyclerView) findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(TestActivity.this));
        adapter = new TimeLineAdapter(data, this);
        rv.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Batches start at 0, 5 and 10: the first two report more pages and the batch from
                // 10 ends load-more, so 15 rows in total.
                page += 5;
                addData(page);
            }
        }, rv);
        addData(page);

    }

    private void addData(int page) {
        List<TestBean> oldData = new ArrayList<>(data);

        // Row ids run from `page` to `page + 4`, and each row's game count equals its id, so row 0
        // has no games.
        for (int i = page; i < page + 5; i++) {
            TestBean.GameBean gameBean = new TestBean.GameBean("游戏" + i, "https://www.baidu.com/img/bd_logo1.png");
            List<TestBean.GameBean> gameBeans = new ArrayList<>();
            for (int j = 0; j < i; j++) {
                // Every entry in a row is the same `GameBean` instance, repeated.
                gameBeans.add(gameBean);
            }
            TestBean testBean = new TestBean(i, "时间" + i, gameBeans);
            data.add(testBean);
        }

        // adapter.getData() and data are the same list, so the old side of the diff is a copy taken
        // before the new rows were added.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TestDiffUtilItemCallback(oldData, data));
        diffResult.dispatchUpdatesTo(adapter);

        // The check uses the batch start: batches 0 and 5 keep load-more open, and 10 or higher
        // ends it.
        if (page < 10) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }


    /**
     * Shows each row's time label and lays its games out as child views of one LinearLayout.
     */
    private class TimeLineAdapter extends BaseQuickAdapter<TestBean, BaseViewHolder> {

        /**
         * Host activity used for permission requests; the one-argument constructor leaves it null.
         */
        Activity activity;

        public TimeLineAdapter(List<TestBean> data) {
            super(R.layout.item_timeline, data);
        }

        public TimeLineAdapter(List<TestBean> data, Activity activity) {
            super(R.layout.item_timeline, data);
            this.activity = activity;
        }

        @Override
        protected void convert(BaseViewHolder helper, TestBean item) {
            helper.setText(R.id.tv_time, item.getTime());
            LinearLayout linearLayout = helper.getView(R.id.ll_game);
            // Recycled holders still hold the game views of the row they showed before, so they
            // are cleared before this row's games are added.
            linearLayout.removeAllViews();
            for (int i = 0; i < item.getGameBeans().size(); i++) {
                addGame(item.getGameBeans().get(i), linearLayout);
            }

        }

        private void addGame(TestBean.GameBean item, LinearLayout linearLayout) {
            // Inflated with no parent; the game view only joins the row through `addView` below.
            View view = LayoutInflater.from(mContext).inflate(R.layout.game_item, null);
            TextView tv_name = view.findViewById(R.id.tv_game_name);
            tv_name.setText(item.getName());

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] permissions = {Manifest.permission.READ_CALENDAR,
                            Manifest.permission.WRITE_CALENDAR
                    };
                    // With both calendar permissions already granted, the call is made directly;
                    // otherwise the request result decides.
                    if (XXPermissions.isHasPermission(mContext, permissions)) {
                        // 如果说已经拥有该权限，则直接调用成功的方法
                        CalendarUtil.gameOrder(mContext, item.getName(), "29区", "2020-01-16 14:00");

                    } else {
                        // 如果说没有拥有该权限，则进行申请
                        XXPermissions.with(activity)
                                .permission(permissions)
                                .request(new OnPermission() {
                                    @Override
                                    public void hasPermission(List<String> grantedList, boolean isAll) {
                                        // Runs for any grant callback; `isAll` is not checked, so
                                        // a partial grant takes the same path as a full one.
                                        CalendarUtil.gameOrder(mContext, item.getName(), "29区", "2020-01-16 14:00");

                                    }

                                    @Override
                                    public void noPermission(List<String> deniedList, boolean quick) {
                                        Util.toast(mContext, "请授予相应的权限");
                                    }
                                });
                    }
                }
            });

            ImageView imageView = view.findViewById(R.id.game_item_sdv);
            Glide.with(mContext).load(item.getIcon()).into(imageView);
            linearLayout.addView(view);
        }
    }

    /**
     * Binds one game's name and icon into a `game_item` cell.
     */
    private class GameBeanAdapter extends BaseQuickAdapter<TestBean.GameBean, BaseViewHolder> {

        public GameBeanAdapter(List<TestBean.GameBean> data) {
            super(R.layout.game_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestBean.GameBean item) {
            helper.setText(R.id.tv_game_name, item.getName());
            ImageView imageView = helper.getView(R.id.game_item_sdv);
            Glide.with(mContext).load(item.getIcon()).into(imageView);
        }
    }

    /**
     * Row model: id, time label and the list of games in that row.
     */
    private static class TestBean {

        private int id;
        private String time;
        private List<GameBean> gameBeans;

        public TestBean(int id, String time, List<GameBean> gameBeans) {
            this.id = id;
            this.time = time;
            this.gameBeans = gameBeans;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public List<GameBean> getGameBeans() {
            return gameBeans;
        }

        public void setGameBeans(List<GameBean> gameBeans) {
            this.gameBeans = gameBeans;
        }


        /**
         * Single game entry with a display name and an icon address that Glide loads.
         */
        public static class GameBean {
            private String name;
            private String icon;

            public GameBean(String name, String icon) {
                this.name = name;
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }
        }
    }

    /**
     * Compares the snapshot taken before an append with the live list so that `DiffUtil` works out
     * which rows to insert.
     */
    private class TestDiffUtilItemCallback extends DiffUtil.Callback {

        private final List<TestBean> current;
        private final List<TestBean> next;

        public TestDiffUtilItemCallback(List<TestBean> current, List<TestBean> next) {
            this.current = current;
            this.next = next;
        }

        @Override
        public int getOldListSize() {
            return current.size();
        }

        @Override
        public int getNewListSize() {
            return next.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Rows are matched by id; ids are unique across batches, so existing rows match and
            // new ones count as insertions.
            return current.get(oldItemPosition).getId() == next.get(newItemPosition).getId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Compares list references: the snapshot holds the same row objects, so old rows keep
            // the same list and report unchanged contents.
            return current.get(oldItemPosition).getGameBeans() == next.get(newItemPosition).getGameBeans();
        }
    }
}
