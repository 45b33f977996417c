/*
 * Confirms which box account will be used to enter a game, and hands that account back to the
 * screen that launched it. On start it fetches the game's picture for the header and, if no one is
 * logged in, opens LoginActivity at once; cancelling that login closes this screen too. Pressing
 * the button checks the current user in the background. On success the encoded username and
 * password go back as the activity result; otherwise the user is logged out and sent to log in
 * again.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityQuickLoginBinding;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.GameDetail;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Encrypt;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

/**
 * 登录到游戏的中间环节
 */

public class QuickLoginActivity extends BaseDataBindingActivity<ActivityQuickLoginBinding> {

    /**
     * Request code for every LoginActivity launch from this screen, matched in onActivityResult.
     */
    private final static int REQUEST_LOGIN_CODE = 117;

    /**
     * A result code, not a request code: the caller has to look for this value rather than
     * RESULT_OK to receive the credentials.
     */
    private final static int QUICK_LOGIN_CODE = 9629;

    @Override
    protected void init() {
        mBinding.navigation.setFinish(this);
        getGameInfo();
        if (!MyApplication.isLogined) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN_CODE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs after returning from LoginActivity, so the name fields fill in once a login
        // has succeeded; while logged out they are not touched.
        if (MyApplication.isLogined) {
            mBinding.setNickname(MyApplication.role);
            mBinding.setUsername(MyApplication.username);
        }
    }

    private void getGameInfo() {
        // The game id arrives as the gid extra; this same intent, extras included, is later
        // returned as the result.
        String gid = getIntent().getStringExtra("gid");
        NetWork.getInstance().getGameDetailsUrl(gid, MyApplication.imei, MyApplication.phoneType,
                new OkHttpClientManager.ResultCallback<GameDetail>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        toast("登录出错，请稍后再试");
                        log(e.getLocalizedMessage());
                    }

                    @Override
                    public void onResponse(GameDetail response) {
                        // A missing body or detail object leaves the header without a picture and
                        // shows no error.
                        if (response == null || response.getC() == null)
                            return;
                        mBinding.setGame(response.getC().getPic1());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quick_login;
    }

    public void onClick(View view) {
        new CheckUser().execute();
    }

    public void onSwitch(View view) {
        // Logs out before showing the login screen, so cancelling it also ends this screen through
        // onActivityResult.
        MyApplication.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGIN_CODE && resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    class CheckUser extends AsyncTask<Void, Void, ABResult> {

        @Override
        protected ABResult doInBackground(Void... voids) {
            return GetDataImpl.getInstance(mContext).checkUser();
        }

        @Override
        protected void onPostExecute(ABResult result) {
            super.onPostExecute(result);
            // A null result does nothing, so the button can simply be pressed again.
            if (result != null) {
                if (result.getA().equals(SUCCESS)) {
                    // Reusing the launching intent keeps its extras, such as gid, alongside the
                    // encoded u and p.
                    Intent intent = getIntent();
                    intent.putExtra("u", Encrypt.encode(MyApplication.username));
                    intent.putExtra("p", Encrypt.encode(Util.getPwd(mContext)));
                    setResult(QUICK_LOGIN_CODE, intent);
                    finish();
                } else {
                    MyApplication.logout();
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivityForResult(intent,REQUEST_LOGIN_CODE);
                }
            }
        }
    }
}
