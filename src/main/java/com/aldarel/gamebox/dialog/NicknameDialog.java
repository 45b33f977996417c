/*
 * Shows a nickname entry dialog that back presses and outside touches cannot cancel, and passes
 * the typed text to a caller-supplied listener when confirm is tapped. The close icon and the
 * confirm button share one click handler. An empty field shows a toast instead of calling the
 * listener.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.Util;

public class NicknameDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {
    private final EditText etInput;
    private final ImageView ivClose;
    private final TextView btnConfirm;
    private OnListener mListener;

    public NicknameDialog(FragmentActivity activity) {
        super(activity);

        setContentView(R.layout.dialog_nickname);

        etInput = findViewById(R.id.et_input);
        ivClose = findViewById(R.id.iv_close);
        btnConfirm = findViewById(R.id.btn_confirm);

        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        setCancelable(false);
    }

    /**
     * Returns this so it can be chained with the other builder calls. With a null listener,
     * confirm does nothing beyond the empty check.
     */
    public NicknameDialog setListener(OnListener listener) {
        this.mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // Only confirm can reach the listener; the close icon just dismisses.
        if (v.getId() == R.id.btn_confirm) {
            if(etInput.getText().toString().length()==0){
                Util.toast(getContext(),"昵称不能为空");
                return;
            }
            if (mListener != null) {
                mListener.onConfirm(getDialog(), etInput.getText().toString());
            }
        }
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog, String nickname);
    }
}
