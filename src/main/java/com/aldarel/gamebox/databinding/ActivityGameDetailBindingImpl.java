/*
 * Binds the game detail screen's views to two variables, a Boolean booking flag and a
 * GameDetail.CBean data object, and refreshes only the views that depend on whichever one changed.
 * The constructor collects the inflated view tree into a 57-slot array, passes most slots to the
 * superclass fields, keeps two text views privately, clears tags and marks everything dirty. Each
 * setter stores its value, ORs a bit into mDirtyFlags under the object's lock and requests a
 * rebind. executeBindings later takes and clears those bits, then sets visibility and text on the
 * two coupon rows and the book label. Bit 0x1 stands for booking, 0x2 for data and 0x4 for a full
 * refresh.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldarel.gamebox.R;

public class ActivityGameDetailBindingImpl extends ActivityGameDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so null is passed straight to mapBindings.
        sIncludes = null;
        // Gives each listed view id a fixed slot in the bindings array. These take slots 8 to 56,
        // and the constructor also reads slots 0 to 7, so mapBindings is asked for 57 entries;
        // changing a slot number here requires the same change in the constructor's casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_detail_appbar, 8);
        sViewsWithIds.put(R.id.collapsingtoolbar, 9);
        sViewsWithIds.put(R.id.head_layout, 10);
        sViewsWithIds.put(R.id.details_play, 11);
        sViewsWithIds.put(R.id.top_img, 12);
        sViewsWithIds.put(R.id.tag1, 13);
        sViewsWithIds.put(R.id.tag2, 14);
        sViewsWithIds.put(R.id.game_details_img_rl, 15);
        sViewsWithIds.put(R.id.game_details_iv, 16);
        sViewsWithIds.put(R.id.detail_game_name, 17);
        sViewsWithIds.put(R.id.tv_suffix, 18);
        sViewsWithIds.put(R.id.detail_game_describe, 19);
        sViewsWithIds.put(R.id.ll_benefit, 20);
        sViewsWithIds.put(R.id.game_score, 21);
        sViewsWithIds.put(R.id.ratingbar, 22);
        sViewsWithIds.put(R.id.comment_number, 23);
        sViewsWithIds.put(R.id.iv_coupon, 24);
        sViewsWithIds.put(R.id.game_detail_toolbar, 25);
        sViewsWithIds.put(R.id.game_details_navigation, 26);
        sViewsWithIds.put(R.id.tv_back, 27);
        sViewsWithIds.put(R.id.gamedetail_iv_download, 28);
        sViewsWithIds.put(R.id.tl_nav, 29);
        sViewsWithIds.put(R.id.v_slider, 30);
        sViewsWithIds.put(R.id.ll_order_status, 31);
        sViewsWithIds.put(R.id.game_detail_nav_ll1, 32);
        sViewsWithIds.put(R.id.tv_1, 33);
        sViewsWithIds.put(R.id.v_slider_1, 34);
        sViewsWithIds.put(R.id.game_detail_nav_ll2, 35);
        sViewsWithIds.put(R.id.tv_2, 36);
        sViewsWithIds.put(R.id.v_slider_2, 37);
        sViewsWithIds.put(R.id.game_detail_nav_ll3, 38);
        sViewsWithIds.put(R.id.tv_3, 39);
        sViewsWithIds.put(R.id.v_slider_3, 40);
        sViewsWithIds.put(R.id.game_detail_nav_ll5, 41);
        sViewsWithIds.put(R.id.tv_4, 42);
        sViewsWithIds.put(R.id.comment_num_text, 43);
        sViewsWithIds.put(R.id.v_slider_4, 44);
        sViewsWithIds.put(R.id.game_detail_nav_ll4, 45);
        sViewsWithIds.put(R.id.tv_5, 46);
        sViewsWithIds.put(R.id.trade_num_text, 47);
        sViewsWithIds.put(R.id.v_slider_5, 48);
        sViewsWithIds.put(R.id.tab, 49);
        sViewsWithIds.put(R.id.vp_game_details, 50);
        sViewsWithIds.put(R.id.ll_bottom, 51);
        sViewsWithIds.put(R.id.gamedetail_iv_share, 52);
        sViewsWithIds.put(R.id.gamedetail_iv_comment, 53);
        sViewsWithIds.put(R.id.layout_download, 54);
        sViewsWithIds.put(R.id.progress_download, 55);
        sViewsWithIds.put(R.id.text_download, 56);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Shows the VIP coupon count text. Like mboundView5 above, which shows the VIP coupon money,
     * it has no id and is reached only through slots 5 and 6 of the bindings array.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * mapBindings walks the root's view tree and places each view in its slot using sViewsWithIds;
     * the private constructor then hands those slots out.
     */
    public ActivityGameDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityGameDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, and a slot holding a
        // different widget type throws ClassCastException. The 0 means no observable fields are
        // tracked, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[9]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (com.aldarel.gamebox.view.WancmsStandardPlayer) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[41]
            , (androidx.appcompat.widget.Toolbar) bindings[25]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[52]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[54]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[55]
            , (androidx.appcompat.widget.AppCompatRatingBar) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[56]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[40]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[48]
            , (androidx.viewpager.widget.ViewPager) bindings[50]
            );
        // These views were located through their layout tags rather than ids; clearing the tag
        // after mapping leaves it free for other code.
        this.activityGameDetails.setTag(null);
        this.llCoupon.setTag(null);
        this.llVipCoupon.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvBook.setTag(null);
        this.tvCouponNumber.setTag(null);
        this.tvCouponWorth.setTag(null);
        // Stores this binding on the root so a later lookup of the binding for that view returns
        // this instance.
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings fills every bound view even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing is enough because 0x4 falls inside both masks 0x5 and
            // 0x6, so every block in executeBindings runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit means a setter or invalidateAll has run since the last
        // executeBindings.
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
        if (2 == variableId) {
            setBooking((Boolean) variable);
        }
        else if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.GameDetail.CBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBooking(@Nullable Boolean Booking) {
        // A null booking is allowed; safeUnbox turns it into false later, which hides tvBook.
        this.mBooking = Booking;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners that property 2 changed. requestRebind schedules executeBindings
        // instead of running it now, so several setter calls before the next frame end in one
        // pass.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.GameDetail.CBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Same pattern as setBooking, with property 4 and dirty bit 0x2.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the CBean is observed, so a change to its fields is not shown until
        // setData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // that survive for the next pass and are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean booking = mBooking;
        com.aldarel.gamebox.domain.GameDetail.CBean data = mData;
        boolean bookingUnboxed = false;
        int dataBookingVISIBLEViewGONE = 0;
        com.aldarel.gamebox.domain.GameDetail.CBean.CouponBean dataCoupons = null;
        com.aldarel.gamebox.domain.GameDetail.CBean.VipCoupons dataVip_coupons = null;
        boolean dataCouponsIsNull = false;
        boolean dataVip_couponsIsNull = false;
        int dataCouponsNumber = 0;
        java.lang.String dataCouponsMoney = null;
        int dataVip_couponsCounts = 0;
        java.lang.String dataVip_couponsCoupon_money = null;
        java.lang.String dataCouponsNumberText = null;
        java.lang.String dataVip_couponsCountsText = null;
        boolean dataVip_couponsCountsZero = false;
        int dataVip_couponsCountsZeroViewGONEViewVISIBLE = 0;
        boolean dataCouponsNumberZero = false;
        int dataCouponsNumberZeroViewGONEViewVISIBLE = 0;
        int llCouponVisibility = 0;
        int llVipCouponVisibility = 0;

        // Mask 0x5 covers the booking bit and the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {

                // null-safe unboxing of booking
                bookingUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(booking);
            if((dirtyFlags & 0x5L) != 0) {
                if(bookingUnboxed) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }

                // read booking ? View.VISIBLE : View.GONE
                dataBookingVISIBLEViewGONE = ((bookingUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 covers the data bit and the full-refresh bit. With null data both coupon beans
        // stay null, so both rows are hidden and both count texts read "共0张".
        if ((dirtyFlags & 0x6L) != 0) {

                if (data != null) {
                    // read data.coupons
                    dataCoupons = data.getCoupons();
                    // read data.vip_coupons
                    dataVip_coupons = data.getVip_coupons();
                }

                // read data.coupons == null
                dataCouponsIsNull = (dataCoupons) == (null);
                // read data.vip_coupons == null
                dataVip_couponsIsNull = (dataVip_coupons) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataCouponsIsNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(dataVip_couponsIsNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }

                // When the coupons bean is null, number stays 0 and money stays null, so
                // tvCouponWorth receives null.
                if (dataCoupons != null) {
                    // read data.coupons.number
                    dataCouponsNumber = dataCoupons.getNumber();
                    // read data.coupons.money
                    dataCouponsMoney = dataCoupons.getMoney();
                }
                if (dataVip_coupons != null) {
                    // read data.vip_coupons.coupon_money
                    dataVip_couponsCoupon_money = dataVip_coupons.getCoupon_money();
                    // read data.vip_coupons.counts
                    dataVip_couponsCounts = dataVip_coupons.getCounts();
                }

                // read "共" + data.coupons.number + "张"
                dataCouponsNumberText = (("共") + (dataCouponsNumber)) + ("张");
                // read "共" + data.vip_coupons.counts + "张"
                dataVip_couponsCountsText = (("共") + (dataVip_couponsCounts)) + ("张");
        }
        // Bit 0x200 is set above only when vip_coupons is non-null, so the zero check runs only
        // for an existing bean. Counts of 0 gives GONE and counts of 2 gives VISIBLE.
        if ((dirtyFlags & 0x200L) != 0) {

                // read data.vip_coupons.counts == 0
                dataVip_couponsCountsZero = (dataVip_couponsCounts) == (0);
            if((dirtyFlags & 0x200L) != 0) {
                if(dataVip_couponsCountsZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read data.vip_coupons.counts == 0 ? View.GONE : View.VISIBLE
                dataVip_couponsCountsZeroViewGONEViewVISIBLE = ((dataVip_couponsCountsZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Bit 0x20 is set only when coupons is non-null. A number of 0 hides the row and any other
        // number shows it.
        if ((dirtyFlags & 0x20L) != 0) {

                // read data.coupons.number == 0
                dataCouponsNumberZero = (dataCouponsNumber) == (0);
            if((dirtyFlags & 0x20L) != 0) {
                if(dataCouponsNumberZero) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read data.coupons.number == 0 ? View.GONE : View.VISIBLE
                dataCouponsNumberZeroViewGONEViewVISIBLE = ((dataCouponsNumberZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The null check wins over the count check. When a bean is null its count-based value was
        // never computed and stays 0, which equals View.VISIBLE, but the ternary returns GONE
        // before that value is used.
        if ((dirtyFlags & 0x6L) != 0) {

                // read data.coupons == null ? View.GONE : (data.coupons.number == 0 ? View.GONE : View.VISIBLE)
                llCouponVisibility = ((dataCouponsIsNull) ? (android.view.View.GONE) : (dataCouponsNumberZeroViewGONEViewVISIBLE));
                // read data.vip_coupons == null ? View.GONE : (data.vip_coupons.counts == 0 ? View.GONE : View.VISIBLE)
                llVipCouponVisibility = ((dataVip_couponsIsNull) ? (android.view.View.GONE) : (dataVip_couponsCountsZeroViewGONEViewVISIBLE));
        }
        // All four texts and both row visibilities are applied together on a data change or a full
        // refresh, and a booking-only change skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llCoupon.setVisibility(llCouponVisibility);
            this.llVipCoupon.setVisibility(llVipCouponVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataVip_couponsCoupon_money);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataVip_couponsCountsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponNumber, dataCouponsNumberText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCouponWorth, dataCouponsMoney);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tvBook is visible only when booking is true; false or null hides it.
            this.tvBook.setVisibility(dataBookingVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): booking
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
