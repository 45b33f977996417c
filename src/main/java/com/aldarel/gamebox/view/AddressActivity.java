/*
 * Checks the entered address and sends it in the background, reading the exchange record id from
 * the intent in onCreate. The confirm button is turned off while the request runs and back on when
 * it returns, and the server's result code decides whether the screen closes.
 */
package com.aldarel.gamebox.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.ui.BaseActivity;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

/**
 * Delivery address of an exchanged prize (extra "lid", the exchange record). Name, phone and
 * address are all needed; they are sent with GetDataImpl.putAddressUrl, and the screen closes when
 * the server accepts them.
 */
public class AddressActivity extends BaseActivity {

    private EditText etName;
    private EditText etPhone;
    private EditText etAddress;
    private TextView btnConfirm;
    private String lid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        APPUtil.settoolbar(getWindow(), this);
        initTitle("收货地址");
        lid = getIntent().getStringExtra("lid");
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etAddress = findViewById(R.id.et_address);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(v -> submit());
    }

    private void submit() {
        final String name = etName.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        final String address = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
            Util.toast(this, "请填写完整的收货信息");
            return;
        }
        // Accepts exactly 11 digits starting with 1: "13800138000" passes, while "1380013800" (10
        // digits) or "+8613800138000" fails.
        if (!phone.matches("1\\d{10}")) {
            Util.toast(this, "手机号码格式不正确");
            return;
        }
        // Stops a second tap from sending the same address again while the request is running;
        // onPostExecute turns the button back on for every outcome.
        btnConfirm.setEnabled(false);
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).putAddressUrl(MyApplication.id, lid, name, phone, address);
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                btnConfirm.setEnabled(true);
                // A null result or a missing code counts as failure; otherwise the server's
                // message in B is shown whatever the code.
                if (result == null || result.getA() == null) {
                    Util.toast(context, "提交失败，请稍后再试");
                    return;
                }
                Util.toast(context, result.getB());
                // Only code "1" closes the screen; any other code keeps the typed fields so the
                // user can correct them and send again.
                if ("1".equals(result.getA())) {
                    finish();
                }
            }
        }.execute();
    }
}
