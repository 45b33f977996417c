// Stand-in for Android-PickerView (no registry serves it): a one-column options picker in a dialog, showing each item's IPickerViewData text or toString() and reporting the chosen index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final OptionsPickerBuilder mBuilder;
    private final List<T> mItems = new ArrayList<>();
    private int mChecked;
    private AlertDialog mDialog;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        mBuilder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        mItems.clear();
        if (optionsItems != null) {
            mItems.addAll(optionsItems);
        }
        mChecked = 0;
    }

    public void show() {
        String[] labels = new String[mItems.size()];
        for (int i = 0; i < labels.length; i++) {
            T item = mItems.get(i);
            labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        // The choice is shown as a system AlertDialog with a single-choice list in one column,
        // unlike the library, which shows scrolling wheel columns in its own picker layout.
        mDialog = new AlertDialog.Builder(mBuilder.context)
                .setSingleChoiceItems(labels, mChecked, (dialog, which) -> mChecked = which)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (mBuilder.optionsSelectListener != null && !mItems.isEmpty()) {
                        mBuilder.optionsSelectListener.onOptionsSelect(mChecked, 0, 0,
                                mDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDialog.show();
        color(mDialog.getButton(DialogInterface.BUTTON_POSITIVE), mBuilder.textColorConfirm);
        color(mDialog.getButton(DialogInterface.BUTTON_NEGATIVE), mBuilder.textColorCancel);
    }

    private static void color(Button button, Integer color) {
        if (button != null && color != null) {
            button.setTextColor(color);
        }
    }
}
