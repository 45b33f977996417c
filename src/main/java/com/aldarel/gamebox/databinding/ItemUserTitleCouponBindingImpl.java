/*
 * Fills a user's per-game coupon row from a ListsBean: game image, benefit list, coupon list,
 * formatted game name, intro text and a suffix label, with the coupon list and tvMore following
 * the item's selected flag. Unlike the gift card binding, it registers the bean as an observable,
 * so changes come back through onFieldChange. A change with field id 12 sets only bit 0x2, which
 * refreshes only the list visibility and tvMore. A whole-bean change or invalidateAll refreshes
 * every view. setData, the change callbacks and executeBindings all share mDirtyFlags under the
 * object lock.
 */
package com.aldarel.gamebox.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemUserTitleCouponBindingImpl extends ItemUserTitleCouponBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both are null, so there are no included layouts, and all eight views are located through
        // their binding tags.
        sViewsWithIds = null;
    }
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;

    public ItemUserTitleCouponBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemUserTitleCouponBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because slot 0 holds the observed data bean, which setData
        // registers.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.ivGame.setTag(null);
        this.llBenefit.setTag(null);
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rv.setTag(null);
        this.tvGame.setTag(null);
        this.tvIntro.setTag(null);
        this.tvMore.setTag(null);
        this.tvSuffix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is rebind-all. Both masks that executeBindings tests, 0x5 and 0x7,
                // include it, so every view is written.
                mDirtyFlags = 0x4L;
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
        // Only variable id 4 is handled. Other ids return false so the caller can try a different
        // binding.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.UserTitleCouponResult.ListsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.UserTitleCouponResult.ListsBean Data) {
        // updateRegistration stops listening to the previous bean and starts listening to the new
        // one. A null Data only removes the old registration.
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
                // Local field 0 is the only one registered, in setData, so every other id returns
                // false.
                return onChangeData((com.aldarel.gamebox.domain.UserTitleCouponResult.ListsBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.aldarel.gamebox.domain.UserTitleCouponResult.ListsBean Data, int fieldId) {
        // Field id 0 marks the whole bean and sets 0x1, and field id 12 sets only 0x2. Any other
        // id returns false, so that change does not cause a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        java.util.List<com.aldarel.gamebox.domain.CouponBean> dataCoupons = null;
        boolean dataSelected = false;
        java.util.List<java.lang.String> dataFuli = null;
        java.lang.String dataPic1 = null;
        com.aldarel.gamebox.domain.UserTitleCouponResult.ListsBean data = mData;
        java.lang.String dataOthers = null;
        java.lang.String stringTvGameUtilformatGameNamedataGamename = null;
        java.lang.String dataGamename = null;
        java.lang.String utilGetGameSuffixdataGamename = null;
        boolean suffixLongerThanOne = false;
        int tvSuffixVisibility = 0;
        int rvVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 guards values that only a whole-bean change can alter. A change with only
            // 0x2 skips this block and leaves these locals null, but nothing below uses them in
            // that case.
            if((dirtyFlags & 0x5L) != 0) {

                    if (data != null) {
                        // read data.others
                        dataOthers = data.getOthers();
                        // read data.coupons
                        dataCoupons = data.getCoupons();
                        // read data.gamename
                        dataGamename = data.getGamename();
                        // read data.fuli
                        dataFuli = data.getFuli();
                        // read data.pic1
                        dataPic1 = data.getPic1();
                    }


                    // read Util.formatGameName2(data.gamename)
                    stringTvGameUtilformatGameNamedataGamename = com.aldarel.gamebox.util.Util.formatGameName2(dataGamename);
                    // read Util.getGameSuffix(data.gamename)
                    utilGetGameSuffixdataGamename = com.aldarel.gamebox.util.Util.getGameSuffix(dataGamename);
                    // the suffix is only shown when it is longer than one character
                    suffixLongerThanOne = (utilGetGameSuffixdataGamename != null ? utilGetGameSuffixdataGamename.length() : 0) > 1;
                if((dirtyFlags & 0x5L) != 0) {
                    if(suffixLongerThanOne) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // Example: a suffix "ab" has length 2 and is shown. A suffix "a" or a null
                    // suffix, which counts as length 0, hides the label.
                    tvSuffixVisibility = ((suffixLongerThanOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // Read outside the 0x5 block, so a selection-only change still picks up the
                // current value. With a null bean it stays false, which hides the list.
                if (data != null) {
                    // read data.selected
                    dataSelected = data.isSelected();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(dataSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read data.selected ? View.VISIBLE : View.GONE
                rvVisibility = ((dataSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Image, benefits, coupon list and all three texts are written only for a whole-bean
        // change or rebind-all. The suffix text is set even when the label is GONE.
        if ((dirtyFlags & 0x5L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.ivGame, dataPic1, (Drawable) null, 0, false);
            com.aldarel.gamebox.util.DataBindingHelper.setBenefit(this.llBenefit, dataFuli);
            com.aldarel.gamebox.util.DataBindingHelper.setRvData(this.rv, dataCoupons, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, stringTvGameUtilformatGameNamedataGamename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntro, dataOthers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuffix, utilGetGameSuffixdataGamename);
            this.tvSuffix.setVisibility(tvSuffixVisibility);
        }
        // Runs for any of the three low bits, so a selection change reaches only the list
        // visibility and tvMore.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rv.setVisibility(rvVisibility);
            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.tvMore, dataSelected);
        }
    }
    /* dirty flags
        0x1L: data
        0x2L: data.selected
        0x4L: rebind all
        0x8L / 0x10L: data.selected false / true
        0x20L / 0x40L: game suffix longer than one character false / true
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
