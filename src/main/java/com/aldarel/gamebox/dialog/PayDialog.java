/*
 * Presents a month-card payment sheet whose card name and price are filled in by setPayData, and
 * reports which payment button was tapped as a short code string. Picking a method leaves the
 * dialog open; only the close icon dismisses it, so the listener decides when to close.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;

public class PayDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {
    private OnBtnClickListener mListener;

    public PayDialog(FragmentActivity activity) {
        super(activity);

        setContentView(R.layout.dialog_month_card_pay);

        findViewById(R.id.btn_alipay).setOnClickListener(this);
        findViewById(R.id.btn_wechat).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    public PayDialog setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.mListener = onBtnClickListener;
        return this;
    }

    /**
     * Both values go straight into the two text views as given, with no formatting applied to the
     * price.
     */
    public PayDialog setPayData(String cardName, String price) {
        setText(R.id.tv_name,cardName);
        setText(R.id.tv_money,price);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // The btn_wechat button passes "wx" and the btn_alipay button passes "zfb"; callers
            // must compare against these exact strings.
            case R.id.btn_wechat:
                if (mListener != null) {
                    mListener.selectpay("wx");
                }
                break;
            case R.id.btn_alipay:
                if (mListener != null) {
                    mListener.selectpay("zfb");
                }
                break;
        }
    }

    public interface OnBtnClickListener {
        void selectpay(String pay);
    }
}
