/*
 * Binds a MarketBean to the market list header: four mode icons whose selected state follows mode,
 * a shared click listener that calls selectMode on the bean, a clear icon shown only when gameName
 * is set, the game name text and the sort text. The bean is observed in local field 0, and change
 * callbacks for sort, gameName and mode each set their own bit. executeBindings therefore rewrites
 * only the views tied to the bits it takes. Bit 0x1 is a new or wholly changed bean and 0x10 is a
 * full refresh; both fall inside every mask.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarel.gamebox.R;

public class LayoutFleaMarketHeadBindingImpl extends LayoutFleaMarketHeadBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_title and tv_history have no bound expressions, so they are found by id at slots 8
        // and 9.
        sViewsWithIds.put(R.id.ll_title, 8);
        sViewsWithIds.put(R.id.tv_history, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private com.aldarel.gamebox.databinding.LayoutFleaMarketHeadBindingImpl.OnClickListenerImpl mDataSelectModeAndroidViewViewOnClickListener;

    public LayoutFleaMarketHeadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutFleaMarketHeadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed field, the MarketBean in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (com.hjq.shape.view.ShapeTextView) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.iv0.setTag(null);
        this.iv1.setTag(null);
        this.iv2.setTag(null);
        this.iv3.setTag(null);
        this.ivClear.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGame.setTag(null);
        this.tvSort.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings (0x15, 0x11, 0x19 and 0x13), so
                // it refreshes all views.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: data
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.MarketBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.MarketBean Data) {
        // Moves observation to the new bean so its sort, gameName and mode changes reach
        // onChangeData.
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
                return onChangeData((com.aldarel.gamebox.domain.MarketBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.aldarel.gamebox.domain.MarketBean Data, int fieldId) {
        // 0: all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 14: data.sort
        else if (fieldId == 14) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 6: data.gameName
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // 7: data.mode
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets changes made during the bind schedule
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataSort = null;
        boolean dataModeEqualsModeZero = false;
        com.aldarel.gamebox.domain.MarketBean data = mData;
        java.lang.String dataGameName = null;
        boolean dataModeEqualsModeTwo = false;
        boolean dataGameNameTextUtilsIsEmptyGameName = false;
        int ivClearVsDataGameNameTextUtilsIsEmptyGameName8 = 0;
        boolean dataModeEqualsModeOne = false;
        boolean dataModeEqualsModeThree = false;
        int dataMode = 0;
        com.aldarel.gamebox.databinding.LayoutFleaMarketHeadBindingImpl.OnClickListenerImpl dataSelectModeAndroidViewView = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Example: a gameName change gives 0x4, and 0x4 & 0x15 is nonzero, so this block runs;
            // a sort change gives 0x2, and 0x2 & 0x15 is 0, so it is skipped.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (data != null) {
                        // read data.gameName
                        dataGameName = data.getGameName();
                    }


                    // read TextUtils.isEmpty(data.gameName)
                    dataGameNameTextUtilsIsEmptyGameName = android.text.TextUtils.isEmpty(dataGameName);
                if((dirtyFlags & 0x15L) != 0) {
                    if(dataGameNameTextUtilsIsEmptyGameName) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read TextUtils.isEmpty(data.gameName) ? View.GONE : View.VISIBLE
                    ivClearVsDataGameNameTextUtilsIsEmptyGameName8 = dataGameNameTextUtilsIsEmptyGameName ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // The listener is set up only for a new bean or a full refresh. With null data it
            // stays null, so the icons' click listeners are set to null.
            if ((dirtyFlags & 0x11L) != 0) {

                    if (data != null) {
                        // read data::selectMode
                        dataSelectModeAndroidViewView = (((mDataSelectModeAndroidViewViewOnClickListener == null) ? (mDataSelectModeAndroidViewViewOnClickListener = new com.aldarel.gamebox.databinding.LayoutFleaMarketHeadBindingImpl.OnClickListenerImpl()) : mDataSelectModeAndroidViewViewOnClickListener).setValue(data));
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    // With null data mode stays 0, so iv0 ends up selected.
                    if (data != null) {
                        // read data.mode
                        dataMode = data.getMode();
                    }


                    // read data.mode == 1
                    dataModeEqualsModeOne = (dataMode) == (1);
                    // read data.mode == 3
                    dataModeEqualsModeThree = (dataMode) == (3);
                    // read data.mode == 0
                    dataModeEqualsModeZero = (dataMode) == (0);
                    // read data.mode == 2
                    dataModeEqualsModeTwo = (dataMode) == (2);
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (data != null) {
                        // read data.sort
                        dataSort = data.getSort();
                    }
            }
        }
        // Selected states are written whenever mode may have changed, or on a new bean or a full
        // refresh.
        if ((dirtyFlags & 0x19L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.iv0, dataModeEqualsModeZero);
            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.iv1, dataModeEqualsModeOne);
            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.iv2, dataModeEqualsModeTwo);
            com.aldarel.gamebox.util.DataBindingHelper.setSelected(this.iv3, dataModeEqualsModeThree);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // All four icons share one listener, and selectMode receives whichever view was
            // clicked.
            this.iv0.setOnClickListener(((android.view.View.OnClickListener)dataSelectModeAndroidViewView));
            this.iv1.setOnClickListener(((android.view.View.OnClickListener)dataSelectModeAndroidViewView));
            this.iv2.setOnClickListener(((android.view.View.OnClickListener)dataSelectModeAndroidViewView));
            this.iv3.setOnClickListener(((android.view.View.OnClickListener)dataSelectModeAndroidViewView));
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Both the clear icon and the game name come from the same gameName read, so they
            // update together.
            this.ivClear.setVisibility(ivClearVsDataGameNameTextUtilsIsEmptyGameName8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGame, dataGameName);
        }
        // tvSort follows sort alone, or a new bean or a full refresh.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSort, dataSort);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The bean that clicks are forwarded to; it is replaced on every setValue.
         */
        private com.aldarel.gamebox.domain.MarketBean value;
        public OnClickListenerImpl setValue(com.aldarel.gamebox.domain.MarketBean value) {
            this.value = value;
            // Returning null for a null bean makes the binding attach no listener at all, rather
            // than one that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the bean's selectMode.
            value.selectMode(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): data.sort
        flag 2 (0x4L): data.gameName
        flag 3 (0x8L): data.mode
        flag 4 (0x10L): null
        flag 5 (0x20L): TextUtils.isEmpty(data.gameName) ? View.GONE : View.VISIBLE
        flag 6 (0x40L): TextUtils.isEmpty(data.gameName) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
