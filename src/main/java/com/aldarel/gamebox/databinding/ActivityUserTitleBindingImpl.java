/*
 * Turns a User and a TitleBean into view state for the user title screen. Setters and observer
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later snapshots
 * and clears those bits, reads the properties it needs and touches only the views whose mask
 * matches. Bits 0x1 and 0x2 mean a whole new User or TitleBean, and 0x4, 0x8 and 0x10 mean single
 * property changes reported by the observed objects. 0x20 means rebind everything, and 0x40 or
 * 0x80 record which nickname branch was taken.
 */
package com.aldarel.gamebox.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

public class ActivityUserTitleBindingImpl extends ActivityUserTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no binding expression sit at slots 6 to 11 of the array built by
        // mapBindings; slots 0 to 5 hold the views that have expressions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 6);
        sViewsWithIds.put(R.id.iv, 7);
        sViewsWithIds.put(R.id.iv_pg, 8);
        sViewsWithIds.put(R.id.iv_intro, 9);
        sViewsWithIds.put(R.id.tab, 10);
        sViewsWithIds.put(R.id.vp, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ActivityUserTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects 12 view slots, the bound views plus those in the id table, then delegates to
        // the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityUserTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1, which updateRegistration uses
        // for the User and the TitleBean; each array index must match the slot mapBindings
        // assigned.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (com.aldarel.gamebox.view.Navigation) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            );
        // The bound views carried tags used to find them in mapBindings; the tags are reset to
        // null once the references are held.
        this.imageView.setTag(null);
        this.ivUser.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.pb.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, including the
        // one-time setClip on ivUser.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 appears in every view mask in executeBindings, so this one bit forces a
                // full rebind; plain assignment drops the narrower pending bits, which it already
                // covers.
                mDirtyFlags = 0x20L;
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
     * Routes generic variable ids to the typed setters: 4 goes to setData and 15 to setTitle. Any
     * other id returns false to signal the variable is not part of this layout, and a wrongly
     * typed value for a matched id throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.User) variable);
        }
        else if (15 == variableId) {
            setTitle((com.aldarel.gamebox.domain.TitleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.User Data) {
        // Moves observer slot 0 from the previous User to this one, so property changes on the old
        // User stop marking this binding dirty.
        updateRegistration(0, Data);
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's own listeners of property 4; the views themselves change only in
        // the scheduled rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setTitle(@Nullable com.aldarel.gamebox.domain.TitleBean Title) {
        updateRegistration(1, Title);
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((com.aldarel.gamebox.domain.User) object, fieldId);
            case 1 :
                return onChangeTitle((com.aldarel.gamebox.domain.TitleBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeData(com.aldarel.gamebox.domain.User Data, int fieldId) {
        // fieldId 0 dirties the same bit as a new User; fieldId 17 dirties only 0x4, which
        // executeBindings routes to nothing but the titlePic image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(com.aldarel.gamebox.domain.TitleBean Title, int fieldId) {
        // fieldId 0 is treated like a whole new TitleBean, dirtying 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives during binding sets fresh
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.aldarel.gamebox.domain.User data = mData;
        com.aldarel.gamebox.domain.TitleBean title = mTitle;
        java.lang.String dataNickname = null;
        java.lang.String dataTitlePic = null;
        java.lang.String dataAvatar = null;
        boolean ishandle = false;
        java.lang.String stringValueOfTitleAmount = null;
        int valueOfTitleAmount = 0;
        java.lang.String dataUsername = null;
        int titleNext_pay = 0;

        // Mask 0x25 covers a new User, its fieldId 17 change and a full rebind; a null User leaves
        // dataTitlePic null.
        if ((dirtyFlags & 0x25L) != 0) {



                if (data != null) {
                    // read data.titlePic
                    dataTitlePic = data.getTitlePic();
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

                if (data != null) {
                    // read data.avatar
                    dataAvatar = data.getAvatar();
                    // read data.nickname
                    dataNickname = data.getNickname();
                }


                // read data.nickname == null
                ishandle = (dataNickname) == (null);
        // The 0x80 or 0x40 bit records the branch, so username is read further down only when the
        // nickname is null. Example: a null nickname sets 0x80 and tvNickname shows the username.
        // A null User also counts as a null nickname, so tvNickname then gets null.
        if((dirtyFlags & 0x21L) != 0) {
            if(ishandle) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        }
        // Mask 0x3a joins a new TitleBean, both TitleBean property bits and a full rebind, since
        // the text uses both numbers. Example: amount 3 and next_pay 10 give 3/10, and a null
        // TitleBean gives 0/0.
        if ((dirtyFlags & 0x3aL) != 0) {



                if (title != null) {
                    // read title.next_pay
                    titleNext_pay = title.getNext_pay();
                    // read title.amount
                    valueOfTitleAmount = title.getAmount();
                }


                // read (title.amount) + ("/")
                stringValueOfTitleAmount = (valueOfTitleAmount) + ("/");


                // read ((title.amount) + ("/")) + (title.next_pay)
                stringValueOfTitleAmount = stringValueOfTitleAmount + (titleNext_pay);
        }
        // Reached only through the 0x80 branch set above, so username is never read while a
        // nickname exists.
        if ((dirtyFlags & 0x80L) != 0) {

                if (data != null) {
                    // read data.username
                    dataUsername = data.getUsername();
                }
        }

        if ((dirtyFlags & 0x25L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.imageView, dataTitlePic, (Drawable) null, 0, false);
        }
        // Only the 0x20 bit triggers this, so the clip is applied on the first and on full
        // rebinds, not on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setClip(this.ivUser, true);
        }
        // Avatar and nickname share mask 0x21, so a fieldId 17 change on the User does not reload
        // them.
        if ((dirtyFlags & 0x21L) != 0) {

            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.ivUser, dataAvatar, (Drawable) null, 0, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, ishandle ? dataUsername : dataNickname);
        }
        if ((dirtyFlags & 0x3aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringValueOfTitleAmount);
        }
        // Max and progress use narrower masks than the text: 0x2a leaves out the amount-only bit
        // 0x10, and 0x32 leaves out the next_pay-only bit 0x8.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.pb.setMax(titleNext_pay);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.pb.setProgress(valueOfTitleAmount);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
