/*
 * Maps the inflated layout into six slots and turns the data property into three header views.
 * setData, or setVariable with id 4, stores the result, sets dirty bit 0x1 and schedules a rebind;
 * invalidateAll sets bit 0x2. On the pass, executeBindings takes and clears the bits under a lock.
 * If either bit was set, it reads picture, name, type and size from the result and writes them to
 * the icon and the two texts.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Maps the Navigation bar and the gift list, and binds the game of the first page's result into
 * the header: icon, name and type with size.
 */
public class ActivityRecycleGameGiftBindingImpl extends ActivityRecycleGameGiftBinding {

    /**
     * Null because the layout has no <include> elements.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the navigation bar (slot 4) and the list (slot 5) are listed here. Slots 1 to 3 hold
     * views without ids that carry binding expressions, and mapBindings finds those without this
     * table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Receives pic1 through DataBindingHelper.setGameIcon.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    /**
     * Shows gamename.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Shows gametype and gamesize joined by one space.
     */
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityRecycleGameGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: root 0, the header views 1 to 3, navigation 4 and list 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRecycleGameGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aldarel.gamebox.view.Navigation) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Each mapped view has its tag cleared right after it is stored.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2. mData is still null here, so the
        // scheduled first pass gives null to all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces the views to be rewritten even when data has not changed;
                // executeBindings tests it through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, whether 0x1 or 0x2, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the same property id that setData reports, so the generic setter and setData act
        // alike. Any other id leaves the binding untouched and returns false.
        if (4 == variableId) {
            // A value of another type makes this cast throw ClassCastException.
            setData((com.aldarel.gamebox.domain.RecycleGameGiftResult) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.aldarel.gamebox.domain.RecycleGameGiftResult Data) {
        // The field is written before the bit is set, so the pass scheduled below reads the new
        // value.
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both bits can be handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks registered on this binding that property 4 changed.
        notifyPropertyChanged(4);
        // Only schedules the rebind. The views change when pending bindings are executed, not
        // during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setData during the pass leaves its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataPic1 = null;
        java.lang.String dataGamename = null;
        java.lang.String typeAndSize = null;
        // Read once into a local, so the whole pass uses a single result.
        com.aldarel.gamebox.domain.RecycleGameGiftResult data = mData;

        // The 0x3 mask covers a new result (0x1) and a full invalidation (0x2). With flags at 0,
        // nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null result all three locals stay null. Otherwise, for example, gametype
                // "RPG" and gamesize "1.2G" give typeAndSize "RPG 1.2G".
                if (data != null) {
                    // read data.pic1
                    dataPic1 = data.getPic1();
                    // read data.gamename
                    dataGamename = data.getGamename();
                    // read ((data.gametype) + (" ")) + (data.gamesize)
                    typeAndSize = ((data.getGametype()) + (" ")) + (data.getGamesize());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Uses the same mask as the reads above, so views are written only on a pass that
            // computed fresh values.
            com.aldarel.gamebox.util.DataBindingHelper.setGameIcon(this.mboundView1, dataPic1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataGamename);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, typeAndSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
