/*
 * Lets the logged-in user submit a real name and an ID card number for identity verification. On
 * start, a background task asks the server for the user's existing record. If that call reports
 * success, the fields are filled and locked and isCheck turns false, so the confirm button does
 * nothing. Otherwise a confirm click validates the ID number locally, requires a non-empty name,
 * and submits both in another background task. The form is locked when the server reports success.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.CheckResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.IDCardValidate;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.text.ParseException;

public class AuthenticationActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private Button btn_confirm;
    private EditText et_name;
    private EditText et_number;
    private TextView tv_title;
    private ImageView img_back;
    /**
     * True until an existing verification is found. onClick submits only while it stays true.
     */
    private boolean isCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        context = this;
        initView();
        initData();
        APPUtil.settoolbar(getWindow(), this);
    }


    private void initView() {
        img_back = (ImageView) findViewById(R.id.tv_back);
        img_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.navigation_title);
        tv_title.setText("实名认证");
        et_name = (EditText) findViewById(R.id.authentication_et_name);
        et_number = (EditText) findViewById(R.id.authentication_et_number);
        btn_confirm = (Button) findViewById(R.id.authentication_btn_confirm);
        btn_confirm.setOnClickListener(this);
    }

    private void initData() {
        // Runs the lookup off the main thread. onPostExecute applies the result on the main
        // thread.
        new AsyncTask<Void, Void, CheckResult>() {

            @Override
            protected CheckResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getAuthentication(MyApplication.id);
            }

            @Override
            protected void onPostExecute(CheckResult checkResult) {
                super.onPostExecute(checkResult);
                // Status "1" means a record exists. A null result or any other status leaves the
                // form editable.
                if (checkResult != null && checkResult.getA().equals("1")){
                    isCheck = false;
                    et_name.setText(checkResult.getC().getRealname());
                    // Removing the key listener stops typing into the field while keeping the
                    // shown text.
                    et_name.setKeyListener(null);
                    et_number.setText(checkResult.getC().getId_card());
                    et_number.setKeyListener(null);
                    btn_confirm.setEnabled(false);
                }
            }
        }.execute();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.authentication_btn_confirm:
                if (isCheck) {
                    final String number = et_number.getText().toString().trim();
                    final String name = et_name.getText().toString().trim();
                    try {
                        // The validator returns an empty string for a valid number and an error
                        // message otherwise. It can throw ParseException, which is caught below.
                        String result = IDCardValidate.IDCardValidate(number);
                        if (!result.equals("")) {
                            Toast.makeText(AuthenticationActivity.this, result + "", Toast.LENGTH_SHORT).show();
                            return;
                        } else if ("".equals(name)) {
                            return;
                        } else {
                            new AsyncTask<Void, Void, CheckResult>() {

                                @Override
                                protected CheckResult doInBackground(Void... voids) {
                                    return GetDataImpl.getInstance(context).setAuthentication(MyApplication.id, number, name);
                                }

                                @Override
                                protected void onPostExecute(CheckResult checkResult) {
                                    super.onPostExecute(checkResult);
                                    // A null result shows a generic try-later toast.
                                    if (checkResult == null)
                                        Util.toast(context, "后台好像开小差了，请稍后再试");
                                    else if (checkResult.getA().equals("1")) {
                                        // The server's b message is shown on both success and
                                        // failure, but only success locks the form.
                                        Toast.makeText(context, checkResult.getB(), Toast.LENGTH_SHORT).show();
                                        et_name.setKeyListener(null);
                                        et_number.setKeyListener(null);
                                        btn_confirm.setEnabled(false);
                                    } else
                                        Toast.makeText(context, checkResult.getB(), Toast.LENGTH_SHORT).show();
                                }
                            }.execute();
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

}
