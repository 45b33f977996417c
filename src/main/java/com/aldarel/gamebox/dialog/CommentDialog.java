/*
 * Collects one line of text. The constructor wires the confirm and close views to onClick, and a
 * confirmed non-empty entry is handed to the optional OnListener. setHint and setListener return
 * the dialog so that calls can be chained.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.Util;

/**
 * 输入对话框
 */
public class CommentDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder>
        implements View.OnClickListener {

    private final EditText etInput;
    private final TextView btnConfirm;
    private final View viewClose;

    private OnListener mListener;

    public CommentDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_comment);

        etInput = findViewById(R.id.et_input);
        btnConfirm = findViewById(R.id.btn_confirm);
        viewClose = findViewById(R.id.view_close);
        btnConfirm.setOnClickListener(this);
        viewClose.setOnClickListener(this);
        setCancelable(false);
    }

    public CommentDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    public CommentDialog setHint(String hint){
        etInput.setHint(hint);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dismisses before checking which view was clicked, so both views close the dialog. An
        // empty entry then only shows a toast and does not reach the listener.
        dismiss();
        int id = v.getId();
        if (id == R.id.btn_confirm){
            if (etInput.getText().toString().length() == 0){
                Util.toast(getContext(), "不能为空");
                return;
            }
            // The listener is optional; if none is set, confirm just closes the dialog.
            if (mListener != null) {
                mListener.onConfirm(etInput.getText().toString());
            }
        }
    }

    public interface OnListener {
        void onConfirm(String content);
    }
}
