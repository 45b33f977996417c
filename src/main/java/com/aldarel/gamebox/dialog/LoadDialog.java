/*
 * Shows a looping loading animation in an AlertDialog with the dialogCoin style. The frame
 * animation starts when the dialog appears and stops when it is dismissed, so it doesn't keep
 * running while hidden.
 */
package com.aldarel.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.aldarel.gamebox.R;

public class LoadDialog extends AlertDialog {
    private final Context context;
    private ImageView image;
    private AnimationDrawable animationDrawable;

    private ImageView imageView, image_close;

    public LoadDialog(Context context) {
        super(context, R.style.dialogCoin);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // requestWindowFeature has to run before any content is set, which is why it comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstance);
        setContentView(R.layout.load_dialog);
        image = findViewById(R.id.image);
        image.setBackgroundResource(R.drawable.anim_loading);
        // The cast holds because the background was set from the animation resource on the line
        // above. The show and dismiss listeners both use this shared field.
        animationDrawable = (AnimationDrawable) image.getBackground();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                animationDrawable.stop();
            }
        });

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                animationDrawable.start();
            }
        });
    }
}
