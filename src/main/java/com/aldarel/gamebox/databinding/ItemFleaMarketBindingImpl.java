/*
 * Fills a listing row from one ListsBean: the picture, a formatted game name, a suffix badge, a
 * server label, a hint line and a price line. The constructor maps 8 views and finds btn_recycle
 * by id. It clears the tags of the other views and calls invalidateAll. setData stores the item
 * and sets a dirty bit. executeBindings reads five getters once, derives the name and suffix
 * through Util.formatGameName2 and Util.getGameSuffix, and loads the picture through
 * DataBindingHelper.setImg.
 */
package com.aldarel.gamebox.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.DataBindingHelper;
import com.aldarel.gamebox.util.Util;

public class ItemFleaMarketBindingImpl extends ItemFleaMarketBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // btn_recycle has an id but no expression, so mapBindings puts it in slot 7, and its tag
        // is never cleared.
        sViewsWithIds.put(R.id.btn_recycle, 7);
    }
    // views
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemFleaMarketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root in 0, the six views with expressions in 1 to 6, and btn_recycle in
        // 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFleaMarketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: btnRecycle slot 7, iv 1, tvGame 2,
        // tvHint 5, tvNickname 4, tvSuffix 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared only on the views with expressions; slot 7 is skipped.
        this.iv.setTag(null);
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvGame.setTag(null);
        this.tvHint.setTag(null);
        this.tvNickname.setTag(null);
        this.tvSuffix.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit, inside the 0x3 mask, so the first pass writes every view
                // even with no item.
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
        // Only id 4 is handled, and the argument is cast to ListsBean; other ids return false.
        boolean variableSet = true;
        // 4 is the binding id of the "data" variable
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean Data) {
        // Stored before the bit is set so the pending pass sees it; several calls before a pass
        // give one update with the last item.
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
            // Snapshot and reset under the lock; a setData during the pass is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPic1 = null;
        boolean gameSuffixLengthInteger1 = false;
        java.lang.String servernameText = null;
        java.lang.String gameSuffix = null;
        java.lang.String dataServername = null;
        java.lang.String dataHint = null;
        com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean data = mData;
        java.lang.String dataPrice = null;
        // Stays 0 when the suffix is null, which the length test below treats as too short to
        // show.
        int gameSuffixLength = 0;
        java.lang.String dataGamename = null;
        int gameSuffixVisibility = 0;
        java.lang.String stringValueOfDataPrice = null;
        java.lang.String stringValueOfDataHint = null;
        java.lang.String utilFormatGameName2DataGamename = null;
        java.lang.String dataHintYuan = null;
        java.lang.String dataPriceYuan = null;

        // Either the data bit or the invalidate bit causes everything to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item every string stays null, and Util.formatGameName2 and
                // Util.getGameSuffix still receive that null name.
                if (data != null) {
                    // read data.getPic1()
                    dataPic1 = data.getPic1();
                    // read data.getServername()
                    dataServername = data.getServername();
                    // read data.getHint()
                    dataHint = data.getHint();
                    // read data.getPrice()
                    dataPrice = data.getPrice();
                    // read data.getGamename()
                    dataGamename = data.getGamename();
                }


                // read ("区服：") + (data.getServername())
                servernameText = ("区服：") + (dataServername);
                // read Util.formatGameName2(data.getGamename())
                utilFormatGameName2DataGamename = Util.formatGameName2(dataGamename);
                // read Util.getGameSuffix(data.getGamename())
                gameSuffix = Util.getGameSuffix(dataGamename);


                // read ("累充") + (data.getHint())
                stringValueOfDataHint = ("累充") + (dataHint);
                // read ("购买价格：") + (data.getPrice())
                stringValueOfDataPrice = ("购买价格：") + (dataPrice);
                // Guards the length call: a null suffix leaves the length at 0, so the badge is
                // hidden.
                if (gameSuffix != null) {
                    // read Util.getGameSuffix(data.getGamename()).length()
                    gameSuffixLength = gameSuffix.length();
                }
                // The hint and price each get a fixed prefix and the same trailing unit, for
                // example price 30 becomes prefix, 30, unit.
                dataHintYuan = (stringValueOfDataHint) + ("元");
                dataPriceYuan = (stringValueOfDataPrice) + ("元");
                // read Util.getGameSuffix(data.getGamename()).length() > 1
                gameSuffixLengthInteger1 = (gameSuffixLength) > (1);
                // Marks the suffix branch as bit 0x8 or 0x4 in the local copy only; the write
                // block tests just 0x3.
                if((dirtyFlags & 0x3L) != 0) {
                    if(gameSuffixLengthInteger1) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read Util.getGameSuffix(data.getGamename()).length() > 1 ? View.VISIBLE : View.GONE
                gameSuffixVisibility = ((gameSuffixLengthInteger1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cast gives the null argument the Drawable type of setImg's third parameter; pic1
            // may be null when the item is null.
            DataBindingHelper.setImg(this.iv, dataPic1, (Drawable) null, 0, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataPriceYuan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, utilFormatGameName2DataGamename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHint, dataHintYuan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, servernameText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSuffix, gameSuffix);
            // The suffix text is written even when the badge is hidden on this line.
            this.tvSuffix.setVisibility(gameSuffixVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
