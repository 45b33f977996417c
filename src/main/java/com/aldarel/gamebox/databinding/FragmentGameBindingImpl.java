/*
 * Binds the fragment_game layout to a MainDataResult and a click listener using Android data
 * binding. The public constructor resolves all 61 view slots in one pass through mapBindings. It
 * hands most of them to the FragmentGameBinding superclass, keeps six as private fields and then
 * marks everything dirty. setData and setClick store their value, set a dirty bit and request a
 * rebind. executeBindings later reads and clears those bits under the instance lock and updates
 * only the views whose inputs changed: two images, five section titles and six click targets.
 */
package com.aldarel.gamebox.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MainDataResult;
import com.aldarel.gamebox.util.DataBindingHelper;

/**
 * Fills the view fields declared by the superclass and turns changes to the inherited mData and
 * mClick fields into view updates, so the only public entry points that change views are the two
 * setters and invalidateAll.
 */
public class FragmentGameBindingImpl extends FragmentGameBinding {

    /**
     * Null because this layout has no included sub-layouts for mapBindings to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 12 through 60 of the bindings array; slots 0 through 11 hold the root
     * and the views carrying binding expressions, which get no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Each index must be unique and below the 61 passed to mapBindings in the constructor, or
        // the lookup writes outside the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.refresh, 12);
        sViewsWithIds.put(R.id.appBarLayout, 13);
        sViewsWithIds.put(R.id.cb_banner, 14);
        sViewsWithIds.put(R.id.st_rebate, 15);
        sViewsWithIds.put(R.id.horizontalScrollViewItemContainer, 16);
        sViewsWithIds.put(R.id.tv_coupon, 17);
        sViewsWithIds.put(R.id.tv_task, 18);
        sViewsWithIds.put(R.id.tv_coin, 19);
        sViewsWithIds.put(R.id.tv_vip, 20);
        sViewsWithIds.put(R.id.tv_rank, 21);
        sViewsWithIds.put(R.id.tv_deal, 22);
        sViewsWithIds.put(R.id.tv_open_server, 23);
        sViewsWithIds.put(R.id.tv_video, 24);
        sViewsWithIds.put(R.id.re_djq, 25);
        sViewsWithIds.put(R.id.text_tag, 26);
        sViewsWithIds.put(R.id.red_image, 27);
        sViewsWithIds.put(R.id.coupon_icon1, 28);
        sViewsWithIds.put(R.id.coupon_number1, 29);
        sViewsWithIds.put(R.id.coupon_icon2, 30);
        sViewsWithIds.put(R.id.coupon_number2, 31);
        sViewsWithIds.put(R.id.huodong_name, 32);
        sViewsWithIds.put(R.id.huodong_image, 33);
        sViewsWithIds.put(R.id.huodong_tips, 34);
        sViewsWithIds.put(R.id.iv_more, 35);
        sViewsWithIds.put(R.id.rv_recommend, 36);
        sViewsWithIds.put(R.id.image_all, 37);
        sViewsWithIds.put(R.id.image_coupon, 38);
        sViewsWithIds.put(R.id.image_rank, 39);
        sViewsWithIds.put(R.id.collection_name_1, 40);
        sViewsWithIds.put(R.id.collection_image_1, 41);
        sViewsWithIds.put(R.id.tips_1, 42);
        sViewsWithIds.put(R.id.tv_book, 43);
        sViewsWithIds.put(R.id.tv_more, 44);
        sViewsWithIds.put(R.id.rv_new, 45);
        sViewsWithIds.put(R.id.text_video, 46);
        sViewsWithIds.put(R.id.video_list, 47);
        sViewsWithIds.put(R.id.rv_hot, 48);
        sViewsWithIds.put(R.id.collection_name_2, 49);
        sViewsWithIds.put(R.id.collection_image_2, 50);
        sViewsWithIds.put(R.id.tips_2, 51);
        sViewsWithIds.put(R.id.game_list3, 52);
        sViewsWithIds.put(R.id.collection_name_3, 53);
        sViewsWithIds.put(R.id.collection_image_3, 54);
        sViewsWithIds.put(R.id.tips_3, 55);
        sViewsWithIds.put(R.id.game_list4, 56);
        sViewsWithIds.put(R.id.collection_list, 57);
        sViewsWithIds.put(R.id.game_type_list, 58);
        sViewsWithIds.put(R.id.bg, 59);
        sViewsWithIds.put(R.id.ll_top, 60);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Together with mboundView6 to mboundView9, holds one section title text, filled only from
     * Compilation post titles in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Created lazily on the first bind with a non-null click listener and then reused, so
     * rebinding swaps the delegate instead of allocating a new wrapper.
     */
    private OnClickListenerImpl mClickListener;

