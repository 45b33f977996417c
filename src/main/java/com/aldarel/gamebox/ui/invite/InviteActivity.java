/*
 * Drives the invite screen. `init` makes the status bar transparent and fetches invite data for
 * `MyApplication.id`, then binds the response's C part to the layout. `onClick` routes four
 * buttons. Two open the income list and the record list. One opens the rules page in a web view.
 * The last runs the share flow: check login, fetch the share text, then show a share dialog.
 */
package com.aldarel.gamebox.ui.invite;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityInviteBinding;
import com.aldarel.gamebox.dialog.ShareDialog;
import com.aldarel.gamebox.domain.InvateMessageResult;
import com.aldarel.gamebox.domain.InvateResult;
import com.aldarel.gamebox.network.HttpUrl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.BaseDataBindingActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class InviteActivity extends BaseDataBindingActivity<ActivityInviteBinding> implements View.OnClickListener{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void init() {
        // A transparent status bar lets the layout draw beneath it.
        ImmersionBar.with(this)
                .statusBarColorInt(Color.TRANSPARENT)
                .init();
        getData();
    }

    private void getData(){
        // This request runs on every `init`. On error it only prints the trace, so the binding
        // keeps whatever it had, which is nothing on first open.
        NetWork.getInstance().getInvateUrl(MyApplication.id, new OkHttpClientManager.ResultCallback<InvateResult>() {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(InvateResult response) {
                // A null response leaves the binding untouched instead of binding null data.
                if(response != null){
                    mBinding.setData(response.getC());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_income:
                Util.skip(this,IncomeActivity.class);
                break;
            case R.id.btn_invate:
                // Users who are not logged in are sent to the login screen, and no share request
                // is made.
                if (!MyApplication.isLogined) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    NetWork.getInstance().getInvateMessage(new OkHttpClientManager.ResultCallback<InvateMessageResult>() {
                        @Override
                        public void onResponse(final InvateMessageResult response) {
                            // An A value of 1 is treated as share info being present; any other
                            // value shows a toast instead of the dialog.
                            if (response.getA() == 1) {
                                // The dialog's title, description and image come from the
                                // response, while the link is built locally. For id 42 the link is
                                // `HttpUrl.URL_RELEASE` followed by `welcome/index?uid=42`.
                                new ShareDialog(InviteActivity.this)
                                        .setTitle(response.getC().getTitle())
                                        .setDescribe(response.getC().getExcerpt())
                                        .setImgUrl(response.getC().getImg())
                                        .setUrl(HttpUrl.URL_RELEASE+"welcome/index?uid=" + MyApplication.id)
                                        .show();

                            } else {
                                Util.toast(InviteActivity.this,"平台未填写邀请信息！");
                            }
                        }
                        // A failed share request is ignored, so the tap gives no feedback.
                        @Override
                        public void onError(Request request, Exception e) {

                        }
                    });
                }
                break;
            case R.id.btn_rule:
                // Opens the rules page, at a fixed address, in a web view with its own title.
                Util.openWeb(this,"邀请规则","http://www.gamebox.example/portal/page/index/id/132498.html");
                break;
            case R.id.btn_record:
                Util.skip(this,RecordActivity.class);
                break;
        }
    }
}
