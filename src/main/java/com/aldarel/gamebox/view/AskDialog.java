package com.aldarel.gamebox.view;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.WriteCommentResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.ui.AnswerDetailActivity;
import com.aldarel.gamebox.util.Util;

/**
 * Input sheet of the questions and answers of a game. Type "1" asks a new question about the game,
 * type "2" answers the question open in AnswerDetailActivity (its static id). The game is the
 * host screen's "gid" extra. The text is sent with GetDataImpl.sendQuestionUrl and the server's
 * message shown.
 */
public class AskDialog extends AlertDialog {

    public static final String TYPE_ASK = "1";
    public static final String TYPE_ANSWER = "2";

    private final Context mContext;
    private final String mType;
    private EditText etContent;
    private TextView btnConfirm;

    /**
     * The type should be TYPE_ASK or TYPE_ANSWER.
     */
    public AskDialog(Context context, int themeResId, String type) {
        super(context, themeResId);
        mContext = context;
        mType = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ask);
        TextView tvTitle = findViewById(R.id.tv_title);
        etContent = findViewById(R.id.et_content);
        btnConfirm = findViewById(R.id.btn_confirm);
        // Only TYPE_ANSWER changes behaviour; any other type acts as a new question.
        boolean answer = TYPE_ANSWER.equals(mType);
        tvTitle.setText(answer ? "回答问题" : "向玩过的人提问");
        etContent.setHint(answer ? "说说你的回答" : "说说你的问题");
        btnConfirm.setOnClickListener(v -> send());
    }

    private void send() {
        // The text is trimmed, so whitespace-only input is rejected as empty.
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Util.toast(mContext, "内容不能为空");
            return;
        }
        // The game id comes from the host screen's intent, so a dialog built on a non-Activity
        // context sends a null gid. Answers send the gid too.
        final String gid = mContext instanceof Activity ? ((Activity) mContext).getIntent().getStringExtra("gid") : null;
        // An answer hangs under the question's id; a new question has no parent.
        final String pid = TYPE_ANSWER.equals(mType) ? AnswerDetailActivity.id : "0";
        // Disabling the button stops a second tap from sending twice. It is enabled again when the
        // result arrives.
        btnConfirm.setEnabled(false);
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                // This runs off the main thread. The parent id was fixed when send() was called.
                return GetDataImpl.getInstance(mContext).sendQuestionUrl(gid, pid, content);
            }

            @Override
            protected void onPostExecute(WriteCommentResult result) {
                btnConfirm.setEnabled(true);
                // Only a message from the server counts as a reply. Any message closes the sheet,
                // whether the server took the text or not.
                if (result == null || result.getB() == null) {
                    Util.toast(mContext, "提交失败，请稍后再试");
                    return;
                }
                Util.toast(mContext, result.getB());
                dismiss();
            }
        }.execute();
    }
}
