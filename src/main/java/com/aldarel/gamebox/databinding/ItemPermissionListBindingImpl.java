/*
 * Concrete binding for the permission list row: it caches the root LinearLayout and two TextViews
 * and shows a PermissionListBean's name and desc in them. setData and invalidateAll set pending
 * bits in mDirtyFlags under a lock and request a rebind. executeBindings takes and clears the
 * bits, then writes both texts in one pass. Bit 0x1 means a new bean, bit 0x2 a full redraw.
 */
package com.aldarel.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPermissionListBindingImpl extends ItemPermissionListBinding {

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
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView descView;
    /**
     * Pending-change bits guarded by synchronized(this); the constructor replaces the initial
     * all-ones value with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemPermissionListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Has the framework gather the three views of the layout into an array for the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemPermissionListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding observes no objects, so onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.descView = (android.widget.TextView) bindings[2];
        this.descView.setTag(null);
        setRootTag(root);
        // Queues the first bind, so name and desc are filled even before any bean arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-redraw bit, which makes the next pass rewrite both views.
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
        // Only variable id 4 is accepted; anything else returns false and the stored bean is kept.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.PermissionListBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.PermissionListBean Data) {
        // Stores into the inherited mData before marking it dirty, so the coming pass reads the
        // new bean.
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits made inside the bean after setData are not seen until setData or invalidateAll
        // runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step keeps any change made during this pass
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldarel.gamebox.domain.PermissionListBean data = mData;
        java.lang.String dataName = null;
        java.lang.String dataDesc = null;

        // 0x3 matches the bean bit or the redraw bit; after setData the flags hold 1, and 1 & 3 is
        // nonzero.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null bean, name and desc stay null and are passed to the views as null.
            if (data != null) {
                // read data.name
                dataName = data.getName();
                // read data.desc
                dataDesc = data.getDesc();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, dataDesc);
        }
    }

}
