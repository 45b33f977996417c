/*
 * Shows a recycling confirmation dialog that displays the earning from the arguments, requests a
 * verification code with a 60-second resend countdown, and passes the typed code to an
 * OnSellListener. Sending a code needs no agreement here. Instead, the agreement checkbox switches
 * the confirm button's background and whether it can be clicked, and onClick checks the box again
 * before calling the listener.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.MyApplication;

import okhttp3.Request;

public class DialogRecycleSure extends DialogFragment implements View.OnClickListener{

    /**
     * Bundle key under which callers put the earning int.
     */
    public static final String TAG_EARNING = "EARNING";

    private int earning = 0;
    private TextView textEarning;
    private Button btnSend;
    private Button btnCancel;
    private Button btnSure;
    private EditText editYzm;
    private CheckBox checkKnow;

    private BtnSendTimer mBtnSendTimer;
    private OnSellListener listener;

    public static DialogRecycleSure showDialog(FragmentTransaction fragmentTransaction, Bundle bundle) {
        DialogRecycleSure fragment = DialogRecycleSure.generateInstance(bundle);
        fragment.show(fragmentTransaction, DialogRecycleSure.class.getName());
        return fragment;
    }

    public static DialogRecycleSure generateInstance(Bundle bundle) {
        DialogRecycleSure fragment = new DialogRecycleSure();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DialogRecycleSure() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives 0, matching the field default.
            earning = bundle.getInt(TAG_EARNING);
        }
        // A 60 000 ms countdown with one-second ticks, built once per fragment instance.
        mBtnSendTimer = new BtnSendTimer(60 * 1000, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_recycle_sure, container, false);
        // Drops the title bar before the inflated view is set as the dialog content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The dialog spans the full display width, and its height keeps the window's current
        // attribute.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    private void initViews(View view) {
        textEarning = (TextView) view.findViewById(R.id.text_earning);
        // Puts the earning into the text; for example, an earning of 30 shows 本次出售可得30平台币.
        textEarning.setText(String.format("本次出售可得%d平台币", earning));
        btnSend = (Button) view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnSure = (Button) view.findViewById(R.id.btn_sure);
        // setOnClickListener also makes btnSure clickable, so it can be pressed until the checkbox
        // first changes; that is why onClick checks the box again.
        btnSure.setOnClickListener(this);
        editYzm = (EditText) view.findViewById(R.id.edit_yzm);
        checkKnow = (CheckBox) view.findViewById(R.id.check_know);
        // Keeps the confirm button's look and clickability in step with the agreement tick.
        checkKnow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    btnSure.setBackgroundResource(R.drawable.bt_bc_active);
                    btnSure.setClickable(true);
                } else {
                    btnSure.setBackgroundResource(R.drawable.bt_bc_inactive);
                    btnSure.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Requests a code and starts the countdown at once, with no agreement check; each
                // tick then blocks further presses.
                getYZM(); mBtnSendTimer.start();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            // Reached only while btnSure is clickable, which is the case at first and whenever the
            // box is ticked.
            case R.id.btn_sure:
                // Text is passed unvalidated and may be empty; without a listener set before
                // confirm, the text is dropped.
                if (!checkKnow.isChecked()) Toast.makeText(getContext(), "请同意卖家须知", Toast.LENGTH_SHORT).show();
                else if (listener != null) listener.onSell(editYzm.getText().toString());
                break;
            default:
                break;
        }
    }

    private void getYZM() {
        // Requests a code through requestDealsellYZM for MyApplication.id. Both callbacks return
        // early when getContext() is null, that is, once the fragment is detached.
        NetWork.getInstance().requestDealsellYZM(MyApplication.id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (getContext() == null) return;
                Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult abcResult) {
                // Toasts getB() only when getA() equals "error"; other responses show no message.
                if (getContext() != null && abcResult.getA().equals("error"))
                    Toast.makeText(getContext(), abcResult.getB(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void setListener(OnSellListener listener) {
        this.listener = listener;
    }

    class BtnSendTimer extends CountDownTimer {
        public BtnSendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            btnSend.setClickable(false);
            btnSend.setBackgroundResource(R.drawable.bt_bc_inactive);
            // The label shows whole seconds left; for example, 30 999 ms left gives 30秒.
            btnSend.setText(String.format("%d秒", millisUntilFinished / 1000));
        }
        @Override
        public void onFinish() {
            // Once 60 seconds pass, send is enabled again with the active background and its
            // default label.
            btnSend.setClickable(true);
            btnSend.setBackgroundResource(R.drawable.bt_bc_active);
            btnSend.setText("发送验证码");
        }
    }

    public interface OnSellListener {
        /**
         * Called with the code field's text when confirm is pressed with the box ticked.
         */
        void onSell(String yzm);
    }

}
