/*
 * Shows a purchase notice dialog that closes only after the user ticks a checkbox and then presses
 * the confirm button. The back key and outside taps don't close it, because it is made
 * non-cancelable, and onStart widens its window to the full screen width.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aldarel.gamebox.R;

/**
 *交易：购买，购买提示
 */

public class DialogDealBuyNotice extends DialogFragment {
    /**
     * Each call builds a new instance and shows it, using the class name as its tag.
     */
    public static void showDialog(FragmentManager fragmentManager){
        getInstance().show(fragmentManager,DialogDealBuyNotice.class.getName());
    }
    public static DialogDealBuyNotice getInstance(){
        return new DialogDealBuyNotice();
    }
    /**
     * Returns the new instance with the bundle set as its arguments.
     */
    public static DialogDealBuyNotice getInstance(Bundle bundle){
        return getInstance().setBundle(bundle);
    }

    private CheckBox checkBox;
    /**
     * Mirrors the checkbox state. The confirm button ignores clicks while it is false.
     */
    private boolean mIsChecked=false;
    private Button button;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_dialog_dealbuy_notice,container,false);
        // The title bar is removed here, before the dialog's content is set, because a window
        // feature can only be requested before then.
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm=new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Keeps the height from the window attributes and sets the width to the screen width in
        // pixels.
        int height=getDialog().getWindow().getAttributes().height;
        getDialog().getWindow().setLayout(dm.widthPixels,height);
    }

    private void initViews(View view) {
        checkBox=view.findViewById(R.id.rb_select);
        // The listener uses button, which is assigned below. This works because the callback only
        // runs on a later change of the checkbox.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked=isChecked;
                if (isChecked){
                    button.setBackgroundResource(R.drawable.bt_bc_active);
                }else {
                    button.setBackgroundResource(R.drawable.bt_bc_inactive);
                }
            }
        });
        button=view.findViewById(R.id.verity_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsChecked){
                    dismiss();
                }
            }
        });
    }

    public DialogDealBuyNotice setBundle(Bundle argement){
        this.setArguments(argement);
        return this;
    }
}
