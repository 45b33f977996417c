/*
 * Two-button dialog that either shows a read-only text (type 1) or an input field (type 2), and
 * reports taps to a caller-supplied ClickListenerInterface. The ignore button calls doCancel, and
 * the other button calls doBind with the field's text. setClicklistener must be called before any
 * button is tapped. A static InputMethodManager, stored by hintKeyboard, is shared by all
 * instances so that closeKeyboard can act without one.
 */
package com.aldarel.gamebox.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.aldarel.gamebox.R;

public class WancmsDialog extends AlertDialog {
    private final String giftMa;
    private final int type;
    private final Context context;
    /**
     * Static so that closeKeyboard works without an instance. It stays null, and closeKeyboard
     * does nothing, until hintKeyboard has run at least once.
     */
    private static InputMethodManager inputMethodManager;
    private EditText editText;
    private String pwd;
    private ClickListenerInterface clickListenerInterface;

    public WancmsDialog(Context context, String count, int type) {
        super(context);
        this.context = context;
        giftMa = count;
        this.type = type;
    }

    public static void closeKeyboard() {
        if (null != inputMethodManager && inputMethodManager.isActive()) {
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        // Window features must be requested before content is set, so this runs ahead of
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstance);
        View view = LayoutInflater.from(context).inflate(R.layout.gift_dialog, null);
        setContentView(view);
        TextView view1 = view.findViewById(R.id.dialog_tv_text);
        view1.setText(giftMa);
        editText = view.findViewById(R.id.dialog_et);
        Button cancle = view.findViewById(R.id.dialog_btn_ignore);
        Button siny = view.findViewById(R.id.dialog_btn_nolonger);
        cancle.setOnClickListener(new clickListener());
        siny.setOnClickListener(new clickListener());

        // Any type other than 1 or 2 leaves both views and the button label as the gift_dialog
        // layout defines them.
        switch (type) {

            case 1:
                editText.setVisibility(View.GONE);
                siny.setText("复制");
                view1.setVisibility(View.VISIBLE);
                break;
            case 2:
                siny.setText("修改");
                view1.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void hintKeyboard() {

        inputMethodManager = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard state, so a second call hides what the first call
        // showed.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }


    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.dialog_btn_ignore) {
                // 取消
                clickListenerInterface.doCancel();
            }
            if (id == R.id.dialog_btn_nolonger) {
                // 复制或修改
                clickListenerInterface.doBind(editText.getText().toString());

            }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {

        void doCancel();

        void doBind(String msg);
    }

}
