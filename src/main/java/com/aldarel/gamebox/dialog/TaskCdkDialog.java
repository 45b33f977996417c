/*
 * Shows a code-entry dialog. Tapping the confirm view trims the typed text and sends it on a
 * background thread through GetDataImpl's VipCDKRecord, then shows the result's B text as a toast.
 * The dialog closes itself only when the result's A is "1", or when the close image is tapped.
 * Either way, dismiss first hides the soft keyboard.
 */
package com.aldarel.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.network.GetDataImpl;

public class TaskCdkDialog extends AlertDialog {

    private EditText edit;
    private TextView sure;
    private ImageView close;

    public TaskCdkDialog(@NonNull Context context) {
        super(context, R.style.dialogCoin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before the content view is set, so this call stays
        // ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_cdk_dialog);

        edit = (EditText) findViewById(R.id.edit);

        sure = (TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Sumbit();
            }
        });
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The EditText is a TextView, so if it still has focus the keyboard is hidden before the
        // window goes away and is not left on screen.
        View currentFocus = getCurrentFocus();
        if (currentFocus instanceof TextView) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.dismiss();

    }

    private void Sumbit() {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                // Surrounding spaces are trimmed; an empty field is still sent, as an empty
                // string.
                return GetDataImpl.getInstance(getContext()).VipCDKRecord(edit.getText().toString().trim());
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                // A null result shows nothing and leaves the dialog open.
                if (result != null) {
                    Toast.makeText(getContext(), result.getB(), Toast.LENGTH_SHORT).show();
                    // Any code other than "1" keeps the dialog open after the toast, so the user
                    // can edit the code and submit again.
                    if (result.getA().equals("1")) {
                        dismiss();
                    }
                }

            }
        }.execute();
    }
}
