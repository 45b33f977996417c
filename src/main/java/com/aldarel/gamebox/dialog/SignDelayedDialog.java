package com.aldarel.gamebox.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.PayVipActivity;
import com.aldarel.gamebox.util.Util;

/**
 * 补签: shown when a user without VIP taps a past day of the sign-in calendar. Signing a missed
 * day is a VIP privilege, so the dialog offers to open VIP.
 */
public class SignDelayedDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {

    public SignDelayedDialog(FragmentActivity activity) {
        super(activity);
        // The content is set first because the findViewById calls below look inside it.
        setContentView(R.layout.dialog_sign_delayed);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            Util.skipWithLogin(getActivity(), PayVipActivity.class);
        }
        // Both buttons close the dialog. Only confirm opens the VIP page first.
        dismiss();
    }
}
