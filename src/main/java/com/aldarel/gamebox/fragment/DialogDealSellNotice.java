/*
 * Shows a notice dialog that cannot be cancelled, has no title bar and is stretched to screen
 * width. The user can close it only by ticking its checkbox and then pressing its button. The
 * checkbox listener copies the tick into a flag and swaps the button between the active and
 * inactive drawables. The button's click handler reads that flag before dismissing.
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
 * 自定义Fragment继承DialogFragment
 */
public class DialogDealSellNotice extends DialogFragment {

    private CheckBox checkBox;
    private Button button;
    /**
     * Follows the checkbox state; it starts false, so the button does nothing until the box is
     * ticked.
     */
    private boolean mIsChecked = false;

    public static void showDialog(FragmentManager fragmentManager) {
        // Each call builds a new instance through getInstance, and the class name is used as the
        // fragment tag.
        DialogDealSellNotice.getInstance().show(fragmentManager, DialogDealSellNotice.class.getName());
    }

    public static DialogDealSellNotice getInstance() {
        return new DialogDealSellNotice();
    }

    public static DialogDealSellNotice getInstance(Bundle bundle) {
        return getInstance().setBundle(bundle);
    }

    public DialogDealSellNotice setBundle(Bundle bundle) {
        setArguments(bundle);
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_dialog_dealsell_notice, container, false);
        // Removes the title bar before the returned view becomes the dialog's content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        // Back presses and taps outside no longer close the dialog, so the button with a ticked
        // box is the only way out.
        setCancelable(false);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width becomes the full display width in pixels, and the height keeps the window's
        // current layout value.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    private void initViews(View view) {
        checkBox = (CheckBox) view.findViewById(R.id.rb_select);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsChecked = isChecked;
                if (isChecked)
                    button.setBackgroundResource(R.drawable.bt_bc_active);
                else
                    button.setBackgroundResource(R.drawable.bt_bc_inactive);
            }
        });
        button = (Button) view.findViewById(R.id.verity_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsChecked)
                    dismiss();
            }
        });
    }

}
