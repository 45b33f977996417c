/*
 * Renders one coupon bean as six lines of text on a shape-layout row. setData stores the bean,
 * sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2. executeBindings later
 * takes and clears the bits. If either bit is set, it reads the bean's getters, builds the
 * composed strings and writes every TextView. mDirtyFlags is the only state shared between the
 * setters and the binding pass, and each access to it holds the object's lock.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

public class ItemRecycleCouponSupBindingImpl extends ItemRecycleCouponSupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the button is looked up by id, in binding slot 7. The root takes slot 0 and the six
        // text views take slots 1 to 6, which is why mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn, 7);
    }
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemRecycleCouponSupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRecycleCouponSupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields because the bean is held as a plain reference, so
        // onFieldChange never has a field to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been taken from the bindings array.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        // Records this binding on the root view's tag.
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2, so the first pass runs even
        // before setData is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. A pending data bit can be dropped safely because 0x2
                // alone already passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means setData or invalidateAll has run since executeBindings last cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one this layout accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.RecycleCouponResult.ListsBean.CouponBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleCouponResult.ListsBean.CouponBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs instead of assigning, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners about id 4 before requesting the rebind. The views themselves
        // change only inside executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setData that arrives during this
            // pass sets a fresh bit and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataPayMoney = null;
        java.lang.String mDataCouponMoney = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataRemainNumber = null;
        java.lang.String mDataName = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxMDataPointOff = null;
        java.lang.String mDataPayMoney = null;
        java.lang.String mDataPointOff = null;
        java.lang.String mDataRemainNumber = null;
        java.lang.String mDataTime = null;
        // Reads the field once so the whole pass uses the same bean even if setData replaces it
        // partway through.
        com.aldarel.gamebox.domain.RecycleCouponResult.ListsBean.CouponBean mData = this.mData;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null bean every getter result stays null. The three composed lines still
                // concatenate, so the pay line becomes "满null元可用".
                if (mData != null) {
                    // read data.payMoney
                    mDataPayMoney = mData.getPay_money();
                    // read data.time
                    mDataTime = mData.getTime();
                    // read data.couponMoney
                    mDataCouponMoney = mData.getCoupon_money();
                    // read data.remainNumber
                    mDataRemainNumber = mData.getRemain_number();
                    // read data.name
                    mDataName = mData.getName();
                    // read data.pointOff
                    mDataPointOff = mData.getPoint_off();
                }


                // read ("满") + (data.payMoney)
                androidxDatabindingViewDataBindingSafeUnboxMDataPayMoney = ("满") + (mDataPayMoney);
                // read ("库存：") + (data.remainNumber)
                androidxDatabindingViewDataBindingSafeUnboxMDataRemainNumber = ("库存：") + (mDataRemainNumber);
                // read ("价格：") + (data.pointOff)
                androidxDatabindingViewDataBindingSafeUnboxMDataPointOff = ("价格：") + (mDataPointOff);


                // read (("满") + (data.payMoney)) + ("元可用")
                androidxDatabindingViewDataBindingSafeUnboxMDataPayMoney = (androidxDatabindingViewDataBindingSafeUnboxMDataPayMoney) + ("元可用");
                // read (("价格：") + (data.pointOff)) + ("回收点")
                androidxDatabindingViewDataBindingSafeUnboxMDataPointOff = (androidxDatabindingViewDataBindingSafeUnboxMDataPointOff) + ("回收点");
        }
        // Example: payMoney "100", pointOff "50" and remainNumber "3" give view 4 "满100元可用", view
        // 5 "价格：50回收点" and view 6 "库存：3". Views 1 to 3 receive name, time and couponMoney as they
        // are.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mDataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mDataTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mDataCouponMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxMDataPayMoney);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, androidxDatabindingViewDataBindingSafeUnboxMDataPointOff);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxMDataRemainNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
