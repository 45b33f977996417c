/*
 * Bottom dialog for writing a reply. Its confirm button calls send(), which checks the trimmed
 * text, reads the ids from the arguments and sends the reply on a background AsyncTask. It then
 * shows the server's message and closes. The button stays disabled while a request runs, so one
 * tap sends one reply.
 */
package com.aldarel.gamebox.view;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.WriteCommentResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.Util;

/**
 * Bottom input for a reply to a game comment. Arguments: "gid" the game and "id" the comment the
 * reply goes under. The text is sent with GetDataImpl.sendCommentUrl and the server's message
 * shown.
 */
public class DialogWriteComments extends DialogFragment {

    private EditText etContent;
    private TextView btnConfirm;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_write_comments, container, false);
        etContent = view.findViewById(R.id.et_content);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> send());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    private void send() {
        // The application context is kept so the toasts in onPostExecute still have a context if
        // the fragment has been detached by then.
        final Context context = requireContext().getApplicationContext();
        final String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Util.toast(context, "评论不能为空");
            return;
        }
        // Missing arguments give an empty Bundle, so gid and pid are null and are passed on as
        // null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String gid = args.getString("gid");
        final String pid = args.getString("id");
        btnConfirm.setEnabled(false);
        new AsyncTask<Void, Void, WriteCommentResult>() {
            @Override
            protected WriteCommentResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).sendCommentUrl(gid, pid, content);
            }

            @Override
            protected void onPostExecute(WriteCommentResult result) {
                // The button is enabled again on both success and failure, so a failed send can be
                // retried.
                if (btnConfirm != null) {
                    btnConfirm.setEnabled(true);
                }
                // A null result or a null message counts as failure, and the dialog stays open
                // with the typed text.
                if (result == null || result.getB() == null) {
                    Util.toast(context, "评论失败，请稍后再试");
                    return;
                }
                Util.toast(context, result.getB());
                // Allowing state loss lets the dialog close even if the activity saved its state
                // while the request was pending.
                dismissAllowingStateLoss();
            }
        }.execute();
    }
}
