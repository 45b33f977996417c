/*
 * Builds a registration form that checks a username and a password typed twice on the main thread,
 * then registers and logs in through two chained AsyncTasks. onClick handles every clickable view:
 * it toggles password visibility, opens the privacy or agreement page, or runs the register flow.
 * A successful registration captures the root layout as a PNG in the app's files directory and
 * then calls doLogin. doLogin reuses the username and password fields that onClick stored, so
 * onClick must set them first. A successful login writes the account to UserLoginInfoDao, the
 * MyApplication statics and Util.saveLogin, then closes the host activity.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.db.UserLoginInfoDao;
import com.aldarel.gamebox.domain.RealLoginResult;
import com.aldarel.gamebox.domain.RegisterResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Pattern;

public class UserNameFragment extends BaseFragment implements View.OnClickListener {

    private RelativeLayout root;
    private CheckBox checkBox;
    private TextView tvPrivacy;
    /**
     * Filled only when the register button is clicked. doLogin reads username and password later,
     * so nothing may change them between registration and login.
     */
    private String username;
    private String password;
    /**
     * password2 holds et_password's text and password holds et_yzm's text. Only password is sent
     * to the server; password2 is only compared with it.
     */
    private String password2;
    private EditText et_username, et_password, et_yzm;
    private ImageView iv_pwdishow;
    /**
     * Tracks whether both password fields show plain text. It starts false, so the first eye click
     * switches both fields to visible.
     */
    private boolean is_pwdshow = false;
    private TextView tv_ageement;

    private Button btn_register;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_view is inherited, and initView looks up every child in it, so it must be
        // assigned before initView runs.
        fragment_view = inflater.inflate(R.layout.fragment_user_name, container, false);
        initView();
        return fragment_view;
    }

    /**
     * Registers this fragment as the click listener for the eye icon, the register button and both
     * policy links. The checkbox and the text fields get no listener and are only read when
     * register is clicked.
     */
    private void initView() {
        checkBox = fragment_view.findViewById(R.id.checkbox);
        tvPrivacy = fragment_view.findViewById(R.id.tv_privacy);
        tvPrivacy.setOnClickListener(this);
        root = fragment_view.findViewById(R.id.root);
        iv_pwdishow = fragment_view.findViewById(R.id.iv_pwdishow);
        iv_pwdishow.setOnClickListener(this);
        btn_register = fragment_view.findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        et_username = fragment_view.findViewById(R.id.et_username);
        et_password = fragment_view.findViewById(R.id.et_pwd);
        et_yzm = fragment_view.findViewById(R.id.et_yzm);

        tv_ageement = fragment_view.findViewById(R.id.tv_agreement);
        tv_ageement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every click first hides the soft keyboard using the clicked view's window token; if the
        // service is null, this step is skipped.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        switch (v.getId()) {
            case R.id.iv_pwdishow:
                if (iv_pwdishow != null) {
                    // et_password and et_yzm always switch together, so the two password fields
                    // share one visibility state.
                    if (is_pwdshow) {
                        is_pwdshow = false;
                        iv_pwdishow.setImageResource(R.mipmap.wancms_eye_close);
                        // 让输入框的输入的文本不可见
                        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Editable etable = et_password.getText();
                        // Changing the input type can move the cursor, so the selection is put
                        // back at the end of the existing text.
                        Selection.setSelection(etable, etable.length());
                        et_yzm.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        Editable etable2 = et_yzm.getText();
                        Selection.setSelection(etable2, etable2.length());
                    } else {
                        iv_pwdishow.setImageResource(R.mipmap.wancms_eye_open);
                        is_pwdshow = true;
                        et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Editable etable = et_password.getText();
                        Selection.setSelection(etable, etable.length());
                        et_yzm.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        Editable etable2 = et_yzm.getText();
                        Selection.setSelection(etable2, etable2.length());
                    }
                }
                break;
            case R.id.btn_register:
                // Registration is gated on the agreement checkbox. If it is unchecked, only a
                // toast is shown and no field is read.
                if (!checkBox.isChecked()) {
                    Util.toast(context, "请先同意用户协议及隐私协议");
                    break;
                }

                username = et_username.getText().toString();
                password2 = et_password.getText().toString();
                password = et_yzm.getText().toString();
                Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
                // Checks run in order and stop at the first failure: empty username, empty et_yzm,
                // empty et_password, then username length and characters, password length and
                // characters, and finally equality. For example, username "abc12" (5 chars) gets
                // the username toast even if the passwords differ.
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(password2)) {
                    Toast.makeText(context, "请再次输入密码", Toast.LENGTH_SHORT).show();
                } else if ((username.length() >= 6 && username.length() <= 12 && !p.matcher(username).find())) {
                    if ((password.length() >= 6 && password.length() <= 12 && !p.matcher(password).find())) {
                        if (!password.equals(password2)) {
                            Toast.makeText(context, "请保证前后输入的密码一致", Toast.LENGTH_SHORT).show();
                        } else {
                            // The request runs off the main thread, while onPostExecute runs on
                            // it, so views can be updated there.
                            new AsyncTask<Void, Void, RegisterResult>() {

                                @Override
                                protected RegisterResult doInBackground(Void... voids) {
                                    return GetDataImpl.getInstance(context).requestNormalRegisterUrl(username, password, APPUtil.getAgentId(context));
                                }

                                @Override
                                protected void onPostExecute(RegisterResult response) {
                                    super.onPostExecute(response);
                                    // A null result ends the flow with no message and leaves the
                                    // form as it is.
                                    if (response == null) {
                                        return;
                                    }
                                    // Only a getA() value of 1 continues; any other value shows
                                    // getB() as toast text and skips login.
                                    if (response.getA() == 1) {
                                        // et_password is made visible only for the capture of root
                                        // and is set back to a password type right after, before
                                        // login starts.
                                        et_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                                        Bitmap bitmap = createBMP(root);
                                        // saveBitmap handles its own exceptions, so a failed
                                        // capture does not stop doLogin.
                                        saveBitmap(bitmap);
                                        et_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                                        doLogin();
                                    } else {
                                        Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }.execute();
                        }
                    } else {
                        Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.tv_privacy:
                Util.openWeb(getContext(), "隐私协议", HttpUrl.privacy_url);
                break;
            case R.id.tv_agreement:
                Util.openWeb(getContext(), "用户协议", HttpUrl.agreement_url);
                break;
        }

    }

    /**
     * Logs in with the username and password that the register flow just stored; it is called only
     * after a registration returns 1.
     */
    private void doLogin() {
        new AsyncTask<Void, Void, RealLoginResult>() {

            @Override
            protected RealLoginResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).requestLoginUrl(username, password, APPUtil.getAgentId(context));
            }

            @Override
            protected void onPostExecute(RealLoginResult response) {
                super.onPostExecute(response);
                if (response == null) {
                    return;
                }
                // Any value other than SUCCED shows getB() and leaves the activity open.
                if (response.getA().equals(SUCCED)) {
                    // 查看数据库中有无本账号存在。如果有则覆盖，没有则添加
                    if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(response.getC().getUsername())) {
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, password);
                    } else {
                        UserLoginInfoDao.getInstance(context).deleteUserLoginByName(username);
                        UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, password);
                    }
                    // These statics make the session visible across the app; id and role come from
                    // getC() of the response, not from the form.
                    MyApplication.username = username;
                    MyApplication.id = response.getC().getId();
                    MyApplication.isLogined = true;
                    MyApplication.role = response.getC().getNicename();
                    // The same id, name and role just put into MyApplication are passed on to
                    // Util.saveLogin, together with "1".
                    Util.saveLogin(context, "1", MyApplication.id, MyApplication.username, MyApplication.role);
                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                    // 登陆后关闭
                    context.setResult(0xC8);
                    // context is the host activity here: setResult returns 0xC8 to whichever
                    // activity started it for a result, and finish closes it.
                    context.finish();
                    context.finish();
                } else {
                    Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                }

            }
        }.execute();
    }

    /**
     * Builds the view's drawing cache and returns that cached bitmap. getDrawingCache can return
     * null, which saveBitmap then meets as an exception.
     */
    private Bitmap createBMP(View v) {
        v.buildDrawingCache();
        Bitmap bmp = v.getDrawingCache();
        return bmp;
    }

    /**
     * Writes the bitmap as a PNG to test.png in the app's private files directory, replacing any
     * earlier file of that name. PNG is lossless, so the quality value 90 has no effect. Any
     * exception, including one from a null bitmap, is printed and swallowed.
     */
    private void saveBitmap(Bitmap bm) {
        try {
            File appRoot = context.getFilesDir();
            File file = new File(appRoot, "test.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
