/*
 * Uses a plain AlertDialog to take a QQ number and submit it to the server on an AsyncTask. The
 * views exist only after onCreate inflates the layout, so showInput and the submit handler depend
 * on onCreate having run. On a "1" result it passes the number back through the
 * SafeActivity.QQbind callback and closes. Any other result only toasts the server message and
 * leaves the dialog open for another try.
 */
package com.aldarel.gamebox.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.ui.SafeActivity;

public class QQBindDialog extends AlertDialog {
    private final Context context;
    private EditText edit_text;
    private TextView sumbit_text;
    public SafeActivity.QQbind qQbind;
    /**
     * Any message delivered to this handler focuses the input and asks for the keyboard; the
     * message contents are ignored.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            showInput(edit_text);
        }
    };

    public QQBindDialog(Context context, SafeActivity.QQbind qQbind) {
        super(context);
        this.context = context;
        this.qQbind = qQbind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // AlertDialog windows can carry FLAG_ALT_FOCUSABLE_IM, which stops the soft keyboard from
        // showing for an EditText. Clearing the flag lets the keyboard appear.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setContentView(inflater.inflate(R.layout.qq_bind_dialog, null));
        edit_text = findViewById(R.id.edit_text);
        sumbit_text = findViewById(R.id.sumbit_text);
        sumbit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; the number is sent as typed, with no digit or length
                // checks.
                if (edit_text.getText().toString().length() != 0) {
                    bindqq(edit_text.getText().toString());
                } else {
                    Toast.makeText(context, "QQ号码不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void bindqq(String qq) {
        new AsyncTask<Void, Void, ABCResult>() {

            @Override
            protected ABCResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).BindQQ(qq);
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                super.onPostExecute(abcResult);
                if (abcResult != null) {
                    Toast.makeText(context,abcResult.getB(),Toast.LENGTH_SHORT).show();
                    // Only status "1" counts as success. The callback receives the number that was
                    // submitted, not a value taken from the response.
                    if (abcResult.getA().equals("1")) {
                        qQbind.QQbindresult(qq);
                        dismiss();
                    }
                }
            }
        }.execute();

    }

    public void showInput(final EditText et) {
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not coming directly from the user, so the system may
        // choose not to show the keyboard.
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }
}
