/*
 * Shows a paged question list for one game, with a header filled from a sticky GameDetail event.
 * getData requests the page in pagecode and adds its rows only if that page is higher than
 * loadedPage, which keeps duplicate answers for one page out of the list. Load-more derives the
 * next page from loadedPage, and reload resets both counters together with isOver. Tapping a
 * question posts it as a sticky event before starting the detail screen. Asking needs a login, and
 * dismissing the ask dialog starts the list over.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.AnswerAdapter;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.domain.GameDetail;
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

/**
 * Questions and answers about one game (the "gid" extra), opened from the game's comment tab.
 * The game itself arrives as a sticky GameDetail event and fills the header. Each question shows
 * its first answer; a tap opens AnswerDetailActivity with the question as a sticky event. A
 * logged-in user asks a new question through AskDialog.
 */
public class AnswerActivity extends BaseActivity {

    /**
     * Result code a that marks a successful answer.
     */
    private final String SUCCED = "1";
    private ImageView game_icon;
    private TextView game_name;
    private RecyclerView list;
    private AnswerAdapter adapter;
    private final List<CommentsResult.CBean.ListsBean> datas = new ArrayList<>();
    private String gid;
    /**
     * Page the next getData asks for; load-more sets it from loadedPage instead of incrementing
     * it.
     */
    private int pagecode = 1;
    /** Highest page added to the list; requestAskList answers more than once per page. */
    private int loadedPage = 0;
    /**
     * Set once the server reports the last page; load-more then ends at once without a request,
     * until reload clears it.
     */
    private boolean isOver = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        APPUtil.settoolbar(getWindow(), this);
        initTitle("问答");
        gid = getIntent().getStringExtra("gid");
        // The header views are looked up before registering with EventBus, because a pending
        // sticky GameDetail is handled during register and writes into them.
        game_icon = findViewById(R.id.game_icon);
        game_name = findViewById(R.id.game_name);
        findViewById(R.id.btn_ask).setOnClickListener(v -> ask());
        // The list and its adapter must exist before getData, whose callbacks use adapter.
        initList();
        // A pending sticky GameDetail is delivered here, on this thread.
        EventBus.getDefault().register(this);
        getData();
    }

    private void initList() {
        list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new AnswerAdapter(datas);
        list.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isOver) {
                    adapter.loadMoreEnd();
                } else {
                    // The next page follows the highest page added, so a page that failed is asked
                    // for again: with loadedPage 2 and a failed page 3, page 3 is requested again.
                    pagecode = loadedPage + 1;
                    getData();
                }
            }
        }, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The question is posted sticky so AnswerDetailActivity can still receive it after
                // it starts and registers.
                EventBus.getDefault().postSticky(datas.get(position));
                startActivity(new Intent(context, AnswerDetailActivity.class).putExtra("gid", gid));
            }
        });
        adapter.setEmptyView(R.layout.empty_view);
    }

    private void getData() {
        // The page is captured so the callback judges its answer by the page it asked for, even if
        // pagecode changes meanwhile.
        final int page = pagecode;
        NetWork.getInstance().requestAskList(gid, page, new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // An error for a page already added comes from the duplicate request and leaves
                // the footer alone.
                if (page > loadedPage) {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onResponse(CommentsResult response) {
                // requestAskList posts the same callback to a second address that carries no
                // question list: only an answer with a list for a page not yet added counts.
                if (response == null || response.getC() == null || response.getC().getLists() == null
                        || page <= loadedPage) {
                    return;
                }
                // A list with a non-success code fails the load without adding rows; loadedPage
                // stays put, so the page is retried.
                if (!SUCCED.equals(response.getA())) {
                    adapter.loadMoreFail();
                    return;
                }
                // Marking the page before adding its rows means a second answer for the same page
                // is dropped by the check above.
                loadedPage = page;
                datas.addAll(response.getC().getLists());
                adapter.notifyDataSetChanged();
                // With now_page 4 of total_page 4 loading ends; with now_page 1 of 4 the footer
                // stays ready for page 2.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    isOver = true;
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Starts over from page 1, after a question was asked.
     */
    private void reload() {
        pagecode = 1;
        loadedPage = 0;
        isOver = false;
        // Rows are cleared and shown empty before the request, since page 1 is appended to
        // whatever datas holds.
        datas.clear();
        adapter.notifyDataSetChanged();
        getData();
    }

    private void ask() {
        if (!MyApplication.isLogined) {
            Toast.makeText(context, "登录之后才能提问", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        AskDialog dialog = new AskDialog(context, R.style.style_dialog, AskDialog.TYPE_ASK);
        // The list reloads on any dismissal of the dialog, whether a question was sent or not.
        dialog.setOnDismissListener(d -> reload());
        dialog.show();
        Window window = dialog.getWindow();
        // The window is laid out as a full-width sheet anchored to the bottom, with its decor
        // padding removed.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Lets the dialog's input field bring up the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true)
    public void onEventGame(GameDetail detail) {
        // A GameDetail without its c body leaves the header as laid out.
        if (detail == null || detail.getC() == null) {
            return;
        }
        game_name.setText(detail.getC().getGamename());
        // A failed icon load shows no_png instead.
        Glide.with(this).load(detail.getC().getPic1()).error(R.mipmap.no_png).into(game_icon);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
