/*
 * Shows one question from the game Q&A and pages through its answers. The question arrives as a
 * sticky EventBus ListsBean. When one has been posted, registering in onCreate delivers it to
 * onEventComments, which stores it in mData and binds and fills the header views. initRV then
 * loads answer pages, using mData's id and the gid extra, into the shared datas list that
 * SecondCommentAdapter shows. Each page response can also set isPlayed, which onClick checks after
 * the login state before it opens the answer dialog.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.SecondCommentAdapter;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.view.AskDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView username, ask_question, ask_time, answer_numbers, detail_page_do_comment;
    private ImageView user_icon, vip_logo, vip_logo2;
    /**
     * Answers from all loaded pages, in load order. The adapter is built on this same list, so
     * addAll followed by notifyDataSetChanged is how new rows appear.
     */
    private List<CommentsResult.CBean.ListsBean> datas = new ArrayList<>();
    private SecondCommentAdapter adapter;
    private RecyclerView rv_answer;
    private LinearLayout ll_bottom, nobody;
    /**
     * The question being viewed. It is set only by onEventComments and read by setData and
     * getData.
     */
    private CommentsResult.CBean.ListsBean mData;
    private final String SUCCED = "1";
    private final boolean isEnd = false;
    /**
     * Static, so it holds the id of the most recently opened question, shared by all instances.
     */
    public static String id;
    private String gid;
    /**
     * Becomes true once any page reports isgame == 1, and nothing here sets it back to false.
     */
    private boolean isPlayed = false;
    /**
     * Next page to request. It starts at 1 and is advanced by the getData(page++) calls.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail);
        context = this;
        gid = getIntent().getStringExtra("gid");
        // Registering must come before initRV, because the sticky question is delivered inside
        // register(). That delivery sets mData and the header views, which getData reads.
        EventBus.getDefault().register(this);
        APPUtil.settoolbar(getWindow(), this);
        initTitle(R.id.navigation_title, R.id.tv_back, "问答详情");
        initRV();
    }

    private void initView() {
        user_icon = findViewById(R.id.user_icon);
        username = findViewById(R.id.username);
        vip_logo = findViewById(R.id.vip_logo);
        vip_logo2 = findViewById(R.id.vip_logo2);
        ask_question = findViewById(R.id.ask_question);
        ask_time = findViewById(R.id.ask_time);
        answer_numbers = findViewById(R.id.answer_number);
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);
        nobody = findViewById(R.id.nobody);
        detail_page_do_comment = (TextView) findViewById(R.id.detail_page_do_comment);
        setData();

    }

    private void initRV() {
        rv_answer = findViewById(R.id.rv_answer);
        // Passes the current page and then advances it, e.g. page 1 is fetched and page becomes 2.
        getData(page++);
        adapter = new SecondCommentAdapter(datas, gid);
        final LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_answer.setLayoutManager(manager);
        rv_answer.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more fetches the next page. On failure, getData rewinds page to this
                // request's number, so the next attempt repeats it.
                getData(page++);
            }
        }, rv_answer);
        adapter.setEmptyView(R.layout.empty_view);
    }

    private void setData() {


        // The answer_number string resource is formatted with the reply count and parsed as HTML,
        // so markup in the resource styles the text.
        answer_numbers.setText(Html.fromHtml(getResources().getString(R.string.answer_number, "" + mData.getNumber_reply())));
        username.setText(mData.getFull_name());
        ask_question.setText(mData.getContent());
        ask_time.setText(mData.getCreatetime());

        Glide.with(context)
                .load(mData.getAvatar())
                .apply(new RequestOptions().placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo))
                .into(user_icon);

        // A non-empty vippic loads that badge and turns the name red. Otherwise the badge is
        // hidden and the name is gray. getVippic() must not be null, or equals throws.
        if (!mData.getVippic().equals("")) {
            Glide.with(this).load(mData.getVippic()).into(vip_logo);
            username.setTextColor(Color.parseColor("#ff0000"));
        } else {
            vip_logo.setVisibility(View.GONE);
            username.setTextColor(Color.parseColor("#747474"));
        }

        // The second badge is also decided by vippic, and then loaded from huiyuanpic.
        if (!mData.getVippic().equals(""))
            Glide.with(this).load(mData.getHuiyuanpic()).into(vip_logo2);
        else
            vip_logo2.setVisibility(View.GONE);
    }


    private void getData(int pagecode) {
        // Fetches one page of answers for the question in mData and game gid. mData must already
        // be set, since its id is read here.
        NetWork.getInstance().getAnswerList(pagecode, gid, mData.getId(), new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Rewinding page to the failed number makes the next load-more retry this page.
                page = pagecode;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(CommentsResult response) {
                // A null response shows the nobody view and is treated as a failed load.
                if (response == null) {
                    nobody.setVisibility(View.VISIBLE);
                    page = pagecode;
                    adapter.loadMoreFail();
                    return;
                }

                if (response.getA().equals(SUCCED)) {
                    List<CommentsResult.CBean.ListsBean> listsBeans = null;
                    if (response.getC().getLists() != null) {
                        listsBeans = response.getC().getLists();
                        listsBeans.size();
                    }
                    // isgame == 1 enables answering. While isPlayed is false, the comment bar
                    // shows the cannot-answer notice instead.
                    if (response.getC().getIsgame() == 1) {
                        isPlayed = true;
                    }

                    if (!isPlayed)
                        detail_page_do_comment.setText("这个游戏你还没玩过，暂时无法回答");

                    // A success response with a null list adds nothing here.
                    if (listsBeans != null)
                        datas.addAll(listsBeans);
                    adapter.notifyDataSetChanged();

                    // When now_page reaches total_page, e.g. 3 of 3, loading stops. Otherwise the
                    // adapter may request another page.
                    if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A status other than "1" counts as a failure and rewinds page.
                    page = pagecode;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_bottom:
                // Answering needs a login first. Without one, a toast is shown and LoginActivity
                // is opened.
                if (MyApplication.isLogined) {
                    // It then needs isPlayed from a loaded page. The dialog is docked at the
                    // bottom with full width and content height.
                    if (isPlayed) {
                        final AskDialog dialog = new AskDialog(context, R.style.style_dialog, AskDialog.TYPE_ANSWER);
                        dialog.show();
                        //设置弹窗位置
                        Window window = dialog.getWindow();
                        window.setGravity(Gravity.BOTTOM);
                        window.setWindowAnimations(R.style.BottomDialog_Animation);
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        //获得window窗口的属性
                        WindowManager.LayoutParams lp = window.getAttributes();
                        //设置窗口宽度为充满全屏
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        //设置窗口高度为包裹内容
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        //将属性设置给窗口
                        window.setAttributes(lp);

                        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window work with the soft
                        // keyboard.
                        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    } else {
                        Toast.makeText(context, "这个游戏你还没玩过，暂时无法回答", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "登录之后才能回答", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(context, LoginActivity.class));
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventComments(CommentsResult.CBean.ListsBean data) {
        mData = data;
        id = data.getId();
        // initView finds the header views and itself calls setData, and the next line fills them
        // again with the same data.
        initView();
        setData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events reaching a destroyed activity. The check skips it when this
        // activity is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
