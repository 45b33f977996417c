/*
 * Keeps the header's views in step with the onClick and point values using a three-bit dirty mask:
 * 0x1 for the listener, 0x2 for the points text and 0x4 for a full refresh. Each setter stores its
 * value, sets its bit under the instance lock, announces the change and requests a rebind.
 * executeBindings then takes and clears the mask in one step, and touches only the views whose own
 * bit, or the full-refresh bit, is set.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the points text and hands the click listener to the five links.
 */
public class LayoutRecycleHeadBindingImpl extends LayoutRecycleHeadBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutRecycleHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 is the points text, and 2 to 6 are the five links.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutRecycleHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as tvGift 4, tvMall 3, tvRecord 5, tvRecycle 2 and tvRule 6. Swapping two of
        // them would send the wrong views to the fields with no error, since all are TextViews.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGift.setTag(null);
        this.tvMall.setTag(null);
        this.tvRecord.setTag(null);
        this.tvRecycle.setTag(null);
        this.tvRule.setTag(null);
        setRootTag(root);
        // Sets only the 0x4 bit, so the first pass writes both the text and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 and 11 are the ids the setters pass to notifyPropertyChanged. Any other id returns
        // false.
        if (10 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setPoint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    public void setPoint(@Nullable java.lang.String Point) {
        this.mPoint = Point;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter that runs during this pass sets its bit in
            // the fresh mask. Its change is then kept for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        // Both values are read once, so a pass works with one consistent pair.
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.String point = mPoint;

        // Example: after setPoint alone the mask is 0x2. 0x2 & 0x5 is 0, so the listeners are
        // skipped, and 0x2 & 0x6 is 2, so only the text is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener is handed on as null, which removes the links' listeners.
            this.tvGift.setOnClickListener(onClick);
            this.tvMall.setOnClickListener(onClick);
            this.tvRecord.setOnClickListener(onClick);
            this.tvRecycle.setOnClickListener(onClick);
            this.tvRule.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, point);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): point
        flag 2 (0x4L): null
    flag mapping end*/
}
