/*
 * Collects an old and a new password in a dialog that cannot be cancelled, and passes both to a
 * listener on confirm. Both fields must be at least six characters long; otherwise a toast is
 * shown and the dialog stays open. The close icon, or any other view routed here, simply
 * dismisses.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.Util;

public class PasswordDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {
    private final EditText etNew;
    private final EditText etOld;
    private final ImageView ivClose;
    private final TextView btnConfirm;

    private OnListener mListener;

    public PasswordDialog(FragmentActivity activity) {
        super(activity);

        setContentView(R.layout.dialog_password);

        etNew = findViewById(R.id.et_new);
        etOld = findViewById(R.id.et_old);
        ivClose = findViewById(R.id.iv_close);
        btnConfirm = findViewById(R.id.btn_confirm);

        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        setCancelable(false);
    }

    public PasswordDialog setListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Length is counted in characters, so a 5-character entry in either field blocks
                // confirmation, while a 6-character one passes. No other content rule is checked
                // here.
                if (etOld.getText().toString().length() < 6 || etNew.getText().toString().length() < 6) {
                    Util.toast(getContext(), "密码长度不少于六位");
                    return;
                }
                // The listener is called before dismiss, so getDialog() hands it the dialog while
                // it is still showing.
                if (mListener != null) {
                    mListener.onConfirm(getDialog(), etOld.getText().toString(), etNew.getText().toString());
                }
                dismiss();
                break;
            default:
                dismiss();
        }
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog, String old, String newPwd);
    }
}
