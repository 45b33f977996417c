/*
 * Renders one index bean: an icon from pic1, a formatted game name, a suffix label that is hidden
 * when empty, a type-and-size line and a maximum-price line. setData sets dirty bit 0x1 and
 * invalidateAll sets bit 0x2. executeBindings swaps the flags out under the lock and, if either
 * bit is set, reads the bean and passes gamename to two Util helpers. It then writes all five
 * targets, including the suffix view's visibility.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.Util;

public class ItemRecycleIndexBindingImpl extends ItemRecycleIndexBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three views have ids but no bindings: ll_game in slot 6, textView in slot 7 and
        // imageView3 in slot 8. With root 0 and bound views 1 to 5, mapBindings needs 9 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_game, 6);
        sViewsWithIds.put(R.id.textView, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
    }
    @NonNull
    private final com.hjq.shape.layout.ShapeConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemRecycleIndexBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemRecycleIndexBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: imageView3 8, iv 1, llGame 6, textView 7, tvGame 2, tvNickname 4. The
        // private views are root 0, suffix 3 and price 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Only the views that bind data have their tags cleared. The id-only views were found by
        // id.
        this.iv.setTag(null);
        this.mboundView0 = (com.hjq.shape.layout.ShapeConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvGame.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2 so the first pass runs without a bean.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 test in executeBindings, so overwriting the flags
                // loses nothing.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag set since the last pass has not yet been consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only id 4 and returns false for any other id.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.RecycleIndexResult.ListsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleIndexResult.ListsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORed so that a pending invalidation bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told about id 4 now, while the views update only in the next
        // pass.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags atomically, so a setData during the pass causes another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mDataPic1 = null;
        java.lang.String mDataGametype = null;
        int mDataPointOff = 0;
        int androidxDatabindingViewDataBindingSafeUnboxBooleanTrueViewVISIBLEViewGONE = 0;
        java.lang.String mDataGamename = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataGametypeJavaLangString = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxIntegerJavaLangStringMDataPointOffJavaLangString = null;
        // Reads the field once so one bean is used for the whole pass.
        com.aldarel.gamebox.domain.RecycleIndexResult.ListsBean mData = this.mData;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataGamesize = null;
        java.lang.String mDataGamesize = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxFormatGameName2MDataGamename = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataGamename = null;
        boolean booleanIsNotEmptyGetGameSuffixMDataGamename = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean, pointOff stays 0 and the strings stay null. The Util helpers
                // then receive null, the price reads "最高：￥00" and the type-and-size line reads
                // "null null".
                if (mData != null) {
                    // read data.pointOff
                    mDataPointOff = mData.getPoint_off();
                    // read data.pic1
                    mDataPic1 = mData.getPic1();
                    // read data.gametype
                    mDataGametype = mData.getGametype();
                    // read data.gamesize
                    mDataGamesize = mData.getGamesize();
                    // read data.gamename
                    mDataGamename = mData.getGamename();
                }


                // read (("最高：￥") + (data.pointOff)) + ("0")
                androidxDatabindingViewDataBindingSafeUnboxIntegerJavaLangStringMDataPointOffJavaLangString = (("最高：￥") + (mDataPointOff)) + ("0");
            // read Util.formatGameName2(data.gamename)
            androidxDatabindingViewDataBindingSafeUnboxFormatGameName2MDataGamename = Util.formatGameName2(mDataGamename);
            // read Util.getGameSuffix(data.gamename)
            androidxDatabindingViewDataBindingSafeUnboxMDataGamename = Util.getGameSuffix(mDataGamename);
            // read (data.gametype) + (" ")
            androidxDatabindingViewDataBindingSafeUnboxMDataGametypeJavaLangString = (mDataGametype) + (" ");
            // read ((data.gametype) + (" ")) + (data.gamesize)
            androidxDatabindingViewDataBindingSafeUnboxMDataGamesize = (androidxDatabindingViewDataBindingSafeUnboxMDataGametypeJavaLangString) + (mDataGamesize);
            // a missing suffix counts as empty
            booleanIsNotEmptyGetGameSuffixMDataGamename = (androidxDatabindingViewDataBindingSafeUnboxMDataGamename != null ? androidxDatabindingViewDataBindingSafeUnboxMDataGamename.length() : 0) > 0;
            if((dirtyFlags & 0x3L) != 0) {
                if(booleanIsNotEmptyGetGameSuffixMDataGamename) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read (suffix is not empty) ? (View.VISIBLE) : (View.GONE)
            androidxDatabindingViewDataBindingSafeUnboxBooleanTrueViewVISIBLEViewGONE = ((booleanIsNotEmptyGetGameSuffixMDataGamename) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            mDataPic1 = mDataPic1;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: pointOff 12, gametype "RPG" and gamesize "1.2G" give the price view
            // "最高：￥120" and tvNickname "RPG 1.2G". A null or empty suffix hides the suffix view
            // with GONE; any non-empty suffix shows it.
            com.aldarel.gamebox.util.DataBindingHelper.setGameIcon(this.iv, mDataPic1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxMDataGamename);
            this.mboundView3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxBooleanTrueViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxIntegerJavaLangStringMDataPointOffJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, androidxDatabindingViewDataBindingSafeUnboxFormatGameName2MDataGamename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, androidxDatabindingViewDataBindingSafeUnboxMDataGamesize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): Util.getGameSuffix(data.gamename) is empty
        flag 3 (0x8L): Util.getGameSuffix(data.gamename) is not empty
    flag mapping end*/
}
