package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.domain.MyAnswerResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

/**
 * Tab position 0 loads through getMyAnswer, and any other position loads through getMyProblem.
 * Both tabs share datas, pagecode and isOver.
 */
public class MyAnswerActivity extends AppCompatActivity {

    private ImageView back;
    private TextView username;
    private RecyclerView list;
    private ListAdapter adapter;
    private final List<MyAnswerResult.CommentsBean.ListsBean> datas = new ArrayList<>();
    private ImageView user_icon;
    private TextView answer_number;
    /**
     * The page being requested. Load-more raises it before the request, and an error lowers it
     * again, but never below 1.
     */
    private int pagecode = 1;
    /**
     * Set when the current page equals the total page. Later load-more calls then end at once
     * without a request.
     */
    private boolean isOver = false;
    private TabLayout tab;
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_answer);
        ImmersionBar.with(MyAnswerActivity.this)
                .statusBarColor(R.color.sign_top_color)     //指定状态栏颜色
                .statusBarDarkFont(true, 0.2f)   //指定状态栏字体颜色
                .init();
        tab = (TabLayout) findViewById(R.id.tab);
        answer_number = (TextView) findViewById(R.id.answer_number);
        username = (TextView) findViewById(R.id.username);
        user_icon = (ImageView) findViewById(R.id.user_icon);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When role holds the login prompt text, the username is shown instead.
        if (MyApplication.role.equals("点击立即登陆")) {
            username.setText(MyApplication.username);
        } else {
            username.setText(MyApplication.role);
        }

        Glide.with(MyAnswerActivity.this).load(MyApplication.headimgurl).error(R.mipmap.user_logo).into(user_icon);
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // Switching tabs resets the type, paging state and list before page 1 of the new
                // tab is loaded. setNewData is given the cleared list so the adapter shows it
                // empty at once.
                type = tabs.getPosition();
                isOver = false;
                pagecode = 1;
                datas.clear();
                adapter.setNewData(datas);
                getdata();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(MyAnswerActivity.this, RecyclerView.VERTICAL, false));
        adapter = new ListAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOver) {
                    adapter.loadMoreEnd();
                } else {
                    pagecode += 1;
                    getdata();
                }
            }
        }, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posted as sticky before the activity starts, so AnswerDetailActivity can read
                // the item after it registers. The post id goes along as the "gid" string.
                EventBus.getDefault().postSticky(movedata(datas.get(position)));
                startActivity(new Intent(MyAnswerActivity.this, AnswerDetailActivity.class).putExtra("gid", "" + datas.get(position).getPost_id()));
            }
        });
        getdata();
    }


    /**
     * Copies a MyAnswer item into a CommentsResult item. Numeric fields become strings, a null pic
     * list becomes an empty list, and getDataflag() must not be null.
     */
    private CommentsResult.CBean.ListsBean movedata(MyAnswerResult.CommentsBean.ListsBean data) {
        CommentsResult.CBean.ListsBean message = new CommentsResult.CBean.ListsBean();
        CommentsResult.CBean.ListsBean.DataflagBean dataflag = new CommentsResult.CBean.ListsBean.DataflagBean();
        List<CommentsResult.CBean.ListsBean.PicBean> pic = new ArrayList<>();
        if (data.getPic() != null) {
            for (int i = 0; i < data.getPic().size(); i++) {
                CommentsResult.CBean.ListsBean.PicBean picBean = new CommentsResult.CBean.ListsBean.PicBean();
                picBean.setHeight(data.getPic().get(i).getHeight());
                picBean.setWidth(data.getPic().get(i).getWidth());
                picBean.setUrl(data.getPic().get(i).getUrl());
                pic.add(picBean);
            }
        }
        message.setPic(pic);
        message.setVippic(data.getVippic());
        message.setHuiyuanpic(data.getHuiyuanpic());
        // For example, a reply count of 5 becomes "5".
        message.setNumber_reply(data.getNumber_reply() + "");
        dataflag.setFz(data.getDataflag().getFz());
        dataflag.setPl(data.getDataflag().getPl());
        dataflag.setQd(data.getDataflag().getQd());
        dataflag.setTh(data.getDataflag().getTh());
        message.setAvatar(data.getAvatar());
        message.setContent(data.getContent());
        message.setGamepic(data.getGamepic());
        message.setCreatetime(data.getCreatetime());
        message.setDataflag(dataflag);
        message.setFull_name(data.getFull_name());
        message.setGood(data.getGood() + "");
        message.setId(data.getId() + "");
        message.setIsgood(data.getIsgood());
        message.setGamescore(data.getGamescore());
        return message;
    }

    private void getdata() {
        if (type == 0) {
            NetWork.getInstance().getMyAnswer(pagecode + "", new OkHttpClientManager.ResultCallback<MyAnswerResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.i("aaa", e.toString());
                    // Steps back so the next load-more asks for the failed page again; page 1
                    // stays at 1.
                    if (pagecode > 1) {
                        pagecode -= 1;
                    }
                    adapter.loadMoreFail();
                }

                @Override
                public void onResponse(MyAnswerResult response) {
                    // Returns without touching the list, the counter text or the load-more state.
                    if (response == null || response.getComments() == null || response.getComments().getLists() == null) {
                        return;
                    }
                    // An empty page adds nothing and skips loadMoreComplete.
                    if (response.getComments().getLists().size() > 0) {
                        for (int i = 0; i < response.getComments().getLists().size(); i++) {
                            datas.add(response.getComments().getLists().get(i));
                        }
                        adapter.loadMoreComplete();
                    }
                    answer_number.setText("发起问题" + response.getComments().getTiwen() + "次回复他人" + response.getComments().getHuida() + "次");
                    // Paging ends only on exact equality, for example now_page 3 with total_page
                    // 3.
                    if (response.getComments().getNow_page() == response.getComments().getTotal_page()) {
                        isOver = true;
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        } else {
            NetWork.getInstance().getMyProblem(pagecode + "", new OkHttpClientManager.ResultCallback<MyAnswerResult>() {
                @Override
                public void onError(Request request, Exception e) {
                    Log.i("aaa", e.toString());
                    if (pagecode > 1) {
                        pagecode -= 1;
                    }
                    adapter.loadMoreFail();
                }

                @Override
                public void onResponse(MyAnswerResult response) {
                    if (response == null || response.getComments() == null || response.getComments().getLists() == null) {
                        return;
                    }
                    answer_number.setText("发起问题" + response.getComments().getTiwen() + "次回复他人" + response.getComments().getHuida() + "次");
                    if (response.getComments().getLists().size() > 0) {
                        for (int i = 0; i < response.getComments().getLists().size(); i++) {
                            datas.add(response.getComments().getLists().get(i));
                        }
                        adapter.loadMoreComplete();
                    }
                    if (response.getComments().getNow_page() == response.getComments().getTotal_page()) {
                        isOver = true;
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                }
            });
        }

    }

    /**
     * Rows for both tabs. The game icon falls back to no_png when loading fails.
     */
    class ListAdapter extends BaseQuickAdapter<MyAnswerResult.CommentsBean.ListsBean, BaseViewHolder> {
        public ListAdapter(List<MyAnswerResult.CommentsBean.ListsBean> data) {
            super(R.layout.my_answer_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyAnswerResult.CommentsBean.ListsBean item) {
            ImageView game_icon = helper.getView(R.id.game_icon);
            Glide.with(MyAnswerActivity.this).load(item.getGamepic()).error(R.mipmap.no_png).into(game_icon);
            helper.setText(R.id.game_name, item.getGamename());
            helper.setText(R.id.time, item.getCreatetime());
            helper.setText(R.id.answer_content, item.getContent());
            helper.setText(R.id.answer_number, item.getNumber_reply() + "");
        }
    }
}
