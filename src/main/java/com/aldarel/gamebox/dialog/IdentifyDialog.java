/*
 * Collects a real name and an ID card number, checks the number with IDCardValidate, and then
 * passes both to an OnListener. setCancelable(false) stops back presses and outside taps from
 * closing it, so it closes only through its close icon or a confirm that passes the check.
 * setIdentified(true) makes it a read-only view: it hides the confirm button and two divider
 * views, then fills the fields from the server record for MyApplication.id.
 */
package com.aldarel.gamebox.dialog;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CheckResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.IDCardValidate;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.text.ParseException;

public class IdentifyDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder>
        implements View.OnClickListener {
    private final EditText etName;
    private final EditText etID;
    private final TextView btnConfirm;
    private final ImageView ivClose;
    private OnListener mListener;

    public IdentifyDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_identify);

        etName = findViewById(R.id.et_name);
        etID = findViewById(R.id.et_id);
        btnConfirm = findViewById(R.id.btn_confirm);
        ivClose = findViewById(R.id.iv_close);

        ivClose.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        setCancelable(false);
    }

    /**
     * Returns this so it can be chained with setIdentified after construction.
     */
    public IdentifyDialog setListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    public IdentifyDialog setIdentified(boolean identified) {
        if (identified) {
            getData();
            btnConfirm.setVisibility(View.GONE);
            getContentView().findViewById(R.id.line1).setVisibility(View.GONE);
            getContentView().findViewById(R.id.line2).setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Fetches the stored identity off the main thread. A null result, or a getA() other than "1",
     * leaves the fields as they are. Otherwise it fills both fields and makes them non-focusable
     * so the shown values can't be edited.
     */
    private void getData() {
        new AsyncTask<Void, Void, CheckResult>() {
            @Override
            protected CheckResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(getContext()).getAuthentication(MyApplication.id);
            }

            @Override
            protected void onPostExecute(CheckResult checkResult) {
                super.onPostExecute(checkResult);
                if (null == checkResult) return;
                if ("1".equals(checkResult.getA())) {
                    etName.setText(checkResult.getC().getRealname());
                    etID.setText(checkResult.getC().getId_card());
                    etName.setFocusable(false);
                    etID.setFocusable(false);
                }
            }
        }.execute();
    }


    /**
     * Only btn_confirm can return early: a non-empty validation message is toasted, and a
     * ParseException is printed, and both keep the dialog open. Every other path, including the
     * close icon, falls through to dismiss after the switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String id = etID.getText().toString();
                try {
                    String result = IDCardValidate.IDCardValidate(id);
                    if (!result.equals("")) {
                        Util.toast(getContext(), result);
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    return;
                }
                if (mListener != null)
                    mListener.onConfirm(etName.getText().toString(), etID.getText().toString());
                break;
        }
        dismiss();
    }

    public interface OnListener {
        void onConfirm(String name, String id);
    }
}
