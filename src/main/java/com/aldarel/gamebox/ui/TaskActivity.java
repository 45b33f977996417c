/*
 * A task hub screen that shows the user's gold balance and sends each task tile to its own screen.
 * onCreate binds the views through initView, which also starts the first balance load. getPtb
 * fetches the balance on a background thread and writes it to gold_number on the UI thread. The
 * same load runs again each time the refresh icon is tapped. Taps on the five tiles all go through
 * this activity's onClick, which picks the target by view id.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.TaskCdkDialog;
import com.aldarel.gamebox.domain.CheckPtbResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

public class TaskActivity extends BaseActivity implements View.OnClickListener{

    /**
     * The five task tiles all share this activity as their click listener, so a new tile must be
     * registered in initView and also given a case in onClick.
     */
    private ConstraintLayout cl_daily,cl_new,cl_sign,cl_game,cl_cdk;
    private ImageView iv_back,gold_refresh,gold_jump;
    private TextView gold_number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        initView();

        // Set the status bar after setContentView so it is applied to the inflated layout:
        // transparent background with light text.
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_transparent)  //状态栏颜色
                .statusBarDarkFont(false)   //状态栏字体为亮色
                .init();
    }

    private void initView() {
        gold_refresh = (ImageView)findViewById(R.id.gold_refresh);
        // Each tap starts a new AsyncTask through getPtb, so repeated taps send repeated balance
        // requests.
        gold_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPtb();
            }
        });

        gold_number = (TextView)findViewById(R.id.gold_number);
        gold_jump = (ImageView)findViewById(R.id.gold_jump);
        gold_jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.skip(TaskActivity.this,CoinExchangeActivity.class);
            }
        });
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cl_daily = (ConstraintLayout)findViewById(R.id.cl_daily);
        cl_new = (ConstraintLayout)findViewById(R.id.cl_new);
        cl_sign = (ConstraintLayout)findViewById(R.id.cl_sign);
        cl_game = (ConstraintLayout)findViewById(R.id.cl_game);
        cl_cdk = (ConstraintLayout) findViewById(R.id.cl_cdk);
        cl_daily.setOnClickListener(this);
        cl_new.setOnClickListener(this);
        cl_sign.setOnClickListener(this);
        cl_game.setOnClickListener(this);
        cl_cdk.setOnClickListener(this);
        // Load the balance only after gold_number is bound, because onPostExecute writes straight
        // into that field.
        getPtb();

    }
    @Override
    public void onClick(View v) {
        // This intent is used only by the daily and novice tiles; the sign-in and trial-game tiles
        // build their own intents.
        Intent intent = new Intent(this,TaskClassifyActivity.class);
        switch (v.getId()) {
            case R.id.cl_daily:
                // TaskClassifyActivity reads "taskType" with a default of 1 and maps 1 to the
                // daily list and 2 to the novice list.
                intent.putExtra("taskType",1);
                startActivity(intent);
                break;
            case R.id.cl_new:
                intent.putExtra("taskType",2);
                startActivity(intent);
                break;
            case R.id.cl_sign:
                startActivity(new Intent(this,SignInActivity.class));
                break;
            case R.id.cl_game:
                startActivity(new Intent(this,TaskTryActivity.class));
                break;
            case R.id.cl_cdk:
                TaskCdkDialog taskCdkDialog = new TaskCdkDialog(this);
                taskCdkDialog.show();
                // The window flags are changed after show() so they act on the dialog window that
                // is already displayed.
                Window window = taskCdkDialog.getWindow();
                // 允许对话框获取焦点并弹出软键盘
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Ask for the soft keyboard to show as soon as the focusable dialog takes input.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                break;

        }
    }

    /**
     * Reads the gold balance for MyApplication.username through GetDataImpl inside doInBackground,
     * off the main thread, then updates the label in onPostExecute on the UI thread.
     */
    public void getPtb(){
        new AsyncTask<Void,Void,CheckPtbResult>(){
            @Override
            protected CheckPtbResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(TaskActivity.this).getptbGold(MyApplication.username);

            }

            @Override
            protected void onPostExecute(CheckPtbResult s) {
                super.onPostExecute(s);
                // A null result, a missing c block or a null gold value leaves the label showing
                // its previous text.
                if(s!=null&&s.getC()!=null){
                    s.getC().getMoney();
                    if(s.getC().getGold()!=null)
                    gold_number.setText(s.getC().getGold());

                }
            }
        }.execute();
    }





}
