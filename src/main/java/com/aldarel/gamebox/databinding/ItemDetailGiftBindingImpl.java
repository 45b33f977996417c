/*
 * Turns one WelfareResult card into a gift row: the name, content, deadline and remaining count
 * texts, the button label, and a header text whose visibility depends on the data. The constructor
 * maps 7 views, all found through their binding tags since none is listed by id, clears those tags
 * and calls invalidateAll. setData stores the card and sets a dirty bit. executeBindings reads six
 * getters once, builds the labelled strings and two conditional values, then makes six setText
 * calls and one setVisibility call.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDetailGiftBindingImpl extends ItemDetailGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no views with an id but no expression; every slot from 0 to 6 holds a view
        // that has an expression.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDetailGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout in slot 0 and the six child views in slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDetailGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: gameName is slot 1,
        // tvHead slot 2, giftContent slot 3, giftDeadline 4, giftNum 5 and the button slot 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.gameName.setTag(null);
        this.giftContent.setTag(null);
        this.giftDeadline.setTag(null);
        this.giftNum.setTag(null);
        this.kfHintBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHead.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, which is inside the 0x3 mask, so the first pass rewrites
                // every view even with no card set.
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
        // Only id 4 is handled, and the argument is cast to CardBean; any other id returns false.
        boolean variableSet = true;
        // 4 is the binding id of the "data" variable
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean Data) {
        // Stored before the bit is set so the pending pass reads this card; repeated calls before
        // a pass merge into one update.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            // Snapshot and reset under the lock, so changes made while the views are written are
            // left for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataExcerpt = null;
        // Defaults to 0, so with a null card the remaining-count label ends in 0; with remain_num
        // 12 it is the prefix followed by 12.
        int dataRemainNum = 0;
        java.lang.String dataIsHeader = null;
        java.lang.String dataName = null;
        java.lang.String dataEndTime = null;
        boolean dataIsHeaderIsEmpty = false;
        java.lang.String dataStatus = null;
        boolean gamesStatus1 = false;
        com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean data = mData;
        java.lang.String stringValueOfDataRemainNum = null;
        java.lang.String dataIsHeaderJavaLangStringStringLiteral259 = null;
        java.lang.String tringValueOfDataEndTimeJavaLangStringIntegerOfDataExcerpt = null;
        java.lang.String dataExcerptJavaLangStringIntegerOfDataIsHeader = null;
        int isHeaderVISIBLEIsHeaderGONE = 0;
        java.lang.String gamesStatus1GetTextInteger189IntegerValueOfDataRemainNum = null;

        // Either the data bit 0x1 or the invalidate bit 0x2 causes all values to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null card every string stays null and the count stays 0. Status null
                // gives the second button label, and the empty header gives GONE.
                if (data != null) {
                    // read data.getExcerpt()
                    dataExcerpt = data.getExcerpt();
                    // read data.getIs_header()
                    dataIsHeader = data.getIs_header();
                    // read data.getRemain_num()
                    dataRemainNum = data.getRemain_num();
                    // read data.getEnd_time()
                    dataEndTime = data.getEnd_time();
                    // read data.getStatus()
                    dataStatus = data.getStatus();
                    // read data.getName()
                    dataName = data.getName();
                }


                // read ("礼包内容：") + (data.getExcerpt())
                dataExcerptJavaLangStringIntegerOfDataIsHeader = ("礼包内容：") + (dataExcerpt);
                // read (data.getIs_header()) + ("及以上可领")
                dataIsHeaderJavaLangStringStringLiteral259 = (dataIsHeader) + ("及以上可领");
                // read TextUtils.isEmpty(data.getIs_header())
                dataIsHeaderIsEmpty = android.text.TextUtils.isEmpty(dataIsHeader);
                // Records the chosen header branch as bit 0x8 or 0x4 in the local copy only;
                // mDirtyFlags is untouched, and the write block tests just 0x3.
                if((dirtyFlags & 0x3L) != 0) {
                    // TextUtils.isEmpty is true for both null and an empty string, so either hides
                    // the header. Any non-empty value shows it, with the fixed suffix after it.
                    if(dataIsHeaderIsEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // read ("剩余：") + (data.getRemain_num())
                stringValueOfDataRemainNum = ("剩余：") + (dataRemainNum);
                // read ("有效期：") + (data.getEnd_time())
                tringValueOfDataEndTimeJavaLangStringIntegerOfDataExcerpt = ("有效期：") + (dataEndTime);
                // read ("1").equals(data.getStatus())
                gamesStatus1 = ("1").equals(dataStatus);
                // Likewise marks the status branch as bit 0x20 or 0x10 in the local copy only.
                if((dirtyFlags & 0x3L) != 0) {
                    // equals is called on the literal, so a null status does not throw: "1" gives
                    // the first label, and "0", "2" or null give the second.
                    if(gamesStatus1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read TextUtils.isEmpty(data.getIs_header()) ? View.GONE : View.VISIBLE
                isHeaderVISIBLEIsHeaderGONE = ((dataIsHeaderIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read gamesStatus1 ? ("已领取") : ("领取")
                gamesStatus1GetTextInteger189IntegerValueOfDataRemainNum = ((gamesStatus1) ? ("已领取") : ("领取"));
        }
        // The six texts and the header visibility are always written together, using values from
        // this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftContent, dataExcerptJavaLangStringIntegerOfDataIsHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftDeadline, tringValueOfDataEndTimeJavaLangStringIntegerOfDataExcerpt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftNum, stringValueOfDataRemainNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.kfHintBtn, gamesStatus1GetTextInteger189IntegerValueOfDataRemainNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHead, dataIsHeaderJavaLangStringStringLiteral259);
            // GONE takes the header out of the layout, but its text is still set on the line
            // above.
            this.tvHead.setVisibility(isHeaderVISIBLEIsHeaderGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
