/*
 * Turns a MyGiftResult.ListBean into the gift row: the name text, the icon, the arrow's selected
 * state, the code list's data and whether that list is shown. setData stores the bean, registers
 * it as observed slot 0 and marks flag 0 dirty; a whole-object or selected-field change reported
 * by the bean reaches onFieldChange and marks the same flag. Either path ends in a scheduled
 * executeBindings, which snapshots and clears the flags under the lock, reads the bean once and
 * rewrites every bound view.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * One game of the user's gifts: its icon and name, and the nested list of its claimed codes, shown
 * or hidden as the row's selected flag changes; the row bean is observed, so a tap that flips the
 * flag rebinds the row.
 */
public class ItemGiftMyBindingImpl extends ItemGiftMyBinding {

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
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ItemGiftMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of tagged view slots, 0 to 4, that mapBindings fills from the inflated
        // tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGiftMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 makes the base class keep the single observed-field slot that setData registers the
        // bean in; slot 2 holds the code list and slot 1 the arrow.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find each view, so none of them stays on a view
        // after binding.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.rv.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: flag 1 alone still passes the 0x3 test in
                // executeBindings, so every view is rebound.
                mDirtyFlags = 0x2L;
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
        // Only id 4, the same id setData announces, is accepted; any other id returns false and
        // changes nothing.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.MyGiftResult.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.MyGiftResult.ListBean Data) {
        // Moves the observation from the previous bean to this one, so changes on a bean the row
        // no longer shows stop dirtying it; passing null only drops the old registration.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.aldarel.gamebox.domain.MyGiftResult.ListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.aldarel.gamebox.domain.MyGiftResult.ListBean Data, int fieldId) {
        // Field id 0 means the whole object changed; 12 is the selected flag.
        if (fieldId == 0 || fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataSelected = false;
        java.lang.String dataGamename = null;
        java.lang.String dataPic1 = null;
        java.util.List<com.aldarel.gamebox.domain.MyGift.CBean.ListsBean> dataCards = null;
        int rvVisibility = 0;
        com.aldarel.gamebox.domain.MyGiftResult.ListBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean every value keeps its default: selected stays false, so the
                // list is hidden, and the name, icon and list data go out as null.
                if (data != null) {
                    // read data.selected
                    dataSelected = data.isSelected();
                    // read data.gamename, data.pic1, data.cards
                    dataGamename = data.getGamename();
                    dataPic1 = data.getPic1();
                    dataCards = data.getCards();
                }

                // read data.selected ? View.VISIBLE : View.GONE
                rvVisibility = ((dataSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The list's visibility and the arrow's selected state come from the same flag, so
            // after each pass they agree: the arrow is selected exactly when the list is shown.
            this.rv.setVisibility(rvVisibility);
            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.tvMore, dataSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataGamename);
            com.aldarel.gamebox.util.DataBindingHelper.setGameIcon(this.mboundView4, dataPic1);
            com.aldarel.gamebox.util.DataBindingHelper.setRvData(this.rv, dataCards, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
