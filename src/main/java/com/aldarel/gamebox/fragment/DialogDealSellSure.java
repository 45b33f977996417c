/*
 * Shows a sale confirmation dialog that displays the earning passed in the arguments, lets the
 * user request a verification code, and hands the typed code to an OnSellListener. onCreate reads
 * the earning and builds a 60-second countdown, and initViews routes all three buttons to this
 * class's onClick. Send needs the agreement checkbox; it then requests a code and starts the
 * countdown. Sure needs a code of at least four characters and the ticked checkbox. The listener
 * has to be set through setListener before confirm is pressed.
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
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class DialogDealSellSure extends DialogFragment implements View.OnClickListener{

    /**
     * Bundle key for the earning int that is shown in the dialog text.
     */
    public static final String TAG_EARNING = "EARNING";

    private int earning = 0;
    private TextView textEarning;
    private Button btnSend;
    private Button btnCancel;
    private Button btnSure;
    private EditText editYzm;
    private CheckBox checkKnow;

    /**
     * Created in onCreate and started on each allowed send press; its ticks change btnSend, so it
     * depends on initViews having run.
     */
    private BtnSendTimer mBtnSendTimer;
    private OnSellListener listener;

    public static DialogDealSellSure showDialog(FragmentTransaction fragmentTransaction, Bundle bundle) {
        DialogDealSellSure fragment = DialogDealSellSure.generateInstance(bundle);
        fragment.show(fragmentTransaction, DialogDealSellSure.class.getName());
        return fragment;
    }

    public static DialogDealSellSure generateInstance(Bundle bundle) {
        DialogDealSellSure fragment = new DialogDealSellSure();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DialogDealSellSure() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without this key gives 0, the same as the field default.
            earning = bundle.getInt(TAG_EARNING);
        }
        // Counts down 60 000 ms with one tick per second.
        mBtnSendTimer = new BtnSendTimer(60 * 1000, 1000);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_dealsell_sure, container, false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Stretches the dialog to the full display width while keeping the window's current height
        // attribute.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    private void initViews(View view) {
        textEarning = (TextView) view.findViewById(R.id.text_earning);
        textEarning.setText(String.format("本次出售可得%d平台币", earning));
        btnSend = (Button) view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnSure = (Button) view.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(this);
        editYzm = (EditText) view.findViewById(R.id.edit_yzm);
        checkKnow = (CheckBox) view.findViewById(R.id.check_know);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // A code is requested only after the seller notice is agreed to; otherwise a toast
                // asks for agreement.
                if (checkKnow.isChecked()) {
                    getYZM();
                    mBtnSendTimer.start();
                } else
                    Util.toast(getContext(), "请先同意卖家须知");
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // A code shorter than four characters, such as "123", is rejected before the
                // checkbox is looked at, so a short code gets this toast even when the box is
                // unticked.
                if (editYzm.getText().length() < 4) Util.toast(getContext(), "请填写正确的验证码");
                else {
                    // Listener is set through setListener; if it was never set, the code is
                    // dropped.
                    if (!checkKnow.isChecked()) Util.toast(getContext(), "请先同意卖家须知");
                    else if (listener != null) listener.onSell(editYzm.getText().toString());
                }
                break;
            default:
                break;
        }
    }

    private void getYZM() {
        // Requests a code for MyApplication.id. Both callbacks check getContext(), so nothing is
        // shown once the fragment is detached.
        NetWork.getInstance().requestDealsellYZM(MyApplication.id, new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                if (getContext() != null)
                    Toast.makeText(getContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(ABCResult abcResult) {
                // A toast with getB() appears only when getA() equals "error"; any other response
                // is silent.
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
            // While the countdown runs, send cannot be pressed again and shows the inactive
            // background.
            btnSend.setClickable(false);
            btnSend.setBackgroundResource(R.drawable.bt_bc_inactive);
            // Shows whole seconds left; for example, 59 400 ms remaining displays 59秒.
            btnSend.setText(String.format("%d秒", millisUntilFinished / 1000));
        }
        @Override
        public void onFinish() {
            // After 60 seconds, send is enabled again with its active background and its original
            // label.
            btnSend.setClickable(true);
            btnSend.setBackgroundResource(R.drawable.bt_bc_active);
            btnSend.setText("发送验证码");
        }
    }

    public interface OnSellListener {
        /**
         * Receives the code text exactly as typed, at least four characters long.
         */
        void onSell(String yzm);
    }

}
