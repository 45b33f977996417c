/*
 * Renders one gift bean into four text targets: the exchange button, a price line, an excerpt line
 * and the remaining count. setData stores the bean and sets dirty bit 0x1; invalidateAll sets bit
 * 0x2. Both request a rebind. executeBindings swaps the flags out under the lock and, when either
 * bit is set, rebuilds all four strings. The point value is turned into a string once and that
 * string is reused in both the button label and the price.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemRecycleGameGiftBindingImpl extends ItemRecycleGameGiftBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id. All five views carry binding expressions or are the root,
        // so each one is found through its tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemRecycleGameGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: root 0, the price and excerpt texts 1 and 2, tvNumber 3, btnGet 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemRecycleGameGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // btnGet and tvNumber also receive text, so their tags are cleared just as the private
        // views' tags are.
        this.btnGet.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvNumber.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2 so the first pass runs before any bean is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 is enough because that bit alone passes the 0x3 test.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has consumed every bit set by setData or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is handled here. Other ids return false.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.RecycleGameGiftResult.ListsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleGameGiftResult.ListsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed so that a pending full invalidation survives.
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about property 4 right away, but the text changes only in the next
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset together, so a setData during the pass triggers another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The int fields default to 0, so a null bean shows "剩余0", "￥00" and "兑换(消耗0回收点)", while
        // the excerpt line shows "礼包内容：null".
        int mDataRemainNum = 0;
        int androidxDatabindingViewDataBindingSafeUnboxMDataPointOff = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfStringHowever = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataRemainNum = null;
        java.lang.String mDataExcerpt = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataExcerpt = null;
        com.aldarel.gamebox.domain.RecycleGameGiftResult.ListsBean mData = this.mData;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfString = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfStringDatabindingBindingEvalSymbolYuan = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter is read once into a local, and the results feed every string built
                // below.
                if (mData != null) {
                    // read data.remainNum
                    mDataRemainNum = mData.getRemain_num();
                    // read data.pointOff
                    androidxDatabindingViewDataBindingSafeUnboxMDataPointOff = mData.getPoint_off();
                    // read data.excerpt
                    mDataExcerpt = mData.getExcerpt();
                }

                // read String.valueOf(data.pointOff)
                androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfStringHowever = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxMDataPointOff);
                // read ("剩余") + (data.remainNum)
                androidxDatabindingViewDataBindingSafeUnboxMDataRemainNum = ("剩余") + (mDataRemainNum);
                // read ("礼包内容：") + (data.excerpt)
                androidxDatabindingViewDataBindingSafeUnboxMDataExcerpt = ("礼包内容：") + (mDataExcerpt);


                // read (("兑换(消耗") + (String.valueOf(data.pointOff))) + ("回收点)")
                androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfString = (("兑换(消耗") + (androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfStringHowever)) + ("回收点)");
            // read (("￥") + (String.valueOf(data.pointOff))) + ("0")
            androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfStringDatabindingBindingEvalSymbolYuan = (("￥") + (androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfStringHowever)) + ("0");
        }
        // Example: pointOff 5, remainNum 2 and excerpt "x" give btnGet "兑换(消耗5回收点)", the price
        // view "￥50", the excerpt view "礼包内容：x" and tvNumber "剩余2".
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnGet, androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxMDataPointOffLocalizeTheInstanceOfStringDatabindingBindingEvalSymbolYuan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxMDataExcerpt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, androidxDatabindingViewDataBindingSafeUnboxMDataRemainNum);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
