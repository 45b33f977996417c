/*
 * Shows the trading usage guide as a dialog: showDialog creates a fresh instance and shows it
 * under the class name as tag, onCreateView inflates the layout and makes its button dismiss the
 * dialog, and onStart widens the window to the full screen width while keeping its height.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.aldarel.gamebox.R;

/**
 * 交易：使用教程, how to use an account bought in trading.
 */
public class DialogDealHowtouse extends DialogFragment {

    public static void showDialog(FragmentManager fragmentManager) {
        new DialogDealHowtouse().show(fragmentManager, DialogDealHowtouse.class.getName());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_deal_howtouse, container, false);
        // Removes the dialog's title area before the content is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        view.findViewById(R.id.verity_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The height the window already has is reused, so only the width changes.
        int height = getDialog().getWindow().getAttributes().height;
        // Full screen width, as the other trading dialogs.
        getDialog().getWindow().setLayout(dm.widthPixels, height);
    }
}
