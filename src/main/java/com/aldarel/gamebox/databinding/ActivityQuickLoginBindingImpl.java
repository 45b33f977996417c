/*
 * Turns three strings into what the quick-login screen shows. game goes to the image view through
 * DataBindingHelper.setImg, and username and nickname become the two text lines behind fixed
 * prefixes. Each setter stores its value, raises its own dirty bit and requests a rebind.
 * executeBindings takes the bits under the lock and tests masks, so only views whose input changed
 * are touched. invalidateAll sets the catch-all bit 0x8, which every mask contains, so all three
 * views refresh.
 */
package com.aldarel.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldarel.gamebox.R;

/**
 * Binds the game icon and the account name and role of the signed-in user.
 */
public class ActivityQuickLoginBindingImpl extends ActivityQuickLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the Navigation bar has an id. The image and the two text views are found by their
        // binding tags in slots 1 to 3, and the bar takes the last slot, 4.
        sViewsWithIds.put(R.id.navigation, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityQuickLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the image, the two text views and the Navigation bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityQuickLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.aldarel.gamebox.view.Navigation) bindings[4]
            );
        // Each bound view's tag is cleared once it has been mapped; setRootTag then records this
        // binding on the root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in every mask that executeBindings tests (0x9, 0xa, 0xc), so the
                // next pass redraws the image and both text lines.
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
        // Routes a generic id to the typed setter that passes the same id to
        // notifyPropertyChanged. An unknown id returns false and changes nothing; a value that is
        // not a String fails the cast with ClassCastException.
        if (5 == variableId) {
            setGame((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setNickname((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setUsername((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGame(@Nullable java.lang.String Game) {
        this.mGame = Game;
        synchronized(this) {
            // OR keeps bits already raised by the other setters, so two setters called before one
            // pass are both applied.
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are told of the change before the rebind is queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setNickname(@Nullable java.lang.String Nickname) {
        this.mNickname = Nickname;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setUsername(@Nullable java.lang.String Username) {
        this.mUsername = Username;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied into locals for this pass. A setter called in the meantime raises its bit again
        // and is picked up by the next pass.
        java.lang.String game = mGame;
        java.lang.String nickname = mNickname;
        java.lang.String username = mUsername;
        java.lang.String usernameText = null;
        java.lang.String nicknameText = null;

        // Mask 0xc is username's bit 0x4 plus the catch-all 0x8. Example: calling only setNickname
        // leaves the flags at 0x2, and 0x2 & 0xc is 0, so usernameText stays null and the username
        // line keeps its old text.
        if ((dirtyFlags & 0xcL) != 0) {

                // read ("账号：") + (username == null ? "" : username)
                usernameText = ("账号：") + (((username) == (null)) ? ("") : (username));
        }
        // Mask 0xa is nickname's bit 0x2 plus 0x8. A null nickname gives the prefix alone, never
        // the word null.
        if ((dirtyFlags & 0xaL) != 0) {

                // read ("角色：") + (nickname == null ? "" : nickname)
                nicknameText = ("角色：") + (((nickname) == (null)) ? ("") : (nickname));
        }
        // Mask 0x9 is game's bit 0x1 plus 0x8, so the image is refreshed only when game was set or
        // everything was invalidated.
        if ((dirtyFlags & 0x9L) != 0) {

            // game may be null; it is passed on together with a null drawable, 0 and false,
            // exactly as written.
            com.aldarel.gamebox.util.DataBindingHelper.setImg(this.mboundView1, game, (android.graphics.drawable.Drawable) null, 0, false);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Tests the same mask as the text build above, so usernameText is written here only
            // when it was just computed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, usernameText);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, nicknameText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): game
        flag 1 (0x2L): nickname
        flag 2 (0x4L): username
        flag 3 (0x8L): null
    flag mapping end*/
}
