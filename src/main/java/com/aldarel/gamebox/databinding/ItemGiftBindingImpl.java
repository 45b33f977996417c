/*
 * Fills one claimed-gift row from a MyGift list bean, writing four text views under a LinearLayout
 * root. The gift name is shown as is, and the code, sub-account nickname and claim time get
 * labels. setData stores the bean and raises bit 0x1; invalidateAll raises 0x2. Each
 * executeBindings pass takes and clears the bits under the lock. When either bit is set, it
 * rebuilds the strings and rewrites all four views.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills a claimed gift row: gift name, code, sub-account and time.
 */
public class ItemGiftBindingImpl extends ItemGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Without id lookups, the root and the four text views come from layout tags in slots 0 to
        // 4, so mapBindings is sized 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Called after every view field is set. It replaces the all-ones initial flags with 0x2
        // and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any id other than 4 returns false, so the caller knows the variable does not belong to
        // this layout.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.MyGift.CBean.ListsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.MyGift.CBean.ListsBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4, then schedules the rebind that reads the new bean.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under one lock. A setData arriving during the pass therefore
        // raises a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataName = null;
        java.lang.String cardInfoText = null;
        java.lang.String xiaohaoText = null;
        java.lang.String timeText = null;
        com.aldarel.gamebox.domain.MyGift.CBean.ListsBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves all four strings null. Otherwise, card_info ABC gives
                // 礼包码：ABC, and a null time gives 领取时间：null.
                if (data != null) {
                    // read data.getName()
                    dataName = data.getName();
                    // read ("礼包码：") + (data.getCard_info())
                    cardInfoText = ("礼包码：") + (data.getCard_info());
                    // read ("小号：") + (data.getXiaohao_nickname())
                    xiaohaoText = ("小号：") + (data.getXiaohao_nickname());
                    // read ("领取时间：") + (data.getTime())
                    timeText = ("领取时间：") + (data.getTime());
                }
        }
        // dataName goes to the first text unchanged; the other three texts get their labelled
        // forms.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, cardInfoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, xiaohaoText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, timeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
