/*
 * Runs the account sign-in screen. The login button checks the agreement box, a device identifier,
 * and the username and password format, then sends the login request on a background AsyncTask; on
 * status "1" it stores the account locally, copies the user fields into MyApplication statics and
 * preferences, and finishes with result 200. A drop-down popup lists saved accounts from
 * UserLoginInfoDao for filling in or deleting. QQ and WeChat sign-in share WeixinLoginAsyTask,
 * which sends the openid, token and unionid held in MyApplication to the server and finishes with
 * result 9797. sdkLoginSuccess lets onDestroy tell a completed account switch from a cancelled
 * one.
 */
package com.aldarel.gamebox.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.db.UserLoginInfoDao;
import com.aldarel.gamebox.domain.BoxUserInfo;
import com.aldarel.gamebox.domain.RealLoginResult;
import com.aldarel.gamebox.domain.WXLoginResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.network.NetworkManage;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.DimensionUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Built on the first tap of the saved-account button and reused afterwards; later opens only
     * refresh its adapter.
     */
    private PopupWindow pw_select_user;
    private Context context;
    private EditText et_username;
    private String access_token;
    private String unionid;
    /**
     * Worker that fetches the QQ unionid off the main thread once QQ authorisation completes.
     */
    private Thread thread;

    public interface onRegisterBack {
        void toRegister();
    }

    /**
     * Set in onCreate from the layout inflater service; builds the popup list and its rows.
     */
    protected LayoutInflater inflater;

    /**
     * Saved accounts shown in the popup. The list is reloaded from UserLoginInfoDao on each open
     * and shrunk in place when a row is deleted, so the adapter and the item click handler index
     * the same list.
     */
    private List<BoxUserInfo> userLoginInfos;
    private final boolean is_pwdshow = false;
    private TextView textView;
    private Button btn_forget;
    private Button btn_register;
    private Button btn_login;
    private EditText et_password;
    /**
     * Captured on the login click and read again by the background task, so the account that gets
     * saved is the one that was submitted.
     */
    private String username, password;
    private PwAdapter pw_adapter;
    private BoxUserInfo userInfo;
    /**
     * Orientation at creation time; it decides whether the popup width comes from the screen width
     * or the screen height.
     */
    private boolean isPortrait;
    private CheckBox checkBox;
    private ImageView back;
    private IWXAPI api;
    private ImageView iv_login_qq;
    private ImageView iv_login_visitor;
    private Tencent mTencent;
    private ImageView iv_login_wechat;
    /**
     * Percent-encodes the value as UTF-8 for use in a URL. If encoding throws, the input is
     * returned as it came in, so the caller still gets a value.
     */
    private String urlEncodeUTF8(String params) {
        String utf = params;
        try {
            utf = URLEncoder.encode(params,"UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return utf;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        context = this;
        APPUtil.settoolbar(getWindow(),this);

        inflater = (LayoutInflater) context.getSystemService(LAYOUT_INFLATER_SERVICE);
        isPortrait = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        initView();
    }

    // 初始化控件
    private void initView() {
        checkBox = findViewById(R.id.checkbox);
        textView = findViewById(R.id.navigation_title);
        textView.setText("登录");
        btn_forget = findViewById(R.id.btn_forget);
        btn_forget.setOnClickListener(this);
        btn_register = findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_login = findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
        et_username = findViewById(R.id.et_username);

        et_password = findViewById(R.id.et_pwd);
        findViewById(R.id.iv_select_user).setOnClickListener(this);

        back = findViewById(R.id.tv_back);
        back.setOnClickListener(this);
        // Prefills the username when the screen was opened with an sdkUsername extra; onDestroy
        // checks the same extra to detect an account switch.
        et_username.setText(getIntent().getStringExtra("sdkUsername"));
    }

    /**
     * Makes sure MyApplication can read the device identifier. If all three permissions are
     * already held it calls getImei directly; otherwise it requests them and calls getImei once
     * the request reports them granted. A denial only shows a toast, so the user has to tap login
     * again.
     */
    private void initUUID() {
        String[] persMiss= new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if(XXPermissions.isHasPermission(this,persMiss)){
            MyApplication.getImei();
        }else{
            XXPermissions.with(this)
                    // 可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                    .constantRequest()
                    .permission(persMiss)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            MyApplication.getImei();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            Util.toast(context,"请授予"+getString(R.string.app_name)+"必要的权限");
                        }
                    });
        }
    }

    @Override
    public void onClick(final View v) {
        // Hides the soft keyboard before handling any tap, whichever view was clicked.
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        switch (v.getId()) {
            case R.id.btn_register:
                // Request code 100 is checked in onActivityResult: a registration that returns 200
                // also finishes this screen as logged in.
                startActivityForResult(new Intent(context,
                        RegisterActivity.class), 100);
                break;
            case R.id.tv_back:  //返回
                // Result 0 tells the caller the user left without signing in.
                setResult(0);
                finish();
                break;
            case R.id.iv_select_user:   //已保存的账号
                userselect(v);
                break;
            case R.id.btn_forget:   //忘记密码
                startActivity(new Intent(context, ForgetPwdActivity.class));
                break;
            case R.id.btn_login:  //登录按钮
                // Login stays blocked until the agreement box is ticked. Without a device
                // identifier the tap only starts initUUID, and the user must tap again once it is
                // available.
                if (!checkBox.isChecked()) {
                    Util.toast(context, "请先同意用户协议及隐私协议");
                    return;
                }
                if(TextUtils.isEmpty(MyApplication.imei)){
                    initUUID();
                    return;
                }
                username = et_username.getText().toString();
                password = et_password.getText().toString();
                if (TextUtils.isEmpty(username)) {
                    Toast.makeText(context, "请输入账号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Both fields must be 6 to 12 characters and contain no character matched by pat.
                // For example "abc12" (5 characters) is rejected and "abc123" passes; pat only
                // matches CJK ideographs, so other characters get through this test.
                if(username.length()<6||username.length()>12||pat.matcher(username).find()){
                    Toast.makeText(context, "账号只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(password.length()<6||password.length()>12||pat.matcher(password).find()){
                    Toast.makeText(context, "密码只能由6到12位英文或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The network call runs in doInBackground, and onPostExecute reads the result on
                // the main thread.
                AsyncTask<Void,Void,RealLoginResult> task = new AsyncTask<Void, Void, RealLoginResult>() {
                    @Override
                    protected RealLoginResult doInBackground(Void... voids) {
                        return GetDataImpl.getInstance(context).requestLoginUrl(username, password, APPUtil.getAgentId(LoginActivity.this.context));
                    }
                    @Override
                    protected void onPostExecute(RealLoginResult response) {
                        super.onPostExecute(response);
                        // A null response is reported as a wrong password, and a response with no
                        // status is ignored without a message. Status "1" means success; any other
                        // status shows the server text from getB.
                        if (response == null) {
                            Toast.makeText(context, "密码错误", Toast.LENGTH_SHORT).show();
                        } else if (response.getA() == null) {
                            return;
                        }else if (response.getA().equals("1")) {
                            // An existing entry with the same name is deleted before saving, so
                            // the saved list keeps one row per username with the latest password.
                            if (!UserLoginInfoDao.getInstance(context).findUserLoginInfoByName(username))
                                UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, password);
                            else {
                                UserLoginInfoDao.getInstance(context).deleteUserLoginByName(username);
                                UserLoginInfoDao.getInstance(context).saveUserLoginInfo(username, password);
                            }
                            Toast.makeText(context, "登陆成功", Toast.LENGTH_SHORT)
                                    .show();
                            // Session fields go into MyApplication statics for other screens and
                            // are also persisted through Util.saveLogin, savePwd and saveToken;
                            // the login flag is stored as "1" or "0".
                            MyApplication.username = response.getC().getUsername();
                            MyApplication.id = response.getC().getId();
                            MyApplication.isLogined = true;
                            MyApplication.role = response.getC().getNicename();
                            MyApplication.headimgurl = response.getC().getAvatar();
                            Util.saveLogin(context, MyApplication.isLogined?"1":"0", MyApplication.id, MyApplication.username, MyApplication.role, MyApplication.headimgurl);
                            Util.savePwd(context, password);
                            Util.saveToken(context,response.getC().getToken());
                            // Result 200 and sdkLoginSuccess are set before finish so that
                            // onDestroy does not show the cancel toast.
                            LoginActivity.this.setResult(200);
                            sdkLoginSuccess = true;
                            LoginActivity.this.finish();
                        } else {
                            Toast.makeText(context, response.getB(), Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                task.execute();
                break;
            // Both agreement links open an in-app web page titled with the document's name.
            case R.id.tv_privacy:
                Util.openWeb(this,"隐私协议", HttpUrl.privacy_url);
                break;
            case R.id.tv_agement:
                Util.openWeb(this,"用户协议", HttpUrl.agreement_url);
                break;
            default:
                break;
        }
    }



    /**
     * 判断qq是否可用
     */
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles the QQ authorisation result. On completion it stores openid and access_token in
     * MyApplication, starts the unionid fetch on a new thread, and hands the token and expiry to
     * mTencent. A missing JSON key throws JSONException, which is only logged, and the steps after
     * it are skipped.
     */
    private final IUiListener listener = new IUiListener() {
        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "用户取消了登录", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(Object value) {
            try {
                MyApplication.openid = ((JSONObject)value).getString("openid");
                MyApplication.access_token = ((JSONObject)value).getString("access_token");
                ((JSONObject)value).getInt("expires_in");
                if (MyApplication.access_token != null) {
                    thread = new Thread(fetchQQUnionidRun);
                    thread.start();
                }
                LogUtils.e("qq第三方登录openid=" + MyApplication.openid);
                mTencent.setAccessToken( MyApplication.access_token,((JSONObject)value).getString("expires_in"));
                mTencent.setOpenId(MyApplication.openid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            Toast.makeText(LoginActivity.this, "登录错误" + uiError.errorMessage, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Wraps QQGetUnionid so its blocking HTTP GET runs off the main thread.
     */
    public Runnable fetchQQUnionidRun = new Runnable() {
        @Override
        public void run() {
            QQGetUnionid();
        }

    };

    /**
     * 获取qq用户的unionid
     */
    private void QQGetUnionid() {
        try {
            String url = HttpUrl.GET_QQ_UNIONID.replace("ACCESSTOKEN", urlEncodeUTF8(MyApplication.access_token));
            String response = NetworkManage.getInstance().doGetHttpResponse(url);
            // Removing the wrapper leaves plain JSON, e.g. callback( {"unionid":"u1"} ); becomes
            // {"unionid":"u1"} , which JSONObject can parse.
            response = response.replace("callback(", "");
            response = response.replace(");", "");

            LogUtils.e("callback=" + response);
            try {

                JSONObject callback = new JSONObject(response);
                MyApplication.unionid = callback.getString("unionid");


                LogUtils.e("unionid=" + MyApplication.unionid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to this screen after a WeChat login, the server login is sent with a null
        // nickname and avatar, so the task falls back to MyApplication's username and headimgurl.
        if (MyApplication.loginType == "weixin") {
            LogUtils.e("onresume");
            new WeixinLoginAsyTask(null, null,"weixin").execute();
        }

    }

    /**
     * Posts the third-party credentials gathered in MyApplication to the server for QQ or WeChat,
     * as named by loginType. The single-letter JSON keys carry the fields noted beside each put.
     */
    private class WeixinLoginAsyTask extends AsyncTask<Void, Void, WXLoginResult> {
        private final String nickname;
        private final String headimgurl;
        private JSONObject jsonstr;
        /**
         * The constructor always overwrites this default.
         */
        private String loginType = "qq";


        public WeixinLoginAsyTask(String nickname, String headimgurl, String loginType) {
            super();
            this.nickname = nickname;
            this.headimgurl = headimgurl;
            this.loginType = loginType;
        }

        @Override
        protected WXLoginResult doInBackground(Void... params) {
            // If openid is null the body is sent as an empty JSON object. If a JSONException
            // occurs partway, the keys put before it are still sent.
            jsonstr = new JSONObject();
            if (MyApplication.openid!= null) {
                try {
                    jsonstr.put("g", MyApplication.openid); //openid
                    jsonstr.put("h", MyApplication.access_token); //令牌
                    jsonstr.put("m", MyApplication.unionid);              //unionid
                    jsonstr.put("i", String.valueOf(MyApplication.expires_in));                //令牌 截止期
                    // A nickname and avatar passed from the QQ profile take precedence; the WeChat
                    // path passes null and uses the values in MyApplication.
                    jsonstr.put("j", nickname != null ? nickname : MyApplication.username);      //用户名
                    jsonstr.put("k", headimgurl != null ? headimgurl : MyApplication.headimgurl);                      //头像
                    jsonstr.put("l", loginType);                             //第三方登录类型
                    jsonstr.put("c", "2");
                    jsonstr.put("d", MyApplication.gameId);                       //游戏ID
                    jsonstr.put("e", "");
                    jsonstr.put("f",APPUtil.getAgentId(context));
                    jsonstr.put("x", MyApplication.appId);
                    LogUtils.e("第三方登录参数" + "m==" + MyApplication.unionid);
                } catch (JSONException e) {
                    LogUtils.e("第三方登录参数异常");
                }
            } else {
                LogUtils.e("openid=null");
            }

            return GetDataImpl.getInstance(LoginActivity.this).WeixinLogin(jsonstr.toString());
        }

        @Override
        protected void onPostExecute(WXLoginResult result) {
            super.onPostExecute(result);
            // A null result is ignored. Status "1" marks the session as logged in and finishes
            // with result 9797; any other status only shows a failure toast.
            if (result != null) {
                if (result.getZ().equals("1")) {
                    Toast.makeText(LoginActivity.this, "登陆成功", Toast.LENGTH_SHORT).show();
                    MyApplication.isLogined = true;
                    MyApplication.id = result.getUu();
                    MyApplication.role = result.getR();
                    MyApplication.username = result.getB();
                    LoginActivity.this.setResult(9797);
                    LoginActivity.this.finish();

                } else {
                    Toast.makeText(LoginActivity.this, "登陆失败", Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Toggles the saved-account popup, so a tap while it is showing closes it. Otherwise it
     * reloads the accounts, sets the width to screen width minus 80dp in portrait or screen height
     * minus 50dp in landscape, builds the popup on first use, and anchors it below the tapped view
     * shifted left by that width less 34dp. The popup's right edge then sits 34dp to the right of
     * the anchor's left edge.
     */
    private void userselect(View v) {
        if (pw_select_user != null && pw_select_user.isShowing()) {
            pw_select_user.dismiss();
        } else {
            if (userLoginInfos != null) {
                userLoginInfos.clear();
            }
            // A null return from the DAO means the popup is not shown.
            userLoginInfos = UserLoginInfoDao.getInstance(this).getUserLoginInfo();
            if (userLoginInfos == null)
                return;
            if (pw_adapter == null)
                pw_adapter = new PwAdapter();
            int winWidth;
            if(HttpUrl.isDebug)LogUtils.e("isPortrait:"+isPortrait);
            if (isPortrait) { // 竖屏
                // For example, a 1080px-wide screen at density 3 gives 1080 - 240 = 840px.
                winWidth = DimensionUtil.getWidth(context) - DimensionUtil.dip2px(context, 80);
            } else { // 横屏
                winWidth = DimensionUtil.getHeight(context) - DimensionUtil.dip2px(context, 50);
            }
            if (pw_select_user == null) {
                View view = inflater.inflate(R.layout.wancms_pw_list, null);
                ListView lv = (ListView) view.findViewById(R.id.lv_pw);
                lv.setCacheColorHint(0);
                lv.setAdapter(pw_adapter);
                lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Picking a row closes the popup and fills both fields with that saved
                        // account's credentials.
                        pw_select_user.dismiss();
                        userInfo = userLoginInfos.get(position);
                        et_username.setText(userInfo.username);
                        et_password.setText(userInfo.password);
                        et_username.setEnabled(true);
                    }
                });
                // 创建一个PopuWidow对象
                pw_select_user = new PopupWindow(view, winWidth, WindowManager.LayoutParams.WRAP_CONTENT, true);
                pw_select_user.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pw_select_user.setContentView(view);
            } else {
                // A reused popup keeps the width from its first creation; only the rows are
                // refreshed.
                pw_adapter.notifyDataSetChanged();
            }
            pw_select_user.showAsDropDown(v, -winWidth + DimensionUtil.dip2px(context, 34), 0);
        }
    }

    /**
     * Reads userLoginInfos directly, so the list must be loaded before the popup is shown.
     */
    private class PwAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return userLoginInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return userLoginInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * One shared field that is reassigned for each row bound; each row gets its own delete
         * listener at bind time.
         */
        private ImageView iv_delete;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.wancms_pw_list_item, null);
            }
            TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
            iv_delete = (ImageView) convertView.findViewById(R.id.ib_delete);
            // Delete clears both input fields if they hold this username, removes the account from
            // storage and from the list, then refreshes the rows. The position is the one captured
            // when the row was bound.
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (et_username.getText().toString().trim().equals(userLoginInfos.get(position).username)) {
                        et_username.setText("");
                        et_password.setText("");
                    }
                    UserLoginInfoDao.getInstance(context).deleteUserLoginByName(
                            userLoginInfos.get(position).username);
                    userLoginInfos.remove(position);
                    if (pw_adapter != null)
                        pw_adapter.notifyDataSetChanged();
                }
            });

            tv_username.setText(userLoginInfos.get(position).username);
            return convertView;
        }
    }

    private final Pattern pat = Pattern.compile("[\u4e00-\u9fa5]");

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful registration (request 100, result 200) finishes this screen with the same
        // result as a password login.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200);
            sdkLoginSuccess = true;
            LoginActivity.this.finish();
        }

        LogUtils.e("登陆获取结果");
        // Request 11101 with RESULT_OK (-1) is handed to the QQ SDK and routed to listener. The QQ
        // profile is then fetched, and its nickname and avatar are passed to WeixinLoginAsyTask
        // with type "qq".
        if (requestCode == 11101) {
            if (resultCode == -1) {
                Tencent.onActivityResultData(requestCode, resultCode, data, listener);
                Tencent.handleResultData(data, listener);
                QQToken mQQAuth = mTencent.getQQToken();
                UserInfo info = new UserInfo(this, mQQAuth);
                info.getUserInfo(new IUiListener() {
                    @Override
                    public void onCancel() {
                        LogUtils.e("用户取消获取qq用户数据");
                    }

                    @Override
                    public void onComplete(Object value) {
                        JSONObject info = (JSONObject) value;
                        try {
                            new WeixinLoginAsyTask(info.getString("nickname"), info.getString("figureurl_qq_2"), "qq").execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        LogUtils.e("获取qq用户数据错误");
                    }
                });
            }

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cancelled-switch toast appears only when the screen was opened with sdkUsername and
        // no path set sdkLoginSuccess.
        if(getIntent().getStringExtra("sdkUsername")!=null&&!sdkLoginSuccess)Util.toast(LoginActivity.this,"取消切换账号");
    }

    /**
     * Set by the password login and registration paths before finish; read in onDestroy.
     */
    private boolean sdkLoginSuccess = false;//sdk是否登录成功
}
