/*
 * Fills three text views of a game detail fragment from one GameDetail.CBean object and keeps
 * typed references to the layout's other 21 views. The constructor maps all 25 views once, clears
 * the binding tags of the views that carry expressions, and calls invalidateAll to schedule the
 * first pass. setData stores a new object and sets a dirty bit. executeBindings later takes and
 * clears the bits under the object's lock, reads the getters once and writes the texts. Views are
 * only changed inside executeBindings, never directly by setData.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

public class FragmentJianjieBindingImpl extends FragmentJianjieBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps views that have an id but no binding expression to their slot in the bindings
        // array; slots 4 to 24 come from here, while slots 0 to 3 are the root and the three texts
        // with expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_layout, 4);
        sViewsWithIds.put(R.id.center_img, 5);
        sViewsWithIds.put(R.id.details_play, 6);
        sViewsWithIds.put(R.id.jianjie_rv, 7);
        sViewsWithIds.put(R.id.tv_jianjie_sup, 8);
        sViewsWithIds.put(R.id.tv_introduce_sup, 9);
        sViewsWithIds.put(R.id.rv_vip, 10);
        sViewsWithIds.put(R.id.ll_guess, 11);
        sViewsWithIds.put(R.id.game_detail_game1, 12);
        sViewsWithIds.put(R.id.game_icon1, 13);
        sViewsWithIds.put(R.id.gamename1, 14);
        sViewsWithIds.put(R.id.game_detail_game2, 15);
        sViewsWithIds.put(R.id.game_icon2, 16);
        sViewsWithIds.put(R.id.gamename2, 17);
        sViewsWithIds.put(R.id.game_detail_game3, 18);
        sViewsWithIds.put(R.id.game_icon3, 19);
        sViewsWithIds.put(R.id.gamename3, 20);
        sViewsWithIds.put(R.id.game_detail_game4, 21);
        sViewsWithIds.put(R.id.game_icon4, 22);
        sViewsWithIds.put(R.id.gamename4, 23);
        sViewsWithIds.put(R.id.problem, 24);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView2;

    public FragmentJianjieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the length of the bindings array, one slot for each index 0 to 24 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentJianjieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable fields are tracked. The casts follow the
        // superclass parameter order, not slot order; slot 0 is the root scroll view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (com.aldarel.gamebox.view.WancmsStandardPlayer) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView2 = (android.widget.TextView) bindings[2];
        // Each view with an expression has its tag cleared after mapBindings has used the tag to
        // locate it.
        this.mboundView2.setTag(null);
        this.nsvJianjie.setTag(null);
        this.tvIntroduce.setTag(null);
        this.tvJianjie.setTag(null);
        // Ties the root view to this binding before invalidateAll requests the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with 0x2, which lies inside the 0x3 mask, so the next pass
                // rewrites all three texts even if setData was never called.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until a pass clears mDirtyFlags, and becomes true again
        // after any setData or invalidateAll.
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
        // 4 is the binding id of the "data" variable
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.GameDetail.CBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.GameDetail.CBean Data) {
        // The field is written before the dirty bit is set, so the next pass reads this value;
        // null is accepted.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is only ORed in, so several setData calls before a pass collapse into one update
        // that uses the last object.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock; a setData during the pass sets a fresh bit
        // that the following pass will handle.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldarel.gamebox.domain.GameDetail.CBean data = mData;
        java.lang.String dataBoxContent = null;
        java.lang.String dataCompanyName = null;
        java.lang.String dataCompanyNameDataGetCompanyNameJavaLangStringIntegerOfDataBoxContent = null;
        java.lang.String dataExcerpt = null;

        // 0x3 covers both the data bit and the invalidate bit, so either one causes the values to
        // be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {


                // When data is null the three strings stay null, but the labelled company string
                // is still built from the prefix and that null value.
                if (data != null) {
                    // read data.getCompany_name()
                    dataCompanyName = data.getCompany_name();
                    // read data.getBox_content()
                    dataBoxContent = data.getBox_content();
                    // read data.getExcerpt()
                    dataExcerpt = data.getExcerpt();
                }


                // read ("厂商信息：") + (data.getCompany_name())
                dataCompanyNameDataGetCompanyNameJavaLangStringIntegerOfDataBoxContent = ("厂商信息：") + (dataCompanyName);
        }
        // Repeats the same mask test; all three setText calls run together, each using a value
        // computed in this pass.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataCompanyNameDataGetCompanyNameJavaLangStringIntegerOfDataBoxContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvIntroduce, dataBoxContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJianjie, dataExcerpt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
