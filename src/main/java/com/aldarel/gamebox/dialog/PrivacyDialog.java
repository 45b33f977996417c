/*
 * Gates entry behind a privacy consent dialog that cannot be cancelled. Choosing to leave calls
 * onFinish. Agreeing requires the checkbox to be ticked first and then calls onConfirm. The
 * agreement and privacy links open web pages and the permission link opens a list screen, all
 * without closing the dialog.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.ui.PermissionListActivity;
import com.aldarel.gamebox.util.Util;

public class PrivacyDialog extends BaseDialogFragment.Builder<PrivacyDialog> implements View.OnClickListener {
    private final TextView tvOut;
    private final TextView tvKnow;
    private final CheckBox cb;
    private OnListener mListener;

    public PrivacyDialog(FragmentActivity activity) {
        super(activity);

        setContentView(R.layout.dialog_privacy);

        tvOut = findViewById(R.id.tv_out);
        tvKnow = findViewById(R.id.tv_know);
        cb = findViewById(R.id.cb);

        tvOut.setOnClickListener(this);
        tvKnow.setOnClickListener(this);
        // Opens PermissionListActivity through Util.skip, using the activity passed to the
        // constructor; the dialog stays open.
        findViewById(R.id.tv_permission).setOnClickListener(v -> Util.skip(activity, PermissionListActivity.class));
        findViewById(R.id.tv_user).setOnClickListener(this);
        findViewById(R.id.tv_privacy).setOnClickListener(this);
        setCancelable(false);
    }

    public PrivacyDialog setListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_out:
                // The dialog is dismissed before onFinish, so the listener runs with the dialog
                // already closed.
                dismiss();
                if (mListener != null) {
                    mListener.onFinish();
                }
                break;
            case R.id.tv_know:
                // If the box is unticked, the dialog stays open and shows a toast, and neither
                // listener method is called.
                if (!cb.isChecked()) {
                    Toast.makeText(v.getContext(), "请先阅读并同意用户协议隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                dismiss();
                if (mListener != null) {
                    mListener.onConfirm();
                }
                break;
            case R.id.tv_privacy:
                // The privacy and user-agreement links keep the dialog showing, so the user comes
                // back to it after reading.
                Util.openWeb(getContext(), "隐私协议", HttpUrl.privacy_url);
                break;
            case R.id.tv_user:
                Util.openWeb(getContext(), "用户协议", HttpUrl.agreement_url);
                break;
        }
    }

    public interface OnListener {
        void onConfirm();

        void onFinish();
    }
}
