/*
 * Shows a list entry's game name and price, and gates both pay buttons on the CheckBox. Two
 * sources mark work: setData sets bit 0x1 and the CheckBox listener sets 0x2, while 0x4 stands for
 * a full rebind. executeBindings snapshots and clears the bits, then updates the texts for 0x1 or
 * 0x4 and the buttons for 0x2 or 0x4. The entry is not observed, so edits to its fields show only
 * after setData is called again.
 */
package com.aldarel.gamebox.databinding;

import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

public class DialogFleaMarketPayBindingImpl extends DialogFleaMarketPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // marks the checkbox state dirty so the pay buttons are rebound
    private androidx.databinding.InverseBindingListener cbandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized(DialogFleaMarketPayBindingImpl.this) {
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };

    public DialogFleaMarketPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Gathers 6 view slots: 0 to 4 are views with expressions, and the CheckBox, which has an
        // id but no expression, sits at slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogFleaMarketPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (com.hjq.shape.view.ShapeTextView) bindings[3]
            , (com.hjq.shape.view.ShapeTextView) bindings[4]
            , (android.widget.CheckBox) bindings[5]
            );
        this.btnAlipay.setTag(null);
        this.btnWechat.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because every view mask in executeBindings contains it; this
                // bit also installs the CheckBox listener.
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

    /**
     * Only id 4 is accepted and routed to setData; any other id reports false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * No updateRegistration here, so later property changes on the entry are not tracked.
     */
    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean Data) {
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

    /**
     * View.setForeground needs API 23, which is why this method carries the RequiresApi
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the checkbox listener uses, so a tick arriving
        // mid-bind sets a new bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean data = mData;
        java.lang.String dataGamename = null;
        java.lang.String dataPrice = null;
        int buttonForegroundColor = 0;
        java.lang.String dataPriceStringValueOfDataPrice = null;
        boolean cbChecked = false;

        // The CheckBox state is read only when it changed or on a full rebind; a new entry alone
        // leaves the buttons as they are.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read cb.checked
                    cbChecked = cb.isChecked();
            if((dirtyFlags & 0x6L) != 0) {
                if(cbChecked) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // transparent overlay when checked, translucent white overlay otherwise
                buttonForegroundColor = cbChecked ? 0x00ffffff : 0x99ffffff;
        }

        // Mask 0x5 means a new entry or a full rebind. Example: price 25 becomes 25 followed by a
        // fixed suffix character, while a null entry or a null price gives the word null followed
        // by that suffix.
        if ((dirtyFlags & 0x5L) != 0) {

                if (data != null) {
                    // read data.gamename
                    dataGamename = data.getGamename();
                    // read data.price
                    dataPrice = data.getPrice();
                }


                // read String.valueOf(data.price)
                dataPriceStringValueOfDataPrice = java.lang.String.valueOf(dataPrice) + ("\u5143");
        }





        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataGamename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataPriceStringValueOfDataPrice);
        }
        // The inverse listener is attached once, on the full rebind the constructor requests; the
        // null change listener means no extra callback is added.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cb, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbandroidCheckedAttrChanged);
        }
        // Enabled state and foreground both follow the checkbox: unchecked disables both buttons
        // under the translucent overlay, and checked enables them with a clear one.
        if ((dirtyFlags & 0x6L) != 0) {

            this.btnAlipay.setEnabled(cbChecked);
            this.btnAlipay.setForeground(androidx.databinding.adapters.Converters.convertColorToDrawable(buttonForegroundColor));
            this.btnWechat.setEnabled(cbChecked);
            this.btnWechat.setForeground(androidx.databinding.adapters.Converters.convertColorToDrawable(buttonForegroundColor));
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
