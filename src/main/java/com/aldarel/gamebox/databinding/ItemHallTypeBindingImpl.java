/*
 * Concrete binding that copies a CBean's name and selection state into the item views. setData
 * stores the bean, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2
 * instead. executeBindings takes and clears the flags under the lock. If either bit was set, it
 * reads name and isSelect from the bean and writes the text, the selected state and a negated flag
 * for the second view. mDirtyFlags is the state shared between the setters and the rebind.
 */
package com.aldarel.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemHallTypeBindingImpl extends ItemHallTypeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.hjq.shape.view.ShapeTextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Starts at -1, so every bit counts as dirty until the constructor's invalidateAll assigns
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemHallTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's 3 views into an array indexed as the fields below
        // expect; this layout has no includes or id map, so both are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemHallTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.hjq.shape.view.ShapeTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag ties the root view to this binding, so a later bind() on that view can find
        // it.
        setRootTag(root);
        // Forces a first pass with a null bean: the name is null, isSelect is false, and setGone
        // receives true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 bit is dropped; 0x2 alone still
            // passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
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
        // 4 is the id this binding uses for data, the same one passed to notifyPropertyChanged;
        // any other id is ignored, and false is returned.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.GameTypeResult.CBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.GameTypeResult.CBean Data) {
        this.mData = Data;
        synchronized (this) {
            // The OR keeps any other pending bit set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting the flags in one locked step means a setData arriving during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        boolean dataIsSelect = false;
        boolean dataIsSelectBoolean = false;
        // The field is read once, so this whole pass uses a single bean.
        com.aldarel.gamebox.domain.GameTypeResult.CBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves the name null and isSelect false, so the text is cleared and
                // the text view is unselected.
                if (data != null) {
                    // read data.name
                    dataName = data.getName();
                    // read data.isSelect()
                    dataIsSelect = data.isSelect();
                }


                // read !data.isSelect()
                dataIsSelectBoolean = !dataIsSelect;
        }
        // The same 0x3 mask as above, so both the data bit and the invalidate-all bit write all
        // three view properties.
        if ((dirtyFlags & 0x3L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.mboundView1, dataIsSelect);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            // setGone receives the negated selection: true for an unselected or null bean, false
            // for a selected one.
            com.aldarel.gamebox.util.DataBindingHelper.setGone(this.mboundView2, dataIsSelectBoolean);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with 0 local fields, so no observed field can report a change or
        // trigger a rebind.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
