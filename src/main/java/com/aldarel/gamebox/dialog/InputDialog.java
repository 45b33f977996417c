/*
 * Shows a data-bound text input. Its confirm button passes the binding's current data to
 * OnConfirm, then hides the keyboard and dismisses. When the callback is null, both the confirm
 * and close views do nothing.
 */
package com.aldarel.gamebox.dialog;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.DialogInputBinding;

public class InputDialog extends BaseDataBindingDialog<DialogInputBinding, InputDialog> {
    public InputDialog(FragmentActivity activity, OnConfirm onConfirm) {
        super(activity);
        mBinding.btnConfirm.setOnClickListener(v -> {
            if (onConfirm != null) {
                onConfirm.onConfirm(mBinding.getData());
                hideSoftKeyboard();
                dismiss();
            }
        });
        mBinding.viewClose.setOnClickListener(v -> {
            if (onConfirm != null) {
                hideSoftKeyboard();
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_input;
    }

    public interface OnConfirm {
        void onConfirm(String data);
    }
}
