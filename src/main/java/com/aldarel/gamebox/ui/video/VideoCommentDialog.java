/*
 * Builds a bottom dialog that lists the comments of one game id page by page and lets a logged-in
 * user post a new one. The constructor wires the list, adapter and buttons, then loads page 1.
 * getComments is the one loader: it serves the first load, the adapter's load-more callback and
 * the reload after a post. The shared page counter holds the next page to ask for. Posting runs in
 * an AsyncTask and, on success, reloads page 1, which replaces the list.
 */
package com.aldarel.gamebox.ui.video;

import android.os.AsyncTask;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.SecondCommentAdapter;
import com.aldarel.gamebox.dialog.BaseDialogFragment;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.domain.WriteCommentResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * Bottom sheet with the comments on the video's game, page by page, and a box to add one.
 */
public class VideoCommentDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> {

    private final String gid;
    /**
     * The list handed to the adapter; getComments clears or extends it and then calls
     * notifyDataSetChanged.
     */
    private final List<CommentsResult.CBean.ListsBean> data = new ArrayList<>();
    private final SecondCommentAdapter adapter;
    private final EditText etComment;
    private final TextView btnSend;
    /**
     * Next page to load: starts at 1 and becomes pageCode + 1 only after a response that carries a
     * list, so a failed request leaves it unchanged and load-more retries the same page.
     */
    private int page = 1;

    public VideoCommentDialog(FragmentActivity activity, String gid) {
        super(activity);
        this.gid = gid;
        setContentView(R.layout.dialog_video_comment);
        setGravity(Gravity.BOTTOM);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimStyle(BOTTOM);

        RecyclerView rvComment = findViewById(R.id.rv_comment);
        etComment = findViewById(R.id.et_comment);
        btnSend = findViewById(R.id.btn_send);
        rvComment.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new SecondCommentAdapter(data, gid);
        rvComment.setAdapter(adapter);
        adapter.setEmptyView(R.layout.post_comment_empty);
        // page is read when the callback fires, so it asks for whatever page the last successful
        // response set, e.g. 2 after page 1 loaded.
        adapter.setOnLoadMoreListener(() -> getComments(page), rvComment);
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
        btnSend.setOnClickListener(v -> sendComment());
        // Runs last, after the adapter and listeners exist, since its callbacks use them.
        getComments(page);
    }

    private void getComments(final int pageCode) {
        NetWork.getInstance().getCommentUrl(gid, pageCode, new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(CommentsResult response) {
                // A missing body, c object or lists array counts as failure, not as an empty page.
                if (response == null || response.getC() == null || response.getC().getLists() == null) {
                    adapter.loadMoreFail();
                    return;
                }
                // Clearing only here lets page 1 act as a refresh, as after posting, while later
                // pages append.
                if (pageCode == 1) {
                    data.clear();
                }
                data.addAll(response.getC().getLists());
                adapter.notifyDataSetChanged();
                // Taken from the requested page rather than the old counter, so a reload of page 1
                // resets it to 2.
                page = pageCode + 1;
                // Example: now_page 3 of total_page 3 ends paging; 2 of 3 allows a request for
                // page 3.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    private void sendComment() {
        if (!MyApplication.isLogined) {
            // Not logged in: opens the login screen and leaves the typed text in the box.
            Util.skip(getContext(), LoginActivity.class);
            return;
        }
        final String content = etComment.getText().toString().trim();
        if (content.isEmpty()) {
            Util.toast(getContext(), "评论不能为空");
            return;
        }
        // Re-enabled in onPostExecute on both success and failure, so repeated taps can't start a
        // second post meanwhile.
        btnSend.setEnabled(false);
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(getContext()).sendCommentUrl(gid, "0", content);
            }

            @Override
            protected void onPostExecute(WriteCommentResult result) {
                btnSend.setEnabled(true);
                // A null result or null b message counts as failure and keeps the text for another
                // try.
                if (result == null || result.getB() == null) {
                    Util.toast(getContext(), "评论失败，请稍后再试");
                    return;
                }
                // Shows the server's own message from b.
                Util.toast(getContext(), result.getB());
                etComment.setText("");
                hideSoftKeyboard();
                // The new comment shows at the top of the first page once the server has it.
                getComments(1);
            }
        }.execute();
    }
}
