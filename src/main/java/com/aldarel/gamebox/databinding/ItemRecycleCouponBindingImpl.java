/*
 * Concrete binding for the coupon-recycling game row: it shows the game image, name, suffix, info
 * line, benefit list and coupon list from a RecycleCouponResult.ListsBean. setData registers the
 * row as observed local field 0, so its property changes come back through onFieldChange and
 * onChangeData as dirty bits. executeBindings then redraws only what those bits cover: image,
 * texts and coupon data when the row or everything changed; coupon list visibility and tvMore's
 * selected state also when only the selected flag changed. Bit 0x1 marks a new row, 0x2 a selected
 * change, 0x4 a full redraw.
 */
package com.aldarel.gamebox.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.domain.RecycleCouponResult;

public class ItemRecycleCouponBindingImpl extends ItemRecycleCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @NonNull
    private final android.widget.ImageView picView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView suffixView;
    @NonNull
    private final android.widget.TextView infoView;
    @NonNull
    private final android.widget.LinearLayout benefitLayout;
    /**
     * Pending-change bits guarded by synchronized(this); the all-ones start value is replaced by 4
     * in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemRecycleCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight views are gathered: indexes 0 to 5 are kept as private fields here, while 6 and 7
        // go to the parent as rv and tvMore.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemRecycleCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the row itself is the only observed object,
        // registered as field 0 in setData.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.picView = (android.widget.ImageView) bindings[1];
        this.picView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        this.suffixView = (android.widget.TextView) bindings[3];
        this.suffixView.setTag(null);
        this.infoView = (android.widget.TextView) bindings[4];
        this.infoView.setTag(null);
        this.benefitLayout = (android.widget.LinearLayout) bindings[5];
        this.benefitLayout.setTag(null);
        this.rv.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(root);
        // Queues the first bind, so every view is set up even before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-redraw bit, which both the 0x5 and 0x7 masks in executeBindings
            // match.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves the row unchanged.
        if (4 == variableId) {
            setData((RecycleCouponResult.ListsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setData(@Nullable RecycleCouponResult.ListsBean Data) {
        // Registration happens before storing the row, so listening moves to the new row; a null
        // row leaves nothing observed.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the row, is tracked; any other id is reported as not
                // handled.
                return onChangeData((RecycleCouponResult.ListsBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(RecycleCouponResult.ListsBean Data, int fieldId) {
        // 0: whole object changed, 12: "selected" property changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    // A selected change sets only 0x2, which executeBindings uses to skip the
                    // image, text and coupon-data updates.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags under the lock keeps changes made during this pass for the
        // next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RecycleCouponResult.ListsBean data = mData;
        java.lang.String dataPic1 = null;
        boolean dataSelected = false;
        java.lang.String dataGametype = null;
        java.util.List<java.lang.String> dataFuli = null;
        java.lang.String dataGamesize = null;
        java.lang.String dataName = null;
        int dataSuffixVISIBLEGONE = 0;
        java.lang.String dataDownloadnum = null;
        java.lang.String dataGameInfo = null;
        java.lang.String dataSuffix = null;
        int dataRvVISIBLEGONE = 0;
        java.lang.String dataFormattedName = null;
        java.util.List<com.aldarel.gamebox.domain.RecycleCouponResult.ListsBean.CouponBean> dataCoupons = null;

        // 0x7 matches any of the three bits, so at least the selected-based views are recomputed
        // on every real change.
        if ((dirtyFlags & 0x7L) != 0) {


            // 0x5 is the row bit or the redraw bit; a flag value of just 2, from a selected
            // change, skips all the reads below.
            if ((dirtyFlags & 0x5L) != 0) {

                    if (data != null) {
                        // read data.coupons
                        dataCoupons = data.getCoupons();
                        // read data.gamename
                        dataName = data.getGamename();
                        // read data.fuli
                        dataFuli = data.getFuli();
                        // read data.downloadnum
                        dataDownloadnum = data.getDownloadnum();
                        // read data.gametype
                        dataGametype = data.getGametype();
                        // read data.pic1
                        dataPic1 = data.getPic1();
                        // read data.gamesize
                        dataGamesize = data.getGamesize();
                    }

                    // read Util.formatGameName2(data.gamename)
                    dataFormattedName = com.aldarel.gamebox.util.Util.formatGameName2(dataName);
                    // read Util.getGameSuffix(data.gamename)
                    dataSuffix = com.aldarel.gamebox.util.Util.getGameSuffix(dataName);

                    // A null or empty suffix counts as length 0, so the suffix view is hidden with
                    // GONE.
                    boolean hasSuffix = (dataSuffix != null ? dataSuffix.length() : 0) > 0;
                    if ((dirtyFlags & 0x5L) != 0) {
                        dirtyFlags |= hasSuffix ? 0x40L : 0x20L;
                    }
                    // read suffix.length() > 0 ? View.VISIBLE : View.GONE
                    dataSuffixVISIBLEGONE = hasSuffix ? View.VISIBLE : View.GONE;
                    // read data.gametype + " " + data.gamesize + " " + data.downloadnum + "人在玩"
                    dataGameInfo = dataGametype + " " + dataGamesize + " " + dataDownloadnum + "人在玩";
            }

            // The selected flag is read whenever any bit is set; a null row leaves it false, so
            // the coupon list is hidden.
            if (data != null) {
                // read data.selected
                dataSelected = data.isSelected();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= dataSelected ? 0x10L : 0x8L;
            }
            // read data.selected ? View.VISIBLE : View.GONE
            dataRvVISIBLEGONE = dataSelected ? View.VISIBLE : View.GONE;
        }
        // Example: after only a selected change the flags are 2, and 2 & 5 is 0, so the image,
        // texts and coupon data below are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.picView, dataPic1, (Drawable) null, 0, false);
            com.aldarel.gamebox.util.DataBindingHelper.setBenefit(this.benefitLayout, dataFuli);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, dataFormattedName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.suffixView, dataSuffix);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, dataGameInfo);
            this.suffixView.setVisibility(dataSuffixVISIBLEGONE);
            // Receives null coupons when the row is null, since dataCoupons keeps its initial
            // null.
            com.aldarel.gamebox.util.DataBindingHelper.setRvData(this.rv, dataCoupons, 0);
        }
        // With flags of 2, 2 & 7 is nonzero, so a selected change alone still updates the list
        // visibility and tvMore.
        if ((dirtyFlags & 0x7L) != 0) {

            this.rv.setVisibility(dataRvVISIBLEGONE);
            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.tvMore, dataSelected);
        }
    }

}
