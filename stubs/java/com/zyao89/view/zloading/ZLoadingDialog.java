// Stand-in for ZLoadingDialog (no registry serves it): a modal loading dialog with a tinted spinner and an optional hint text.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Keeps the settings from chained setters and builds one non-cancelable dialog on the first show:
 * a spinner tinted in the loading color, a hint that is hidden when empty, and a translucent black
 * window unless a background color is set. Later show calls reuse that dialog, so settings changed
 * after the first show don't reach it.
 */
public class ZLoadingDialog {

    private final Context mContext;
    private Dialog mDialog;
    private Z_TYPE mType = Z_TYPE.PAC_MAN;
    private int mLoadingColor = Color.WHITE;
    private String mHintText;
    private float mHintTextSize = -1;
    private int mHintTextColor = -1;
    private double mDurationTime = 1;
    private int mDialogBackgroundColor = -1;

    public ZLoadingDialog(Context context) {
        mContext = context;
    }

    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        mType = type;
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mLoadingColor = color;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText = text;
        return this;
    }

    public ZLoadingDialog setHintTextSize(float sizeSp) {
        mHintTextSize = sizeSp;
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        mHintTextColor = color;
        return this;
    }

    /** How fast the animation turns, 1 being normal; the plain spinner keeps its own pace. */
    public ZLoadingDialog setDurationTime(double percent) {
        mDurationTime = percent;
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        mDialogBackgroundColor = color;
        return this;
    }

    public Dialog show() {
        if (mDialog == null) {
            mDialog = create();
        }
        mDialog.show();
        return mDialog;
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog create() {
        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                mContext.getResources().getDisplayMetrics());
        box.setPadding(padding, padding, padding, padding);
        ProgressBar spinner = new ProgressBar(mContext);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(mLoadingColor));
        box.addView(spinner);
        TextView hint = new TextView(mContext);
        hint.setText(mHintText);
        if (mHintTextSize > 0) {
            hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHintTextSize);
        }
        if (mHintTextColor != -1) {
            hint.setTextColor(mHintTextColor);
        }
        hint.setVisibility(TextUtils.isEmpty(mHintText) ? View.GONE : View.VISIBLE);
        box.addView(hint);

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(mDialogBackgroundColor == -1
                    ? Color.argb(0xCC, 0, 0, 0) : mDialogBackgroundColor));
        }
        return dialog;
    }
}
