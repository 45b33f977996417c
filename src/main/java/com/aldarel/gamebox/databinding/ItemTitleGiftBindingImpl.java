/*
 * Fills a gift card row from a CardBean: the name, content, deadline and remaining count go into
 * text views, and a header line is shown only when the card's is_header value is non-empty.
 * setData stores the card, sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears the dirty bits under the object lock, builds every display string in one pass and writes
 * them to the views. invalidateAll forces the same full pass, and the constructor calls it so the
 * first bind fills every view.
 */
package com.aldarel.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

public class ItemTitleGiftBindingImpl extends ItemTitleGiftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only kf_hint_btn is looked up by id, and it is placed at index 6. The other views are
        // found through their binding tags at indices 0 to 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.kf_hint_btn, 6);
    }
    /**
     * Root layout of the row. It is kept only so its binding tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final com.hjq.shape.layout.ShapeLinearLayout mboundView0;

    public ItemTitleGiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the seven views into an array whose slots the private constructor
        // below casts one by one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTitleGiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because the card is not observed, so only setData or
        // invalidateAll cause a rebind. Slot order differs from field order: for example slot 2 is
        // tvHead and slot 6 is kfHintBtn.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags removes the binding markers that mapBindings used, which leaves each
        // view's tag free after construction.
        this.gameName.setTag(null);
        this.giftContent.setTag(null);
        this.giftDeadline.setTag(null);
        this.giftNum.setTag(null);
        this.mboundView0 = (com.hjq.shape.layout.ShapeLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvHead.setTag(null);
        // setRootTag lets a later bind call on the root view find this binding again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the rebind-all bit. executeBindings tests the mask 0x3, so either
                // this bit or the data bit causes a full refresh.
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
        boolean variableSet = true;
        // Only variable id 4 is handled. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean) variable);
        }
        else {
            variableSet = false;
        }
            // Returns true only when variable id 4 was accepted.
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and reset it,
            // so a change made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding that its data variable changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed together, so bits set while the views are being written
        // stay for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataExcerpt = null;
        com.aldarel.gamebox.domain.WelfareResult.CBean.CardBean data = mData;
        java.lang.String dataIs_header = null;
        java.lang.String dataGiftContent = null;
        java.lang.String stringTvHeadQiJiBiShangKeLidataIs_header = null;
        int dataRemain_num = 0;
        java.lang.String stringGiftDeadlineYouXiaoQiandataEnd_time = null;
        boolean dataIs_headerEmpty = false;
        java.lang.String dataEnd_time = null;
        java.lang.String dataName = null;
        java.lang.String stringGiftNumShengYudataRemain_num = null;
        int tvHeadVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null card every local keeps its default. The text views then show each
                // fixed prefix followed by "null", the remaining count shows 0, and the header is
                // hidden because a null is_header counts as empty.
                if (data != null) {
                    // read data.excerpt
                    dataExcerpt = data.getExcerpt();
                    // read data.is_header
                    dataIs_header = data.getIs_header();
                    // read data.remain_num
                    dataRemain_num = data.getRemain_num();
                    // read data.end_time
                    dataEnd_time = data.getEnd_time();
                    // read data.name
                    dataName = data.getName();
                }


                // read ("礼包内容：") + (data.excerpt)
                dataGiftContent = ("礼包内容：") + (dataExcerpt);
                // read (data.is_header) + ("及以上可领")
                stringTvHeadQiJiBiShangKeLidataIs_header = (dataIs_header) + ("及以上可领");
                // read TextUtils.isEmpty(data.is_header)
                dataIs_headerEmpty = android.text.TextUtils.isEmpty(dataIs_header);
                // read ("剩余：") + (data.remain_num)
                stringGiftNumShengYudataRemain_num = ("剩余：") + (dataRemain_num);
                // read ("有效期：") + (data.end_time)
                stringGiftDeadlineYouXiaoQiandataEnd_time = ("有效期：") + (dataEnd_time);
            if((dirtyFlags& 0x3L) != 0) {
                if(dataIs_headerEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read TextUtils.isEmpty(data.is_header) ? View.GONE : View.VISIBLE
                tvHeadVisibility = ((dataIs_headerEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All five text views and the header visibility are written whenever the data bit or the
        // rebind-all bit is set. No field is compared with its previous value.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gameName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftContent, dataGiftContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftDeadline, stringGiftDeadlineYouXiaoQiandataEnd_time);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftNum, stringGiftNumShengYudataRemain_num);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHead, stringTvHeadQiJiBiShangKeLidataIs_header);
            this.tvHead.setVisibility(tvHeadVisibility);
        }
    }
    /* dirty flags
        0x1L: data
        0x2L: rebind all
        0x4L: data.is_header not empty
        0x8L: data.is_header empty
    */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
