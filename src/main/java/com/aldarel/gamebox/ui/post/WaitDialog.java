/*
 * Loading dialog builder that shows a spinning icon with an optional message. The constructor
 * inflates wait_dialog and attaches the rotate animation to the icon. setMessage and setTextGone
 * adjust the text, and dismiss and isShowing act on the built dialog returned by getDialog().
 */
package com.aldarel.gamebox.ui.post;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.BaseDialogFragment;

public class WaitDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> {

    private final TextView tvWait;
    private final ImageView ivWait;

    public WaitDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.wait_dialog);
        tvWait = findViewById(R.id.tv_wait);
        ivWait = findViewById(R.id.iv_wait);
        Animation hyperspaceJump= AnimationUtils.loadAnimation(activity, R.anim.anim_rotate);
        // setAnimation leaves the animation's start time unset, so the rotation begins when the
        // icon is next drawn.
        ivWait.setAnimation(hyperspaceJump);
    }

    public WaitDialog setMessage(String str){
        tvWait.setText(str);
        return this;
    }

    public WaitDialog setTextGone(){
        tvWait.setVisibility(View.GONE);
        return this;
    }

    @Override
    public void dismiss() {
        getDialog().dismiss();
    }

    @Override
    public boolean isShowing() {
        return getDialog().isShowing();
    }
}
