/*
 * Builds a two-button dialog with a report action and a cancel action. The constructor inflates
 * report_dialog and routes both buttons to onClick. setType can relabel the report button, and
 * setListener registers the callback that learns which button closed the dialog.
 */
package com.aldarel.gamebox.ui.post;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.BaseDialog;
import com.aldarel.gamebox.dialog.BaseDialogFragment;

public class ReportDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {

    public static final int DIALOG_REPORT = 0;
    public static final int DIALOG_DELETE = 1;

    private final TextView tvReport;
    private final TextView tvCancel;
    private OnListener mListener;

    public ReportDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.report_dialog);
        tvReport = findViewById(R.id.tv_report);
        tvCancel = findViewById(R.id.tv_cancel);
        tvReport.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    public ReportDialog setListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }

    /**
     * Only type 1, DIALOG_DELETE, changes the label, to the delete text. 0 or any other value
     * keeps the layout's text, and either way a tap still calls onReport.
     */
    public ReportDialog setType(int type){
        if(type == 1){
            tvReport.setText("删除");
        }
        return this;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_report) {
            // The dialog is dismissed before the listener runs, and the listener receives the
            // dialog from getDialog(). With no listener set, a tap just closes it.
            dismiss();
            if (mListener != null) mListener.onReport(getDialog());
        } else if (id == R.id.tv_cancel) {
            dismiss();
            if (mListener != null) mListener.onCancel(getDialog());
        }
    }

    public interface OnListener {
        //举报
        void onReport(BaseDialog dialog);
        //取消
        void onCancel(BaseDialog dialog);
    }
}
