package com.aldarel.gamebox.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.BR;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.SlideResult;
import com.bigkoo.convenientbanner.holder.Holder;

/**
 * One page of the home banner (made by ConvenientBanner through HomeBannerView::new): the
 * layout_banner_home binding, bound to the page's SlideResult.
 */
public class HomeBannerView implements Holder<SlideResult> {

    /**
     * Set in createView. updateUI must come after it on the same instance, or it throws
     * NullPointerException.
     */
    private ViewDataBinding mBinding;

    @Override
    public View createView(Context context) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_banner_home, null, false);
        return mBinding.getRoot();
    }

    @Override
    public void updateUI(Context context, int position, SlideResult data) {
        mBinding.setVariable(BR.data, data);
        // Applies the binding now instead of on the next frame, so the page shows its data at
        // once.
        mBinding.executePendingBindings();
    }
}
