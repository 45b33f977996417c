/*
 * Builds an update prompt that the user cannot cancel. setText fills a scrollable content view and
 * setListener registers the confirm callback. Tapping the download text disables it and calls
 * onConfirm. The dialog never changes the download text or progress bar itself; the getters let
 * the caller drive them.
 */
package com.aldarel.gamebox.dialog;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;

public class UpdateDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {
    private OnListener mListener;
    private final TextView tvDownload;
    private final TextView tvContent;
    private final ProgressBar progressBar;
    public UpdateDialog(FragmentActivity activity){
        super(activity);
        setContentView(R.layout.dialog_update);
        tvDownload = findViewById(R.id.tv_download);
        tvContent = findViewById(R.id.tv_content);
        // Lets long update notes scroll inside the TextView instead of being cut off.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        progressBar = findViewById(R.id.progress_download);
        tvDownload.setOnClickListener(this);
        // Back presses and outside touches do not close it, so the caller has to dismiss it.
        setCancelable(false);
    }
    public UpdateDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }
    public UpdateDialog setText(String text) {
        tvContent.setText(text);
        return this;
    }

    public TextView getTvDownload() {
        return tvDownload;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_download) {
            // Disabled before the callback so repeated taps cannot start more than one download.
            // It stays disabled unless the caller re-enables it through getTvDownload.
            tvDownload.setClickable(false);
            if (mListener != null) {
                mListener.onConfirm();
            }
        }
    }
    public interface OnListener {
        void onConfirm();
    }
}
