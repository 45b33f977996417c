/*
 * Binds or unbinds the user's phone number in one dialog, and setPhoneNumber switches between the
 * two modes. In either mode the user first requests a verification code through the countdown
 * button, then confirms. The confirm step checks field lengths, starts the bind or unbind request
 * on an AsyncTask and dismisses at once. The result arrives later on the main thread as a toast
 * plus a listener call, so the listener runs after the dialog is already gone. Failed or rejected
 * code requests reset the countdown button so the user can ask again.
 */
package com.aldarel.gamebox.dialog;

import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.BindResult;
import com.aldarel.gamebox.domain.CancelBind;
import com.aldarel.gamebox.domain.YzmResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.CountdownView;

import okhttp3.Request;

public class PhoneDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {

    /**
     * These are the mode values held in type. BINDING is the default until setPhoneNumber switches
     * the mode to UNBINDING.
     */
    public static int BINDING = 1;
    public static int UNBINDING = 2;

    private final TextView tvTitle;
    private final EditText etVerify;
    private final CountdownView btnVerify;
    private final TextView btnConfirm;
    private final EditText etPhone;
    private final ImageView ivClose;
    /**
     * Decides which request both the verify button and the confirm button trigger.
     */
    private int type = BINDING;

    private OnListener mListener;

    public PhoneDialog(FragmentActivity activity) {
        super(activity);

        setContentView(R.layout.dialog_phone_bind);

        tvTitle = findViewById(R.id.tv_title);
        etPhone = findViewById(R.id.et_phone);
        etVerify = findViewById(R.id.et_verify);
        btnVerify = findViewById(R.id.btn_verify);
        btnConfirm = findViewById(R.id.btn_confirm);
        ivClose = findViewById(R.id.iv_close);

        btnVerify.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);

        setCancelable(false);
    }

    /**
     * 如果已绑定手机号进行解绑操作
     */
    public PhoneDialog setPhoneNumber(String phoneNumber) {
        // Prefills the field with the bound number and makes it non-focusable so it cannot be
        // edited. The unbind request itself sends only the code, not this number.
        etPhone.setText(phoneNumber);
        etPhone.setFocusable(false);
        tvTitle.setText("解绑手机");
        btnConfirm.setText("解绑");
        type = UNBINDING;
        return this;
    }

    public PhoneDialog setOnListener(OnListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verify:
                // In binding mode the typed number is sent with the code request; in unbinding
                // mode the code is requested without a number.
                if(type==BINDING){
                    getBindVerifyCode(etPhone.getText().toString());
                }else {
                    getUnbindVerifyCode();
                }
                break;
            case R.id.btn_confirm:
                // The phone field must be exactly 11 characters and the code exactly 6, so a
                // 10-character phone entry fails the first check. The phone check also runs in
                // unbind mode, against the prefilled number.
                if (etPhone.getText().toString().length() != 11) {
                    Util.toast(getContext(), "手机号码格式不正确");
                    return;
                }

                if (etVerify.getText().toString().length() != 6) {
                    Util.toast(getContext(), "验证码格式不正确");
                    return;
                }

                if(type==BINDING){
                    bind(etPhone.getText().toString(),etVerify.getText().toString());
                }else {
                    unbind(etVerify.getText().toString());
                }
                // Dismisses right after starting the request, without waiting for its result.
                dismiss();
                break;
            default:
                dismiss();
                break;
        }
    }


    /**
     * 解绑验证码
     */
    private void getUnbindVerifyCode() {
        // A result code of "1" in getA() counts as success. The getB() message is toasted for
        // every non-null response here, and any other code resets the countdown.
        NetWork.getInstance().requestYzmbindUrl("7", new OkHttpClientManager.ResultCallback<YzmResult>() {
            @Override
            public void onError(Request request, Exception e) {
                PhoneDialog.this.btnVerify.resetState();
            }

            @Override
            public void onResponse(YzmResult response) {
                // A null response, like a network error, resets the countdown so the button
                // becomes usable again.
                if (response == null) {
                    PhoneDialog.this.btnVerify.resetState();
                    return;
                }
                Util.toast(PhoneDialog.this.getContext(), response.getB());
                if (!"1".equals(response.getA())) {
                    PhoneDialog.this.btnVerify.resetState();
                }
            }
        });
    }

    /**
     * 绑定验证码
     */
    private void getBindVerifyCode(String phone) {
        // Unlike the unbind path, this path toasts the server message only when the code is not
        // "1".
        NetWork.getInstance().requestYzmUrl( phone,  "1", new OkHttpClientManager.ResultCallback<YzmResult>() {
            @Override
            public void onError(Request request, Exception e) {
                PhoneDialog.this.btnVerify.resetState();
            }

            @Override
            public void onResponse(YzmResult response) {
                if (response == null) {
                    PhoneDialog.this.btnVerify.resetState();
                    return;
                }
                if (!"1".equals(response.getA())) {
                    Util.toast(PhoneDialog.this.getContext(), response.getB());
                    PhoneDialog.this.btnVerify.resetState();
                }

            }
        });
    }

    /**
     * 绑定手机号
     */
    private void bind(String phone,String verifyCode) {
        // doInBackground runs the blocking request off the main thread. onPostExecute then runs on
        // the main thread, where the toast and the listener callback are issued.
        new AsyncTask<Void, Void, BindResult>() {
            @Override
            protected BindResult doInBackground(Void... voids) {
                // Sends MyApplication.id along with the phone number and the code.
                return GetDataImpl.getInstance(PhoneDialog.this.getContext()).getBindingUrl(MyApplication.id, phone,verifyCode);
            }

            @Override
            protected void onPostExecute(BindResult response) {
                super.onPostExecute(response);
                // A null result ends quietly, with no toast and no listener call.
                if (response == null) {
                    return;
                }
                // The listener fires for any non-null result, whatever its status code, so a
                // rejected bind still triggers onConfirm.
                Util.toast(PhoneDialog.this.getContext(),response.getB());
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        }.execute();
    }

    /**
     * 解绑手机号
     */
    private void unbind(String verifyCode) {
        new AsyncTask<Void, Void, CancelBind>() {
            @Override
            protected CancelBind doInBackground(Void... voids) {
                // Sends only the verification code; the number shown in the phone field is not
                // used.
                return GetDataImpl.getInstance(PhoneDialog.this.getContext()).getcancelBindingUrl(verifyCode);
            }

            @Override
            protected void onPostExecute(CancelBind response) {
                super.onPostExecute(response);
                if (response == null) {
                    return;
                }
                Util.toast(PhoneDialog.this.getContext(),response.getB());
                if (mListener != null) {
                    mListener.onConfirm();
                }
            }
        }.execute();
    }


    public interface OnListener {
        void onConfirm();
    }
}