    // 0x1: data, 0x2: click, 0x4: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * Resolves every view of the inflated root into a 61-slot array before delegating, so the
     * private constructor can index it directly.
     */
    public FragmentGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 61, sIncludes, sViewsWithIds));
    }

    /**
     * The order of the casts must match the superclass constructor's parameter order exactly, and
     * the 0 local field count means no observable fields are tracked, which is why onFieldChange
     * has no cases.
     */
    private FragmentGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.core.widget.NestedScrollView) bindings[13]
                , (android.view.View) bindings[59]
                , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[14]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[50]
                , (android.widget.ImageView) bindings[54]
                , (androidx.recyclerview.widget.RecyclerView) bindings[57]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[53]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[31]
                , (androidx.recyclerview.widget.RecyclerView) bindings[52]
                , (androidx.recyclerview.widget.RecyclerView) bindings[56]
                , (androidx.recyclerview.widget.RecyclerView) bindings[58]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[34]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.LinearLayout) bindings[60]
                , (android.widget.RelativeLayout) bindings[25]
                , (android.widget.ImageView) bindings[27]
                , (com.aldarel.gamebox.view.RefreshLayout) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[48]
                , (androidx.recyclerview.widget.RecyclerView) bindings[45]
                , (androidx.recyclerview.widget.RecyclerView) bindings[36]
                , (com.aldarel.gamebox.view.ScollerTextView) bindings[15]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[42]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[55]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[44]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[20]
                , (androidx.recyclerview.widget.RecyclerView) bindings[47]
                );
        // Clears the layout tags that mapBindings used to locate bound views, so those views carry
        // no leftover tag once binding starts.
        this.ivButie.setTag(null);
        this.ivDownload.setTag(null);
        this.ivInvite.setTag(null);
        this.ivSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tv648.setTag(null);
        this.tvDaily.setTag(null);
        // Tags the root with this binding, so it can later be found again from the view;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone already matches both the 0x5 and 0x6 masks,
        // so the next pass refreshes every bound view.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True whenever any setter or invalidateAll has set a bit that executeBindings has not yet
        // consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes variable id 4 to setData and id 3 to setClick; any other id returns false so the
     * caller knows this layout does not declare it, and a value of the wrong type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setData((com.aldarel.gamebox.domain.MainDataResult) variable);
        }
        else if (3 == variableId) {
            setClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.aldarel.gamebox.domain.MainDataResult Data) {
        // The field is written before the lock, and the dirty bit inside it, so a concurrent
        // executeBindings that clears the bit will still see the new value on the following pass.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property listeners on this binding, and requestRebind then schedules
        // executeBindings rather than updating views inline.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setClick(@Nullable android.view.View.OnClickListener Click) {
        // Same pattern as setData with bit 0x2, so changing only the listener never touches images
        // or titles.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so no change notification is ever treated as requiring
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
            }
            return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a setter running during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each variable once into a local so both halves of the pass see one consistent
        // value.
        MainDataResult data = mData;
        android.view.View.OnClickListener click = mClick;
        String dataDayCompilationPostTitle = null;
        String dataDzbCompilationPostTitle = null;
        String dataHomegamelistsCompilationPostTitle = null;
        String dataGetrecommendationCompilationPostTitle = null;
        String dataNewgameCompilationPostTitle = null;
        String dataInvitedPic = null;
        String dataButiePic1 = null;
        int dataButieVisibility = 0;
        int dataInvitedPicVisibility = 0;
        OnClickListenerImpl clickListener = null;

        // Mask 0x5 means the data changed or everything was invalidated; a click-only change
        // (flags 0x2) skips this whole block.
        if ((dirtyFlags & 0x5L) != 0) {
            MainDataResult.GameListBean dataDay = null;
            MainDataResult.ButieBean dataButie = null;
            MainDataResult.GameListBean dataDzb = null;
            MainDataResult.GameListBean dataHomegamelists = null;
            MainDataResult.GameListBean dataGetrecommendation = null;
            MainDataResult.GameListBean dataNewgame = null;

            // With null data every bean stays null, and the pass below yields null titles and GONE
            // for both images.
            if (data != null) {
                dataDay = data.getDay();
                dataButie = data.getButie();
                dataDzb = data.getDzb();
                dataHomegamelists = data.getHomegamelists();
                dataInvitedPic = data.getInvited_pic();
                dataGetrecommendation = data.getGetrecommendation();
                dataNewgame = data.getNewgame();
            }

            MainDataResult.Compilation dataDayCompilation = null;
            if (dataDay != null) {
                dataDayCompilation = dataDay.getCompilation();
            }
            if (dataButie != null) {
                dataButiePic1 = dataButie.getPic1();
            }
            // Visibility is decided on whether the butie bean exists, not on whether its pic1 is
            // empty, while the invite image is decided on the URL string itself.
            boolean dataButieNull = dataButie == null;
            boolean dataInvitedPicIsEmpty = TextUtils.isEmpty(dataInvitedPic);
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataButieNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (dataInvitedPicIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            MainDataResult.Compilation dataDzbCompilation = null;
            if (dataDzb != null) {
                dataDzbCompilation = dataDzb.getCompilation();
            }
            MainDataResult.Compilation dataHomegamelistsCompilation = null;
            if (dataHomegamelists != null) {
                dataHomegamelistsCompilation = dataHomegamelists.getCompilation();
            }
            MainDataResult.Compilation dataGetrecommendationCompilation = null;
            if (dataGetrecommendation != null) {
                dataGetrecommendationCompilation = dataGetrecommendation.getCompilation();
            }
            MainDataResult.Compilation dataNewgameCompilation = null;
            if (dataNewgame != null) {
                dataNewgameCompilation = dataNewgame.getCompilation();
            }

            dataDayCompilationPostTitle = dataDayCompilation != null ? dataDayCompilation.getPost_title() : null;
            // Example: a non-null butie bean with a null pic1 gives VISIBLE here, and an empty
            // invited_pic string gives GONE for the invite image.
            dataButieVisibility = dataButieNull ? android.view.View.GONE : android.view.View.VISIBLE;
            dataInvitedPicVisibility = dataInvitedPicIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            dataDzbCompilationPostTitle = dataDzbCompilation != null ? dataDzbCompilation.getPost_title() : null;
            dataHomegamelistsCompilationPostTitle = dataHomegamelistsCompilation != null ? dataHomegamelistsCompilation.getPost_title() : null;
            dataGetrecommendationCompilationPostTitle = dataGetrecommendationCompilation != null ? dataGetrecommendationCompilation.getPost_title() : null;
            dataNewgameCompilationPostTitle = dataNewgameCompilation != null ? dataNewgameCompilation.getPost_title() : null;
        }
        // Mask 0x6 means the click changed or everything was invalidated; the wrapper is only
        // created for a non-null listener.
        if ((dirtyFlags & 0x6L) != 0 && click != null) {
            if (mClickListener == null) {
                mClickListener = new OnClickListenerImpl();
            }
            clickListener = mClickListener.setValue(click);
        }
        // When click is null, clickListener stays null here, so all six views have their listeners
        // removed rather than keeping the old one.
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivButie.setOnClickListener(clickListener);
            this.ivDownload.setOnClickListener(clickListener);
            this.ivInvite.setOnClickListener(clickListener);
            this.ivSearch.setOnClickListener(clickListener);
            this.tv648.setOnClickListener(clickListener);
            this.tvDaily.setOnClickListener(clickListener);
        }
        // Visibility is set before each image load, and both images get a null placeholder
        // drawable, 0 and false.
        if ((dirtyFlags & 0x5L) != 0) {
            this.ivButie.setVisibility(dataButieVisibility);
            DataBindingHelper.setImg(this.ivButie, dataButiePic1, (Drawable) null, 0, false);
            this.ivInvite.setVisibility(dataInvitedPicVisibility);
            DataBindingHelper.setImg(this.ivInvite, dataInvitedPic, (Drawable) null, 0, false);
            // TextViewBindingAdapter receives null titles when a section or its compilation is
            // absent.
            TextViewBindingAdapter.setText(this.mboundView5, dataDayCompilationPostTitle);
            TextViewBindingAdapter.setText(this.mboundView6, dataNewgameCompilationPostTitle);
            TextViewBindingAdapter.setText(this.mboundView7, dataHomegamelistsCompilationPostTitle);
            TextViewBindingAdapter.setText(this.mboundView8, dataDzbCompilationPostTitle);
            TextViewBindingAdapter.setText(this.mboundView9, dataGetrecommendationCompilationPostTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The delegate that every bound view's click is forwarded to; replacing it reroutes all
         * six views at once.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null delegate, so executeBindings never installs a wrapper with
         * nothing to forward to.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on value being non-null, which setValue's null return keeps true for every
            // wrapper executeBindings installs.
            this.value.onClick(arg0); 
        }
    }
}
