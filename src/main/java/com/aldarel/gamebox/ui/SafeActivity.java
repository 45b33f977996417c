/*
 * Personal-center screen that shows the logged-in user's account data (nickname, username, phone,
 * identity status, QQ, avatar) and local settings (cache size, shake and install-delete switches),
 * and opens dialogs to change them. onCreate binds the views and listeners, then calls isBinding
 * and getVisibleSetting; onStart calls isBinding again, so the status fetch runs on creation and
 * each time the screen comes back to the foreground. isBinding fetches binding status on an
 * AsyncTask and, on the UI thread, writes the phone, QQ and identity labels and the state field.
 * onClick reads that state and the identity label to choose which dialog to open. Nickname and
 * identity submissions run their own AsyncTasks, and a successful confirm in the phone or identity
 * flow calls isBinding again to refresh the labels.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.BaseDialog;
import com.aldarel.gamebox.dialog.IdentifyDialog;
import com.aldarel.gamebox.dialog.NicknameDialog;
import com.aldarel.gamebox.dialog.PhoneDialog;
import com.aldarel.gamebox.dialog.QQBindDialog;
import com.aldarel.gamebox.domain.CheckBindResult;
import com.aldarel.gamebox.domain.CheckResult;
import com.aldarel.gamebox.domain.UserVisibleBean;
import com.aldarel.gamebox.domain.YzmResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class SafeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView imageView, Select_shock, iv_indicator_install, Safe_head;
    private TextView textView, safe_version, safe_username, safe_clean, tvNickName, tvPhone, tvIdentity, safe_QQ;
    private RelativeLayout rl_nickname, rl_identity, rl_changePassword, rl_bind, rl_clean,rl_QQ;
    private SharedPreferences sharedPreferences;

    // 0未绑定手机 1已绑定手机
    private int state = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe);
        APPUtil.settoolbar(getWindow(), this);
        sharedPreferences = getSharedPreferences("boxCache", Context.MODE_PRIVATE);
        rl_QQ=(RelativeLayout)findViewById(R.id.rl_QQ);
        rl_QQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reports the bound QQ through the QQbind callback, which writes it
                // straight into safe_QQ; safe_QQ is assigned a few lines below, but before any
                // click can run.
                final QQBindDialog qbd = new QQBindDialog(SafeActivity.this, new QQbind() {
                    @Override
                    public void QQbindresult(String qq) {
                        safe_QQ.setText(qq);
                    }
                });
                qbd.show();
                // Done after show(): clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets
                // the dialog's input take the soft keyboard, and SOFT_INPUT_STATE_VISIBLE asks for
                // the keyboard to open at once.
                Window window = qbd.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        });

        safe_QQ = (TextView)findViewById(R.id.safe_QQ);

        rl_bind = findViewById(R.id.rl_bind);
        rl_bind.setOnClickListener(this);

        rl_changePassword = findViewById(R.id.rl_changepassword);
        rl_changePassword.setOnClickListener(this);

        tvNickName = findViewById(R.id.safe_nickname);
        // MyApplication.role is the same value that modifyNickname updates after a successful
        // rename.
        tvNickName.setText(MyApplication.role);

        textView = findViewById(R.id.navigation_title);
        textView.setText("个人中心");

        rl_nickname = findViewById(R.id.rl_nickname);
        rl_nickname.setOnClickListener(this);

        rl_identity = findViewById(R.id.rl_identity);
        rl_identity.setOnClickListener(this);

        tvPhone = findViewById(R.id.safe_phonebingding);
        tvIdentity = findViewById(R.id.safe_bingding);

        imageView = findViewById(R.id.tv_back);

        safe_version = findViewById(R.id.safe_version);
        safe_version.setText("V" + APPUtil.getVersionName(this));

        safe_username = findViewById(R.id.safe_username);
        safe_username.setText(MyApplication.username);

        safe_clean = findViewById(R.id.safe_clean);
        // getTotalCacheSize can throw; on failure the label keeps whatever text the layout gave
        // it.
        try {
            safe_clean.setText(Util.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        rl_clean = findViewById(R.id.rl_clean);
        rl_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The size is read again after clearing so the label shows what is left rather
                // than the old total.
                Util.clearAllCache(SafeActivity.this);
                try {
                    safe_clean.setText(Util.getTotalCacheSize(SafeActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Select_shock = (ImageView) findViewById(R.id.Select_shock);
        // Both switches mirror global flags in MyApplication: the open icon means true. Each click
        // flips the flag through its setter and swaps the icon to match.
        if (MyApplication.shake) {
            Select_shock.setImageResource(R.mipmap.wancms_safe_open);
        } else {
            Select_shock.setImageResource(R.mipmap.wancms_safe_close);
        }
        Select_shock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.shake) {
                    MyApplication.setshake(false);
                    Select_shock.setImageResource(R.mipmap.wancms_safe_close);
                } else {
                    MyApplication.setshake(true);
                    Select_shock.setImageResource(R.mipmap.wancms_safe_open);
                }
            }
        });

        iv_indicator_install = (ImageView) findViewById(R.id.iv_indicator_install);
        if (MyApplication.installDelete) {
            iv_indicator_install.setImageResource(R.mipmap.wancms_safe_open);
        } else {
            iv_indicator_install.setImageResource(R.mipmap.wancms_safe_close);
        }
        iv_indicator_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.installDelete) {
                    MyApplication.setinstallDelete(false);
                    iv_indicator_install.setImageResource(R.mipmap.wancms_safe_close);
                } else {
                    MyApplication.setinstallDelete(true);
                    iv_indicator_install.setImageResource(R.mipmap.wancms_safe_open);
                }
            }
        });

        // The back arrow goes through onClick's tv_back case.
        imageView.setOnClickListener(this);

        findViewById(R.id.tv_agement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWeb(SafeActivity.this, "用户协议", HttpUrl.agreement_url);
            }
        });
        findViewById(R.id.tv_privacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.openWeb(SafeActivity.this, "隐私协议", HttpUrl.privacy_url);
            }
        });
        findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen only finishes after logout; no login screen is started from here.
                MyApplication.logout();
                finish();
            }
        });

        Safe_head = (ImageView) findViewById(R.id.Safe_head);
        // If the avatar URL fails to load, Glide shows user_logo instead.
        Glide.with(this).load(MyApplication.headimgurl).error(R.mipmap.user_logo).into(Safe_head);

        // First status fetch; because onStart also calls isBinding, two requests run when the
        // screen is created.
        isBinding();
        getVisibleSetting();
    }

    @Override
    public void onClick(View v) {
        // Only views registered with this activity as listener reach this switch; each case is
        // chosen by view id.
        switch (v.getId()) {
            case R.id.rl_bind:
                // With no phone bound the dialog opens empty; otherwise it is prefilled with the
                // number from the last isBinding result. Both branches refresh via isBinding on
                // confirm.
                if (state == 0) {
                    new PhoneDialog(this)
                            .setOnListener(new PhoneDialog.OnListener() {
                                @Override
                                public void onConfirm() {
                                    isBinding();
                                }
                            })
                            .show();
                } else {
                    new PhoneDialog(this)
                            .setPhoneNumber(tvPhone.getText().toString())
                            .setOnListener(new PhoneDialog.OnListener() {
                                @Override
                                public void onConfirm() {
                                    isBinding();
                                }
                            })
                            .show();
                }
                break;
            case R.id.rl_changepassword:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                // The title extra makes ForgetPwdActivity act as the change-password screen.
                intent.putExtra("title", "修改密码");
                startActivity(intent);
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.rl_identity:
                if (MyApplication.isLogined) {
                    // The status is read from the label text, so it must match exactly the string
                    // isBinding writes; a verified user gets a read-only dialog, anyone else gets
                    // an editable one whose confirm calls identify.
                    if (tvIdentity.getText().toString().equals("已认证")) {
                        new IdentifyDialog(this)
                                .setIdentified(true)
                                .show();
                    } else {
                        new IdentifyDialog(this)
                                .setListener(new IdentifyDialog.OnListener() {
                                    @Override
                                    public void onConfirm(String name, String id) {
                                        identify(name, id);
                                    }
                                })
                                .show();
                    }
                } else {
                    Util.skip(context, LoginActivity.class);
                }
                break;
            case R.id.ll_mianzeshengming:
                Util.openWeb(this,"免责声明",HttpUrl.mianzeshengming);
                break;
            case R.id.rl_nickname:
                // Renaming needs a login; otherwise the user is sent to LoginActivity.
                if (MyApplication.isLogined) {
                    new NicknameDialog(this)
                            .setListener(new NicknameDialog.OnListener() {
                                @Override
                                public void onConfirm(BaseDialog dialog, String content) {
                                    modifyNickname(content);
                                }
                            })
                            .show();
                } else {
                    Util.skip(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * 判断是否绑定了手机
     */
    public void isBinding() {
        // The request runs in doInBackground off the main thread; the views are touched only in
        // onPostExecute on the UI thread.
        new AsyncTask<Void, Void, CheckBindResult>() {
            @Override
            protected CheckBindResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(SafeActivity.this).getcheckBindingUrl();
            }

            @Override
            protected void onPostExecute(CheckBindResult response) {
                super.onPostExecute(response);
                // A null result, such as a failed request, leaves every label and state unchanged.
                if (response == null) {
                    return;
                }
                // Only a result code of "1" updates the screen; any other code is ignored
                // silently.
                if (response.getA() != null && response.getA().equals("1")) {
                    // An empty QQ from the server does not overwrite the label, so a value set by
                    // the QQ bind dialog stays shown.
                    if(!response.getC().getQq().equals("")){
                        safe_QQ.setText(response.getC().getQq());
                    }
                    state = response.getC().getState();
                    tvPhone.setText(response.getC().getPhoneNumber());
                    // A check of 0 means unverified; any other value is shown as verified.
                    if (response.getC().getCheck() == 0) {
                        tvIdentity.setText("未认证");
                    } else {
                        tvIdentity.setText("已认证");
                    }
                }
            }
        }.execute();
    }

    /**
     * 修改昵称
     */
    private void modifyNickname(final String nickname) {
        new AsyncTask<Void, Void, YzmResult>() {
            @Override
            protected YzmResult doInBackground(Void... voids) {
                // Sends the current user id from MyApplication with the new nickname.
                return GetDataImpl.getInstance(context).getChangeNameUrl(MyApplication.id, nickname);
            }

            @Override
            protected void onPostExecute(YzmResult response) {
                super.onPostExecute(response);
                if (response == null) {
                    return;
                }
                // The server message is shown whatever the result code.
                Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                // On success the new name goes to the label, to MyApplication.role and to storage
                // through Util.savenichen, so the three stay in step.
                if ("1".equals(response.getA())) {
                    tvNickName.setText(nickname);
                    MyApplication.role = nickname;
                    Util.savenichen(context, nickname);
                }
            }
        }.execute();
    }

    /**
     * Callback through which QQBindDialog hands the bound QQ number back to this screen.
     */
    public interface QQbind{
        void QQbindresult(String qq);
    }

    /**
     * 修改密码
     */
    private void modifyPassword(final String oldPwd, final String newPwd) {
        new AsyncTask<Void, Void, YzmResult>() {
            @Override
            protected YzmResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(SafeActivity.this).setPassUrl(oldPwd, newPwd, MyApplication.id);
            }

            @Override
            protected void onPostExecute(YzmResult response) {
                super.onPostExecute(response);
                if (response == null) {
                    return;
                }
                if (response.getA().equals("1")) {
                    Toast.makeText(SafeActivity.this, response.getB() + "，请重新登陆", Toast.LENGTH_SHORT).show();
                    MyApplication.logout();
                    Util.skip(context, LoginActivity.class);
                } else {
                    Toast.makeText(SafeActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * 实名认证
     */
    private void identify(final String name, final String id) {
        // Submits the real name and ID number for the current user. A null result shows a generic
        // retry message; otherwise the server message is shown and isBinding refreshes the
        // identity label.
        new AsyncTask<Void, Void, CheckResult>() {
            @Override
            protected CheckResult doInBackground(Void... params) {
                return GetDataImpl.getInstance(context).setAuthentication(MyApplication.id, id, name);
            }

            @Override
            protected void onPostExecute(CheckResult checkResult) {
                super.onPostExecute(checkResult);
                if (checkResult == null) {
                    Util.toast(context, "后台好像开小差了，请稍后再试");
                    return;
                }
                Util.toast(context, checkResult.getB());
                isBinding();
            }
        }.execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refreshes binding and identity status when returning from other screens such as the
        // password screen or LoginActivity.
        isBinding();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getVisibleSetting() {
        NetWork.getInstance().getUserFunVisible(new OkHttpClientManager.ResultCallback<UserVisibleBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(UserVisibleBean response) {
                // The disclaimer row is shown only when show4 is 1; any other value hides it with
                // GONE.
                findViewById(R.id.ll_mianzeshengming).setVisibility(response.getShow4() == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
