/*
 * Shows the invite statistics held by an InvateResult.CBean in two text views: the number followed
 * by a newline and "个", and the money followed by a newline and "金币". setData sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings updates both texts whenever either bit is set (mask
 * 0x3). The four buttons reached by id are passed to the superclass, while the root scroll view
 * and the two text views are kept here.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarel.gamebox.R;

public class ActivityInviteBindingImpl extends ActivityInviteBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids take slots 3 to 6; slots 0 to 2 hold the root and the two text views, giving the
        // 7 slots requested from mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_rule, 3);
        sViewsWithIds.put(R.id.btn_record, 4);
        sViewsWithIds.put(R.id.btn_income, 5);
        sViewsWithIds.put(R.id.btn_invate, 6);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * mboundView1 receives the number text and mboundView2 below it the money text.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass: income, invate, record, then rule.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 lies inside mask 0x3, so a full refresh runs both blocks of executeBindings.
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
        // Only id 4 (data) is handled; other ids return false.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.InvateResult.CBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.InvateResult.CBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4 and schedules one rebind pass rather than updating
        // views now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields inside the CBean are not observed, so setData must be called again after they
        // change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so bits set during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldarel.gamebox.domain.InvateResult.CBean data = mData;
        String dataNumber = null;
        java.lang.String dataMoney = null;
        java.lang.String dataNumberText = null;
        java.lang.String dataMoneyText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null data both values stay null and string concatenation yields "null\n个"
                // and "null\n金币". With a number of "5" the text is "5\n个", shown on two lines.
                if (data != null) {
                    // read data.number
                    dataNumber = data.getNumber();
                    // read data.money
                    dataMoney = data.getMoney();
                }

                // read data.number + "\n个"
                dataNumberText = (dataNumber) + ("\n个");
                // read data.money + "\n金币"
                dataMoneyText = (dataMoney) + ("\n金币");
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both texts are always written together, since a change to data can affect both.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataMoneyText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
