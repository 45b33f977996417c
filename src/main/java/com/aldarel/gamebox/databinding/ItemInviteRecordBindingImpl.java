/*
 * Concrete binding for the invite-record row: it caches the root LinearLayout and two TextViews
 * and copies username and time from the current row into them. setData and invalidateAll record
 * pending work as bits in mDirtyFlags under a lock, then request a rebind. executeBindings swaps
 * those bits out and writes both texts together. Bit 0x1 marks a new row, bit 0x2 a full redraw.
 */
package com.aldarel.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.domain.InviteListResult;

public class ItemInviteRecordBindingImpl extends ItemInviteRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.TextView usernameView;
    @NonNull
    private final android.widget.TextView timeView;
    /**
     * Pending-change bits guarded by synchronized(this); the initial all-ones value is replaced by
     * 2 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemInviteRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks the framework to gather the layout's three views into an array indexed for the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemInviteRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Index 1 feeds timeView and index 2 usernameView; swapping the indexes would put each
        // string in the other TextView.
        this.timeView = (android.widget.TextView) bindings[1];
        this.timeView.setTag(null);
        this.usernameView = (android.widget.TextView) bindings[2];
        this.usernameView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so both TextViews are filled even if setData is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-redraw bit, which covers any bits set earlier.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 4; other ids return false without touching the row.
        if (4 == variableId) {
            setData((InviteListResult.CBean.ListsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable InviteListResult.CBean.ListsBean Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 4 listeners, then queues the view update.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the row is observed, so later edits to it show only after another setData
        // or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock keeps changes made during this
        // pass for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InviteListResult.CBean.ListsBean data = mData;
        java.lang.String dataUsername = null;
        java.lang.String dataTime = null;

        // 0x3 matches either the row bit or the redraw bit; after the constructor the flags are 2,
        // and 2 & 3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null row leaves both strings null, and they are passed to the TextViews as null.
            if (data != null) {
                // read data.username
                dataUsername = data.getUsername();
                // read data.time
                dataTime = data.getTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dataTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usernameView, dataUsername);
        }
    }

}
