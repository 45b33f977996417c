/*
 * A data-binding dialog for choosing a payment method. Each of its two buttons calls its
 * OnClickListener method and then closes the dialog, and setData hands the item to the layout's
 * binding to display.
 */
package com.aldarel.gamebox.dialog;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.DialogFleaMarketPayBinding;
import com.aldarel.gamebox.domain.RecycleListResult;

public class FleaMarketPayDialog extends BaseDataBindingDialog<DialogFleaMarketPayBinding, FleaMarketPayDialog> {
    @Override
    public int getLayoutId() {
        // A constant, because the base constructor calls this before this class's fields exist.
        return R.layout.dialog_flea_market_pay;
    }

    public FleaMarketPayDialog(FragmentActivity activity, OnClickListener listener) {
        super(activity);
        mBinding.btnAlipay.setOnClickListener(v -> {
            // The listener runs before dismiss. It must be non-null, since it is dereferenced on
            // click.
            listener.onAlipay();
            dismiss();
        });
        mBinding.btnWechat.setOnClickListener(v -> {
            listener.onWechat();
            dismiss();
        });
    }

    public FleaMarketPayDialog setData(RecycleListResult.CBean.ListsBean data) {
        mBinding.setData(data);
        return this;
    }

    public interface OnClickListener {
        void onAlipay();
        void onWechat();
    }
}
