/*
 * Shows a gift code with a copy button, which copies the code to the clipboard through Util.copy
 * and then closes the dialog, and a close button that only dismisses.
 */
package com.aldarel.gamebox.dialog;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.Util;

public class GiftDialog extends BaseDialogFragment.Builder<GiftDialog> {
    public GiftDialog(FragmentActivity activity, String code) {
        super(activity);
        setContentView(R.layout.dialog_gift);
        setText(R.id.tv_code, code);
        setOnClickListener(R.id.tv_copy, (dialog, view) -> {
            Util.copy(activity, code);
            dismiss();
        });
        setOnClickListener(R.id.tv_close, (dialog, view) -> dismiss());
    }
}
