/*
 * Turns mode, data and onClick into texts, an image, visibilities and click handlers. Each setter
 * stores its value, ORs in its own dirty bit (mode 0x1, data 0x2, onClick 0x4), notifies listeners
 * and requests a rebind, while invalidateAll sets 0x8, meaning everything. executeBindings
 * snapshots and clears the bits, computes values only for groups whose bit or 0x8 is set, then
 * writes them to the views under the same masks. A reused OnClickListenerImpl wraps the caller's
 * listener for the three clickable views.
 */
package com.aldarel.gamebox.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecycleListResult;
import com.aldarel.gamebox.util.DataBindingHelper;

public class DialogRecycleBindingImpl extends DialogRecycleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only et and ll_custom are listed, and mapBindings places them in slots 13 and 14 of the
     * 15-slot array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.et, 13);
        sViewsWithIds.put(R.id.ll_custom, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Created on the first non-null onClick and then kept, so later changes swap the target
     * through setValue instead of allocating a new wrapper.
     */
    @Nullable
    private OnClickListenerImpl mOnClickListener;

    public DialogRecycleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: indices 0 through 12 hold views with expressions, and 13 and 14 hold the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DialogRecycleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aldarel.gamebox.view.CountdownView) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared for the captured views that carry expressions; et and llCustom, taken
        // from the id table, are left untouched.
        this.btnVerify.setTag(null);
        this.iv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvClose.setTag(null);
        this.tvCustom.setTag(null);
        this.tvGame.setTag(null);
        this.tvHint.setTag(null);
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 forces every group below, since each mask (0x9, 0xa, 0xc) includes it.
                mDirtyFlags = 0x8L;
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
        // Ids 7, 4 and 10 match the ids the setters notify with. The (int) cast unboxes an
        // Integer, so a null or non-Integer value throws.
        if (7 == variableId) {
            setMode((int) variable);
        }
        else if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean) variable);
        }
        else if (10 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMode(int Mode) {
        this.mMode = Mode;
        synchronized(this) {
            // Bit 0x1 marks only the mode-dependent title and visibilities as stale.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleListResult.CBean.ListsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x2 marks only the data-derived texts and image as stale.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x4 marks only the click listeners as stale.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
            // Snapshot and reset happen under the lock, so setter calls made during this pass
            // start a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int mode = mMode;
        RecycleListResult.CBean.ListsBean data = mData;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.String confirmTitle = null;
        int recycleVisibility = 0;
        int buyBackVisibility = 0;
        java.lang.String gamename = null;
        java.lang.String nickname = null;
        java.lang.String pic1 = null;
        java.lang.String hintText = null;
        java.lang.String recyclePointsText = null;
        java.lang.String buyBackPointsText = null;
        OnClickListenerImpl onClickListener = null;

        // Mask 0x9 means the mode changed or a full rebind is pending.
        if ((dirtyFlags & 0x9L) != 0) {
            // mode 0 is recycling, any other mode is buying back
            boolean isRecycle = (mode) == (0);
            if (isRecycle) {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x100L;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (isRecycle) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            // Mode 0 gives the first title literal, shows the recycle points and hides the
            // buy-back points. For example, mode 2 gives the second title, hides mboundView6, 8
            // and 9, and shows only mboundView7.
            confirmTitle = isRecycle ? ("回收确认") : ("赎回确认");
            recycleVisibility = isRecycle ? View.VISIBLE : View.GONE;
            buyBackVisibility = isRecycle ? View.GONE : View.VISIBLE;
        }
        // Mask 0xa means the data changed or a full rebind is pending.
        if ((dirtyFlags & 0xaL) != 0) {
            java.lang.String hint = null;
            java.lang.String points = null;
            // With null data every field stays null. The concatenations below then embed the text
            // null, and the image receives a null path.
            if (data != null) {
                gamename = data.getGamename();
                hint = data.getHint();
                points = data.getPoints();
                pic1 = data.getPic1();
                nickname = data.getNickname();
            }
            // The same points value feeds both the recycle and buy-back texts; the mode decides
            // which one is visible.
            hintText = ("累充") + (hint) + ("元");
            recyclePointsText = ("回收可得") + (points) + ("回收点");
            buyBackPointsText = ("赎回需要") + (points) + ("回收点");
        }
        // A null onClick leaves onClickListener null, and the block below then clears the
        // listeners on the three views.
        if ((dirtyFlags & 0xcL) != 0 && onClick != null) {
            if (mOnClickListener == null) {
                mOnClickListener = new OnClickListenerImpl();
            }
            // setValue returns the wrapper itself here, because onClick is known to be non-null.
            onClickListener = mOnClickListener.setValue(onClick);
        }

        if ((dirtyFlags & 0xcL) != 0) {

            this.btnVerify.setOnClickListener(onClickListener);
            this.tvClose.setOnClickListener(onClickListener);
            this.tvCustom.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Loads pic1 into iv through the app helper with no placeholder drawable; the last two
            // arguments are passed as they stand.
            DataBindingHelper.setImg(this.iv, pic1, (Drawable) null, 0, false);
            TextViewBindingAdapter.setText(this.mboundView6, recyclePointsText);
            TextViewBindingAdapter.setText(this.mboundView7, buyBackPointsText);
            TextViewBindingAdapter.setText(this.tvGame, gamename);
            TextViewBindingAdapter.setText(this.tvHint, hintText);
            TextViewBindingAdapter.setText(this.tvNickname, nickname);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, confirmTitle);
            // mboundView8 and mboundView9 follow the recycle visibility, so in buy-back mode only
            // mboundView7 of these four shows.
            this.mboundView6.setVisibility(recycleVisibility);
            this.mboundView7.setVisibility(buyBackVisibility);
            this.mboundView8.setVisibility(recycleVisibility);
            this.mboundView9.setVisibility(recycleVisibility);
        }
    }
    /**
     * Forwards clicks to the listener given to setValue. onClick has no null check, which holds
     * because views only receive this wrapper when setValue returned it for a non-null value.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null value, so the result can go straight to setOnClickListener and
         * clear it.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
