/*
 * Splash screen that first gates on a stored privacy consent, then decides where to go after a
 * 4-second timer or an earlier tap. init reads an actionId from the launching intent and prepares
 * an optional second intent, opened on top of MainActivity when the splash ends. The tap may be on
 * the skip label or, when the server supplies one, on a promo image. When the launching intent
 * carries a username differing from the app's, a dialog holds the timer back until the user either
 * dismisses it or returns from login.
 */
package com.aldarel.gamebox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.BaseDialog;
import com.aldarel.gamebox.dialog.ConfirmDialog;
import com.aldarel.gamebox.dialog.PrivacyDialog;
import com.aldarel.gamebox.domain.ImgResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class SplashActivity extends FragmentActivity{

	private ImageView imageView;
	private TextView tv_jump;
	private Timer timer;
	/**
	 * Stays null unless the actionId switch chose a target; every exit path starts MainActivity
	 * first and this one only if set.
	 */
	private Intent actionIntent = null;
	private Intent startActivityIntent;
	private Context context;
	private int actionId;
	private String sdkUsername;
	/**
	 * Game id opened when the promo image is tapped; replaced by the server's "c" value when the
	 * image request succeeds.
	 */
	private String gid = "1";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		context = this;
		startActivityIntent = new Intent(this, MainActivity.class);
		showPrivacy();
	}

	private void getImageUrl() {
		NetWork.getInstance().requestImg(MyApplication.phoneType, new OkHttpClientManager.ResultCallback<ImgResult>() {
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(final ImgResult response) {
				if (response == null) {return;}
				// The image and its click handler are set up only when the result "a" is "1";
				// otherwise the splash keeps its layout image and only the timer or skip label
				// leave it.
				if (response.getA().equals("1")){
					gid = response.getC();
					try {
						Glide.with(SplashActivity.this).load(response.getB()).into(imageView);
					} catch (Exception e) {

					}

					// Cancels the pending timer so MainActivity is not started twice, then opens
					// MainActivity and the game details for gid, and skips any actionIntent.
					imageView.setOnClickListener(v -> {
						timer.cancel();
						startActivity(startActivityIntent);
						Intent intent = new Intent(SplashActivity.this, GameDetailsLIActivity.class);
						intent.putExtra("gid",gid);
						startActivity(intent);
						finish();
					});
				}

			}
		});
	}

	private void init() {


		// Runs on the Timer's own thread after the scheduled delay and performs the same exit as
		// the skip label.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				startActivity(startActivityIntent);
				if (actionIntent != null) startActivity(actionIntent);
				finish();
			}
		};

		timer = new Timer();
		actionId = getIntent().getIntExtra("actionId", 0);
		sdkUsername = getIntent().getStringExtra("username");
		LogUtils.e("sdkusername:"+sdkUsername);
		LogUtils.e("康康actionId" + actionId);
		// actionId 0 or an unlisted value leaves actionIntent null, so only MainActivity opens.
		switch (actionId){
			case 0:
				break;
			case 3:
				// deal 2 only flags the main intent; deal 1 opens a deal detail page for the
				// passed dealId. Any other value adds nothing.
				if (getIntent().getIntExtra("deal", 0) == 2){
					startActivityIntent.putExtra("deal", true);
				}else if (getIntent().getIntExtra("deal", 0) == 1){
					actionIntent = new Intent(this, DealDetailActivity.class);
					actionIntent.putExtra("id", getIntent().getStringExtra("dealId"));
					actionIntent.putExtra("model", DealDetailActivity.DD_ALL_SELLING);
				}
				break;
			case 5:
				// Cases 5, 6 and 9 need a logged-in user; otherwise the second screen becomes
				// LoginActivity and a toast explains why.
				if (MyApplication.isLogined){
					actionIntent = new Intent(this, PtbActivity.class);
				}else {
					actionIntent = new Intent(this, LoginActivity.class);
					Toast.makeText(context, "只有登录后才能充值平台币", Toast.LENGTH_SHORT).show();
				}
				break;
			case 6:
				if (MyApplication.isLogined) {
					actionIntent = new Intent(this, RebateActivity.class);
				}else {
					actionIntent = new Intent(this, LoginActivity.class);
					Toast.makeText(context, "只有登录后才能申请返利", Toast.LENGTH_SHORT).show();
				}

				break;
			case 7:
			{
				actionIntent = new Intent(this, EventActivity.class);
				actionIntent.putExtra("type", "0");
				break;
			}
			case 8:
				actionIntent = new Intent(this, VipCencerActivity.class);
				break;
			case 9:
				if (MyApplication.isLogined){
					actionIntent = new Intent(this, TaskActivity.class);
				}else {
					actionIntent = new Intent(this, LoginActivity.class);
					Toast.makeText(context, "只有登录后才能完成任务", Toast.LENGTH_SHORT).show();
				}
				break;
			case 10:
			{
				// Blocked only when logged in under a different account than the launching
				// username. A logged-out user, or a missing username, still reaches the game page
				// with the passed gid and book extras.
				if (MyApplication.isLogined && sdkUsername != null && !sdkUsername.equals(MyApplication.username)){
					Toast.makeText(context, "游戏与盒子登录账号不一致无法预约", Toast.LENGTH_SHORT).show();
				}else {
					actionIntent = new Intent(this, GameDetailsLIActivity.class);
					actionIntent.putExtra("gid", getIntent().getStringExtra("gid"));
					actionIntent.putExtra("book", getIntent().getStringExtra("book"));
				}
				break;
			}
			case 11:
				actionIntent = new Intent(this, PayVipActivity.class);
				break;
			case 12:
				if (MyApplication.isLogined && sdkUsername != null && !sdkUsername.equals(MyApplication.username)){
					Toast.makeText(context, "游戏与盒子登录账号不一致无法预约", Toast.LENGTH_SHORT).show();
				}else {
					actionIntent = new Intent(this, MyBookActivity.class);
				}
				break;
			default:

		}

		imageView = (ImageView) findViewById(R.id.iv_splash);
		getImageUrl();
		tv_jump = (TextView) findViewById(R.id.tv_jump);
		tv_jump.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(startActivityIntent);
				if (actionIntent != null) startActivity(actionIntent);
				timer.cancel();
				finish();
			}
		});

		// Also true when MyApplication.username is null and a username was passed. In that case
		// the timer is not scheduled until the dialog is answered.
		if (sdkUsername != null && !sdkUsername.equals(MyApplication.username)){
			new ConfirmDialog(SplashActivity.this)
					.setText("检测到游戏账号和盒子账号不一致，您是否需要切换账号")
					.setListener(new ConfirmDialog.OnListener() {
						@Override
						public void onConfirm(BaseDialog dialog) {
							Intent intent = new Intent(context, LoginActivity.class);
							// The result returns in onActivityResult with request code 999, which
							// then leaves the splash.
							startActivityForResult(intent.putExtra("sdkUsername", sdkUsername),999);
						}

						@Override
						public void onCancel(BaseDialog dialog) {
							dialog.dismiss();
							// Cancelling starts the normal 4-second countdown only now, so the
							// splash cannot close while the dialog is up.
							timer.schedule(task, 4000);
						}
					})
					.setCancelable(false)
					.show();
		}else {
			timer.schedule(task, 4000);
		}


	}

	private void showPrivacy(){
		// The "isRead" flag persists consent across launches, so the privacy dialog appears only
		// until it is confirmed once.
		SharedPreferences sharedPreferences = getSharedPreferences("isReadPrivacy", Activity.MODE_PRIVATE);
		boolean isRead = sharedPreferences.getBoolean("isRead",false);
		if (isRead){
			init();
		}else {
			SharedPreferences.Editor editor = sharedPreferences.edit();
			new PrivacyDialog(SplashActivity.this).
					setListener(new PrivacyDialog.OnListener() {
						@Override
						public void onConfirm() {
							editor.putBoolean("isRead",true);
							// commit writes synchronously, so the flag is stored before init
							// starts.
							editor.commit();
							initUUID();

						}

						@Override
						public void onFinish() {
							finish();
							// Declining consent ends the whole process, not just this screen.
							System.exit(0);
						}
					}).show();
		}
	}



	/**
	 * init runs either way; only the IMEI lookup depends on READ_PHONE_STATE already being
	 * granted, and no permission is requested here.
	 */
	private void initUUID(){

		if (XXPermissions.isHasPermission(this, Permission.READ_PHONE_STATE)){
			MyApplication.getImei();
			init();
		}else {
			init();
		}
	}
	@Override
	protected void onDestroy() {
		// Prevents the pending task from starting activities after this screen is gone. timer is
		// null if init never ran.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the login screen leaves the splash, whatever the result code, using the
		// same pair of intents as the timer.
		startActivity(startActivityIntent);
		if (actionIntent != null) startActivity(actionIntent);
		finish();
	}
}
