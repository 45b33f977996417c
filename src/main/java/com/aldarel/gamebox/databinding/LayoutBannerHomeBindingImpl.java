/*
 * Binds a SlideResult to a home banner: banner image, benefit strip, score, server, name, suffix,
 * type word and game type. The bean is not observed, since there are no local fields and
 * onFieldChange always returns false, so views change only when setData or invalidateAll runs.
 * Either one sets a bit (0x1 or 0x2) and requests a rebind, and executeBindings then recomputes
 * and writes every value at once.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarel.gamebox.R;

public class LayoutBannerHomeBindingImpl extends LayoutBannerHomeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // bg_game and ll_score are found by id at slots 9 and 10, which is why mapBindings is
        // given eleven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_game, 9);
        sViewsWithIds.put(R.id.ll_score, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;

    public LayoutBannerHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutBannerHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no bound object is observed. Slots 9 and 10 are the id-mapped background
        // view and score layout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Only views that carry bound expressions have their tags cleared; slots 9 and 10 are left
        // as they are.
        this.ivBanner.setTag(null);
        this.llBenefit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textView2.setTag(null);
        this.tvSup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because executeBindings tests the mask 0x3, which includes
                // it.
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

    /**
     * Id 4 is the data variable; any other id is rejected with false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4: data
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.SlideResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.SlideResult Data) {
        // Only the reference is stored. Later edits inside the same SlideResult do not reach the
        // views until setData or invalidateAll is called again.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock so that a setData arriving mid-bind
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<java.lang.String> dataFuli = null;
        java.lang.String slideResultServer = null;
        com.aldarel.gamebox.domain.SlideResult data = mData;
        java.lang.String slideResultGamename = null;
        java.lang.String slideResultGametype = null;
        int roleSuffixLength = 0;
        java.lang.String dataScoreavg = null;
        java.lang.String suffixS = null;
        boolean roleSuffixLengthGreaterThan0 = false;
        java.lang.String slideResultTypeword = null;
        java.lang.String dataSlidePic = null;
        int suffixVsSuffixNull7 = 0;
        java.lang.String slideResultRoleName = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With null data every string and the benefit list stay null, so each view below is
            // set with null.
            if (data != null) {
                // read data.gamename
                slideResultGamename = data.getGamename();
                // read data.fuli
                dataFuli = data.getFuli();
                // read data.scoreavg
                dataScoreavg = data.getScoreavg();
                // read data.slide_pic
                dataSlidePic = data.getSlide_pic();
                // read data.server
                slideResultServer = data.getServer();
                // read data.gametype
                slideResultGametype = data.getGametype();
                // read data.typeword
                slideResultTypeword = data.getTypeword();
            }


            // read Util.formatGameName2(data.gamename)
            slideResultRoleName = com.aldarel.gamebox.util.Util.formatGameName2(slideResultGamename);
            // read Util.getGameSuffix(data.gamename)
            suffixS = com.aldarel.gamebox.util.Util.getGameSuffix(slideResultGamename);


            // read Util.getGameSuffix(data.gamename).length()
            roleSuffixLength = suffixS != null ? suffixS.length() : 0;
            // read Util.getGameSuffix(data.gamename).length() > 0
            roleSuffixLengthGreaterThan0 = (roleSuffixLength) > (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(roleSuffixLengthGreaterThan0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Util.getGameSuffix(data.gamename).length() > 0 ? View.VISIBLE : View.GONE
                suffixVsSuffixNull7 = roleSuffixLengthGreaterThan0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Both bits lead to the same full write, so a new bean or a refresh updates all eight
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.ivBanner, dataSlidePic, null, 0, false);
            com.aldarel.gamebox.util.DataBindingHelper.setBenefit(this.llBenefit, dataFuli);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataScoreavg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, slideResultServer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, suffixS);
            // Visibility is set after the text so the suffix view ends up hidden when there is
            // nothing to show.
            this.mboundView7.setVisibility(suffixVsSuffixNull7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, slideResultTypeword);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView2, slideResultRoleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSup, slideResultGametype);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): Util.getGameSuffix(data.gamename).length() > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): Util.getGameSuffix(data.gamename).length() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
