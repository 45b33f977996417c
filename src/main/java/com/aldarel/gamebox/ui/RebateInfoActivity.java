/*
 * Form for submitting a rebate request for one recharge. The launcher passes the recharge time,
 * account, game id, amount, game name and an optional note as intent extras. implement shows them
 * in text views and keeps time, userName and gid for the request. submitInfo checks the entered
 * zone and role name and sends everything through NetWork. On any reply it shows the server's
 * message and closes the screen.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.RebateBean;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.MyApplication;

import okhttp3.Request;

/**
 * 返利信息提交页面
 */

public class RebateInfoActivity extends WishesBaseActivity implements View.OnClickListener {
    /**
     * Filled from the launching intent in implement and sent unchanged by submitInfo; they are
     * never read back from the views.
     */
    private String time;
    private String userName;
    private String gid;
    /***
     * 控件
     */
    private ImageView toolbarImage;
    private TextView toolbarTitle;
    private TextView toolbarMore;
    private ConstraintLayout searchLayout;
    private Button applyRebate;

    private EditText editZone;
    private EditText editRoleName;
    private EditText editRoleId;
    private EditText editNote;
    private TextView tvGameName;
    private TextView tvChageMoney;
    private TextView tvAccount;
    private TextView tvChargeTime;
    private TextView tvExt;

    private Button recharge;
    private RebateBean mBean;

    /**
     * Variant that also carries expt, which prefills the note field.
     */
    public static void startSelf(Context context,
                                 String userName,
                                 String time,
                                 String gid,
                                 String addition,
                                 String money,
                                 String gameName,
                                 String expt) {
        Intent intent = new Intent(context, RebateInfoActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("userName", userName);
        intent.putExtra("gid", gid);
        intent.putExtra("addition", addition);
        intent.putExtra("money", money);
        intent.putExtra("gameName", gameName);
        intent.putExtra("expt", expt);
        context.startActivity(intent);
    }
    /**
     * Without expt, getStringExtra returns null and the note field starts empty.
     */
    public static void startSelf(Context context,
                                 String userName,
                                 String time,
                                 String gid,
                                 String addition,
                                 String money,
                                 String gameName) {
        Intent intent = new Intent(context, RebateInfoActivity.class);
        intent.putExtra("time", time);
        intent.putExtra("userName", userName);
        intent.putExtra("gid", gid);
        intent.putExtra("addition", addition);
        intent.putExtra("money", money);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }
    @Override
    protected void implement() {
        APPUtil.settoolbar(getWindow(), this);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.rebate_apply);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarImage = findViewByIdSelf(R.id.toolbar_image_left);
        toolbarImage.setImageResource(R.mipmap.back);
        toolbarImage.setOnClickListener(this);
        applyRebate = (Button) findViewById(R.id.submit_btn);
        applyRebate.setOnClickListener(this);

        editZone = findViewByIdSelf(R.id.rebate_info_zone);
        editRoleName = (EditText) findViewById(R.id.rebate_info_role_name);
        editRoleId = (EditText) findViewById(R.id.rebate_info_role_id);
        editNote = (EditText) findViewById(R.id.game_note_edit);

        tvGameName = (TextView) findViewById(R.id.game_name_edit);
        tvChageMoney = (TextView) findViewById(R.id.charge_money_edit);
        tvAccount = (TextView) findViewById(R.id.account_edit);
        tvChargeTime = (TextView) findViewById(R.id.charge_time_text);
        // Same id as editNote, so tvExt and editNote are one view: the prefilled note and the text
        // the user edits are the same field.
        tvExt = (TextView) findViewById(R.id.game_note_edit);

        Intent intent = getIntent();
        time = intent.getStringExtra("time");
        userName = intent.getStringExtra("userName");
        gid = intent.getStringExtra("gid");
        // The account shown is the logged-in username, while the request sends the userName extra.
        tvChargeTime.setText(time);
        tvAccount.setText(MyApplication.username);
        tvChageMoney.setText(intent.getStringExtra("money"));
        tvGameName.setText(intent.getStringExtra("gameName"));
        try {
            // When the expt extra is absent the text is null, which a TextView shows as empty.
            tvExt.setText(intent.getStringExtra("expt"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
            case R.id.submit_btn:
                submitInfo();
                break;
            default:
                break;
        }
    }


    /***
     * 申请返利
     */
    private void submitInfo() {
        // Values are read at submit time, so edits made after the screen opened are included.
        String zone = editZone.getText().toString();
        String roleName = editRoleName.getText().toString();
        String roleId = editRoleId.getText().toString();
        // Read through tvExt, which is the note field, so the user's changes to the prefilled note
        // are what gets sent.
        String note = tvExt.getText().toString();

        // Zone and role name are required; role id and note may be empty and are then sent as
        // empty strings.
        if (TextUtils.isEmpty(zone)) {
            Toast.makeText(this, "区服信息为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(roleName)) {
            Toast.makeText(this, "角色名为空", Toast.LENGTH_SHORT).show();
            return;
        }
        NetWork.getInstance().submitRebateInfo(userName,
                gid,
                time,
                zone,
                roleId,
                roleName,
                note,
                new OkHttpClientManager.ResultCallback<ABCResult>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On error the message is shown and the screen stays open, so the user can
                        // resubmit without retyping.
                        Toast.makeText(RebateInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(ABCResult response) {
                        // The screen closes after any reply, with the server's B text shown as-is
                        // for feedback.
                        Toast.makeText(RebateInfoActivity.this, response.getB(), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });

    }

    @Override
    protected int setLayout() {
        // implement looks up views by id in this layout; an id missing from it makes the matching
        // field null.
        return R.layout.activity_rebate_submit;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity once it is destroyed.
        ImmersionBar.with(this).destroy();
    }
}
