/*
 * Fills one purchase record row from a ListsBean: an icon image, a formatted game name, and
 * labelled server, top-up and price texts. setData, or setVariable with id 4, stores the bean,
 * raises bit 0x1 and schedules a pass; invalidateAll raises bit 0x2 instead. executeBindings takes
 * and clears the flags under the lock. When either bit is set, it builds every value and writes
 * all five views in one go. A null bean leaves the image URL and the three labelled strings null.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fills a flea market purchase row: game icon and name, server, top-up total and price.
 */
public class ItemFleaMarketRecordBindingImpl extends ItemFleaMarketRecordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are registered. All six views are found through layout tags in slots 0 to 5,
        // which is why mapBindings is sized 6.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemFleaMarketRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemFleaMarketRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base in its field order: 1 is the icon, 2 the game name, 4 the hint and
        // 3 the nickname. Slot 5, the price text, is kept here as mboundView5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Each mapped view's tag is cleared after lookup, so it no longer holds the layout tag.
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvGame.setTag(null);
        this.tvHint.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-refresh bit, kept apart from the data bit 0x1.
                // executeBindings tests the mask 0x3, so either bit triggers a rebind.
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
        // 4 is the only variable id this row accepts. Any other id returns false and nothing is
        // stored.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR rather than assignment keeps a pending full-refresh bit from being lost.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPic1 = null;
        java.lang.String dataGamename = null;
        java.lang.String gameNameText = null;
        java.lang.String servernameText = null;
        java.lang.String hintText = null;
        java.lang.String priceText = null;
        com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean data = mData;

        if ((dirtyFlags & 0x3L) != 0) {

                // All getters are read from the one bean. String concatenation turns a null field
                // into the text null: getServername() returning null gives 区服：null, and getPrice()
                // returning 30 gives 购买价格：30元. formatGameName2 below runs even when data is null,
                // and then receives null.
                if (data != null) {
                    // read data.getPic1()
                    dataPic1 = data.getPic1();
                    // read data.getGamename()
                    dataGamename = data.getGamename();
                    // read ("区服：") + (data.getServername())
                    servernameText = ("区服：") + (data.getServername());
                    // read (("累充") + (data.getHint())) + ("元")
                    hintText = (("累充") + (data.getHint())) + ("元");
                    // read (("购买价格：") + (data.getPrice())) + ("元")
                    priceText = (("购买价格：") + (data.getPrice())) + ("元");
                }
                // read Util.formatGameName2(data.getGamename())
                gameNameText = com.aldarel.gamebox.util.Util.formatGameName2(dataGamename);
        }
        // Views are updated only when the snapshot holds bit 0x1 or 0x2.
        if ((dirtyFlags & 0x3L) != 0) {

            // The image is loaded from pic1 through the app's helper with a null drawable. Its
            // other two arguments are passed as 0 and false.
            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.iv, dataPic1, (android.graphics.drawable.Drawable) null, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, gameNameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, servernameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, hintText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, priceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
