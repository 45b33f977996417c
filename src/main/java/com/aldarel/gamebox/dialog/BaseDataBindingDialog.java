/*
 * Inflates the data-binding layout whose id the subclass returns and sets its root as the
 * builder's content view, leaving the generated binding in mBinding for subclasses to wire up.
 */
package com.aldarel.gamebox.dialog;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

/**
 * 基于DataBinding的Dialog
 */

public abstract class BaseDataBindingDialog<DB extends ViewDataBinding, B extends BaseDialogFragment.Builder> extends
        BaseDialogFragment.Builder<B>{

    DB mBinding;

    /**
     * Called from the base constructor before subclass fields are initialized, so it must return a
     * value that needs no subclass state.
     */
    public abstract int getLayoutId();

    public BaseDataBindingDialog(FragmentActivity activity) {
        super(activity);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                getLayoutId(), new FrameLayout(getContext()),false);
        setContentView(mBinding.getRoot());
    }
}
