/*
 * Supplies the fragment view through data binding for subclasses that give a layout id through
 * getLayoutId. The layout is inflated and bound only while mRootView is still null, so later calls
 * to onCreateView return the same view and mBinding instead of inflating again. Before it is
 * returned, the view is detached from any parent it kept from an earlier container.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.ui.BaseActivity;
import com.aldarel.gamebox.ui.video.BaseLazyLoadFragment;

public abstract class BaseDataBindingFragment<DB extends ViewDataBinding, A extends BaseActivity> extends BaseLazyLoadFragment<A> {

    /** 视图绑定 */
    protected DB mBinding;

    /**
     * 通过 getLayoutId() 绑定视图布局
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return 布局视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null && getLayoutId() > 0) {
            mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
            mRootView = mBinding.getRoot();
        }
        // mRootView 有可能已经 has parent 先滞空
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }


}
