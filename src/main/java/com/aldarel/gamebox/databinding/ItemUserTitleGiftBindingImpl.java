/*
 * Binds a UserTitleGiftResult.ListBean to one list item: game image, benefit strip, card list,
 * game name, intro text, name suffix and the selected state. setData and property-change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object's lock and recomputes only the values whose masks match. Bit 0x1 means a
 * new or wholly changed bean, 0x2 means only its selected property changed, and 0x4 is a full
 * refresh from invalidateAll, which the constructor calls so the first pass fills every view.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemUserTitleGiftBindingImpl extends ItemUserTitleGiftBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Neither included layouts nor id-only views exist here, so every one of the eight views
        // reaches the bindings array through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;

    public ItemUserTitleGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns eight slots: slot 0 is the root ShapeLinearLayout and slots 1 to 7
        // are the child views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemUserTitleGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the bean registered in setData.
        // Each cast must match the view type found at that bindings slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used while mapping are cleared so they do not stay on the views after binding.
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
                // Plain assignment is enough because 0x4 falls inside both masks that
                // executeBindings tests (0x7 and 0x5), so every view is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones start value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 is the data variable; any other id returns false, telling the caller this layout has no
     * such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: data
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.UserTitleGiftResult.ListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.UserTitleGiftResult.ListBean Data) {
        // Moves the observer in local field 0 onto the new bean, so its later property changes
        // arrive through onFieldChange; a null bean leaves nothing observed.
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
                // Field 0 is the only observed object; returning true asks the base class to
                // schedule a rebind.
                return onChangeData((com.aldarel.gamebox.domain.UserTitleGiftResult.ListBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.aldarel.gamebox.domain.UserTitleGiftResult.ListBean Data, int fieldId) {
        // 0: all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 12: data.selected
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a change that arrives during the bind sets
        // fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String suffixS = null;
        int roleSuffixLength = 0;
        com.aldarel.gamebox.domain.UserTitleGiftResult.ListBean data = mData;
        java.lang.String dataOthers = null;
        java.lang.String roleNameS = null;
        java.lang.String dataGamename = null;
        int androidxDatabindingViewDataBindingSafeUnbox = 0;
        java.util.List<java.lang.String> dataFuli = null;
        boolean dataSelected = false;
        boolean roleSuffixLengthGreaterThan1 = false;
        int suffixVsSuffixNull8 = 0;
        java.util.List<com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean> dataCards = null;
        java.lang.String dataPic1 = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Only a new bean or a full refresh recomputes these values. Example: if only selected
            // changed, dirtyFlags is 0x2, 0x2 & 0x5 is 0, and the seven values and their views are
            // left alone.
            if ((dirtyFlags & 0x5L) != 0) {

                    // With null data every value read here stays null and is still passed to the
                    // Util calls and setters below.
                    if (data != null) {
                        // read data.others
                        dataOthers = data.getOthers();
                        // read data.gamename
                        dataGamename = data.getGamename();
                        // read data.fuli
                        dataFuli = data.getFuli();
                        // read data.cards
                        dataCards = data.getCards();
                        // read data.pic1
                        dataPic1 = data.getPic1();
                    }


                    // read Util.formatGameName2(data.gamename)
                    roleNameS = com.aldarel.gamebox.util.Util.formatGameName2(dataGamename);
                    // read Util.getGameSuffix(data.gamename)
                    suffixS = com.aldarel.gamebox.util.Util.getGameSuffix(dataGamename);


                    // read Util.getGameSuffix(data.gamename).length()
                    roleSuffixLength = suffixS != null ? suffixS.length() : 0;
                    // read Util.getGameSuffix(data.gamename).length() > 1
                    roleSuffixLengthGreaterThan1 = (roleSuffixLength) > (1);
                if((dirtyFlags & 0x5L) != 0) {
                    if(roleSuffixLengthGreaterThan1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read Util.getGameSuffix(data.gamename).length() > 1 ? View.VISIBLE : View.GONE
                    suffixVsSuffixNull8 = roleSuffixLengthGreaterThan1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    // With null data selected stays false, so the card list is hidden and tvMore
                    // is set unselected.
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
                    androidxDatabindingViewDataBindingSafeUnbox = dataSelected ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Same mask as the computation above, so views are written only when their values were
        // just recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.ivGame, dataPic1, null, 0, false);
            com.aldarel.gamebox.util.DataBindingHelper.setBenefit(this.llBenefit, dataFuli);
            com.aldarel.gamebox.util.DataBindingHelper.setRvData(this.rv, dataCards, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, roleNameS);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntro, dataOthers);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuffix, suffixS);
            // The suffix shows only when it is longer than one character: "ab" is VISIBLE, while
            // "a", an empty string or null is GONE.
            this.tvSuffix.setVisibility(suffixVsSuffixNull8);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The card list is visible exactly when the bean is selected, and tvMore's selected
            // state follows the same flag.
            this.rv.setVisibility(androidxDatabindingViewDataBindingSafeUnbox);
            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.tvMore, dataSelected);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.selected
        flag 2 (0x4L): null
        flag 3 (0x8L): data.selected ? View.VISIBLE : View.GONE
        flag 4 (0x10L): data.selected ? View.VISIBLE : View.GONE
        flag 5 (0x20L): Util.getGameSuffix(data.gamename).length() > 1 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): Util.getGameSuffix(data.gamename).length() > 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
