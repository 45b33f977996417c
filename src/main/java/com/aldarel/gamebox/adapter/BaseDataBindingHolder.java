/*
 * View holder that attaches a data binding to its item view once, so every later bind of this
 * holder reuses the same binding object.
 */
package com.aldarel.gamebox.adapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseDataBindingHolder<BD extends ViewDataBinding> extends BaseViewHolder {
	private final BD dataBinding;

	public final BD getDataBinding() {
		return dataBinding;
	}

	public BaseDataBindingHolder(View view) {
		super(view);
		// Runs only when the holder is created; recycled holders keep this binding.
		dataBinding = DataBindingUtil.bind(view);
	}
}
