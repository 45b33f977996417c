/*
 * Generic data-binding adapter: each row's holder carries a binding, convert runs an optional
 * per-row hook, registers child click ids and then sets the item as the layout's data variable.
 * Callers choose the hook by constructor and add clickable child ids through addChildClickIds
 * before or between binds.
 */
package com.aldarel.gamebox.adapter;

import android.util.Log;

import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.BR;

import java.util.LinkedHashSet;
import java.util.List;

public class BaseDataBindingAdapter<T, BD extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder> {

	public BaseDataBindingAdapter(@LayoutRes int layoutResId) {
		super(layoutResId);
	}

	public BaseDataBindingAdapter(@LayoutRes int layoutResId, List<T> data) {
		super(layoutResId, data);
	}

	/**
	 * These two constructors accept a hook that runs for every row before the item is bound.
	 */
	public BaseDataBindingAdapter(@LayoutRes int layoutResId, Fun<BD, T> fun) {
		super(layoutResId);
		mFun = fun;
	}

	public BaseDataBindingAdapter(@LayoutRes int layoutResId, List<T> data, Fun<BD, T> fun) {
		super(layoutResId, data);
		mFun = fun;
	}

	/**
	 * Optional per-row hook; when null, rows get only the data variable.
	 */
	Fun<BD, T> mFun;
	/**
	 * Insertion-ordered set of child view ids, so adding the same id twice registers it once.
	 * Stays null until addChildClickIds is first called.
	 */
	LinkedHashSet<Integer> childClickViewIds;

	@Override
	protected void convert(BaseDataBindingHolder helper, T item) {
		// When the holder has no binding, nothing is done for that row, not even the hook or the
		// click ids.
		if (helper.getDataBinding() != null) {
			if (mFun != null) {
				// An exception from the hook is logged and swallowed, so the item is still bound
				// afterwards.
				try {
					mFun.extra(helper, item);
				} catch (Exception e) {
					Log.e("Adapter", "convert: ", e);
				}
			}
			if (childClickViewIds != null && childClickViewIds.size() > 0) {
				for (int viewId : childClickViewIds) {
					helper.addOnClickListener(viewId);
				}
			}
			// executePendingBindings applies the new item at once instead of on the next frame, so
			// a recycled row does not briefly show the old item.
			helper.getDataBinding().setVariable(BR.data, item);
			helper.getDataBinding().executePendingBindings();
		}
	}

	/**
	 * Hook called with the typed holder and the row item, letting callers set what the data
	 * variable cannot.
	 */
	public interface Fun<BD extends ViewDataBinding, T> {
		void extra(BaseDataBindingHolder<BD> helper, T item);
	}

	/**
	 * Ids take effect when a row is next bound, since convert registers them during binding. For
	 * example, calling this with two ids, one repeated, leaves a single entry.
	 */
	public void addChildClickIds(int... ids) {
		if (childClickViewIds == null) {
			childClickViewIds = new LinkedHashSet<>();
		}
		for (int i : ids) {
			childClickViewIds.add(i);
		}
	}

}
