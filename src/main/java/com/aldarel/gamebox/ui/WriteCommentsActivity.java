/*
 * Lets the user write a comment and sends it as a game comment when the intent carries gid,
 * otherwise as a topic comment. The game path runs GetDataImpl in an AsyncTask, toasts the
 * returned message and always closes. The topic path checks for non-empty text of at least five
 * characters, posts through NetWork, and closes only when the response field A equals "1".
 */
package com.aldarel.gamebox.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.WriteCommentResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class WriteCommentsActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private Button btnSend;
    private String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writecomments);
        APPUtil.settoolbar(getWindow(), this);
        initView();
        initTitle(R.id.navigation_title, R.id.tv_back, "评论");
    }

    private void initView() {
        etContent = (EditText) findViewById(R.id.writecomments_content);
        btnSend = (Button) findViewById(R.id.writecomments_send);
        btnSend.setOnClickListener(this);

        // Whether gid is present picks the send path in onClick. An empty string still counts as a
        // game comment and only clears the hint.
        gid = getIntent().getStringExtra("gid");
        Log.e("WriteComments", "initView: " + gid);
        if ("".equals(gid))
            etContent.setHint("");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.writecomments_send:
                // A null gid, meaning no gid extra, routes to the topic comment path.
                if (gid != null) {
                    sendComments();
                } else {
                    sendTopicComments();
                }
                break;
        }
    }

    //发布游戏评论
    private void sendComments() {
        //获取评论内容
        final String text = etContent.getText().toString().trim();

        // The text is trimmed first, so input made only of spaces is rejected here.
        if ("".equals(text)) {
            Util.toast(WriteCommentsActivity.this, "文章内容不能为空");
        } else {

            final AsyncTask<Void, Void, WriteCommentResult> task = new AsyncTask<Void, Void, WriteCommentResult>() {
                @Override
                protected WriteCommentResult doInBackground(Void... params) {
                    // Runs on a background thread; the result is handed to onPostExecute on the
                    // main thread.
                    return GetDataImpl.getInstance(WriteCommentsActivity.this.context).sendCommentUrl(gid, "0", text);
                }

                @Override
                protected void onPostExecute(WriteCommentResult abcResult) {
                    super.onPostExecute(abcResult);
                    // Shows the server's B message and closes whether the send succeeded or not.
                    Util.toast(WriteCommentsActivity.this.context, abcResult.getB());
                    finish();
                }
            };
            task.execute();
        }
    }

    //发布话题评论
    private void sendTopicComments() {


        // A missing topicId becomes an empty string and a missing pid becomes "0".
        String TiD = getIntent().getStringExtra("topicId") == null ? "" : getIntent().getStringExtra("topicId");
        String content = etContent.getText().toString().trim();
        String pid = getIntent().getStringExtra("pid") == null ? "0" : getIntent().getStringExtra("pid");

        if ("".equals(content)) {
            Toast.makeText(context, "评论不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        int length = content.length();
        // Counts characters after trimming; for example, "abcd" has length 4 and is rejected,
        // while "abcde" passes.
        if (length < 5) {
            Toast.makeText(context, "评论字数不少于5个字", Toast.LENGTH_SHORT).show();
            return;
        }

        NetWork.getInstance().sendTopicComment(TiD, content, pid, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure the screen stays open with the text kept, so the user can send again.
                Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onResponse(ABCResult response) {
                if (response != null) {
                    Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                }


                // Any other A value, or a null response, leaves the screen open after the toast.
                if (response != null && "1".equals(response.getA())) {
                    finish();
                }
            }
        });
    }
}
