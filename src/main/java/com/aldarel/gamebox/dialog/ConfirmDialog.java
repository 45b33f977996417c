/*
 * Asks the user to confirm a message. Chained setters fill in the title, the text and the button
 * mode. onClick closes the dialog and routes the click to the matching OnListener method along
 * with the shown dialog.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;

/**
 * 消息确认对话框
 */
public class ConfirmDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder>
        implements View.OnClickListener {

    private final TextView tvContent;
    private final TextView tvConfirm;
    private final TextView tvCancel;
    /**
     * Always true, so every click closes the dialog before any listener runs.
     */
    private final boolean mAutoDismiss = true;

    private OnListener mListener;

    public ConfirmDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_confirm);

        tvContent = findViewById(R.id.tv_content);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    public ConfirmDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    public ConfirmDialog setTitle(String title){
        // Shows the title view along with its text; without this call, its visibility is whatever
        // the layout defines.
        setText(R.id.tv_title, title);
        setVisibility(R.id.tv_title, View.VISIBLE);
        return this;
    }

    public ConfirmDialog setText(String text) {
        tvContent.setText(text);
        return this;
    }

    /**
     * This overload takes a string resource id, not a number to display.
     */
    public ConfirmDialog setText(int text) {
        tvContent.setText(text);
        return this;
    }

    public ConfirmDialog setMode(int mode) {
        // Mode 1 hides the cancel button, leaving a single action; any other value changes
        // nothing.
        if (mode == 1) {
            tvCancel.setVisibility(View.GONE);
        }
        return this;
    }


    @Override
    public void onClick(View v) {
        if (mAutoDismiss) {
            dismiss();
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (mListener != null) {
                // Listeners receive getDialog() after dismiss has already run.
                mListener.onCancel(getDialog());
            }
        } else if (id == R.id.tv_confirm) {
            if (mListener != null) {
                mListener.onConfirm(getDialog());
            }
        }
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog);
        void onCancel(BaseDialog dialog);
    }
}
