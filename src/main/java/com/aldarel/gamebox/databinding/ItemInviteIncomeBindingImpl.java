/*
 * Concrete binding for the invite-income row: it caches the root LinearLayout and three TextViews,
 * then copies payusername, time and gold from the current row into them. setData and invalidateAll
 * set bits in mDirtyFlags under a lock and request a rebind. executeBindings later takes and
 * clears those bits and writes all three texts in one pass. Bit 0x1 means the row changed; bit 0x2
 * means everything must be redrawn.
 */
package com.aldarel.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.domain.InviteIncomeResult;

public class ItemInviteIncomeBindingImpl extends ItemInviteIncomeBinding {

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
    private final android.widget.TextView payUsernameView;
    @NonNull
    private final android.widget.TextView timeView;
    @NonNull
    private final android.widget.TextView goldView;
    /**
     * Pending-change bits, guarded by synchronized(this); it starts with every bit set, but the
     * constructor replaces that value with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemInviteIncomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Has the framework collect the layout's four views into an array for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInviteIncomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.payUsernameView = (android.widget.TextView) bindings[1];
        this.payUsernameView.setTag(null);
        this.timeView = (android.widget.TextView) bindings[2];
        this.timeView.setTag(null);
        this.goldView = (android.widget.TextView) bindings[3];
        this.goldView.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the TextViews are filled even before setData is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 2 is the redraw-everything bit, and any earlier bits are
            // covered by it.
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
        // Only variable id 4 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            setData((InviteIncomeResult.CBean.ListsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable InviteIncomeResult.CBean.ListsBean Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change on property id 4 to listeners, then schedules the view refresh.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row is not observed, so edits made inside it after setData appear only after setData
        // or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change arriving during this pass sets
        // fresh bits and is kept for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InviteIncomeResult.CBean.ListsBean data = mData;
        java.lang.String dataPayusername = null;
        java.lang.String dataGold = null;
        java.lang.String dataTime = null;

        // 0x3 covers both the row bit and the redraw bit; after setData alone the flags are 1, and
        // 1 & 3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null row the three strings stay null and are passed to the TextViews as null.
            if (data != null) {
                // read data.payusername
                dataPayusername = data.getPayusername();
                // read data.gold
                dataGold = data.getGold();
                // read data.time
                dataTime = data.getTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payUsernameView, dataPayusername);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, dataTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.goldView, dataGold);
        }
    }

}
