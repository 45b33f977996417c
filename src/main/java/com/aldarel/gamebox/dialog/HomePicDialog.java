/*
 * Shows an image loaded by Glide from the given URL in a dialog that closes from its close icon.
 * The load is requested as soon as the dialog is constructed, before it is shown.
 */
package com.aldarel.gamebox.dialog;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;

public class HomePicDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> {
    public HomePicDialog(FragmentActivity activity, String url) {
        super(activity);
        setContentView(R.layout.dialog_home_pic);
        Glide.with(activity).load(url).into((ImageView) findViewById(R.id.iv));
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }
}
