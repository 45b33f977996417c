/*
 * A detail screen for one trial task, identified by the "tid" intent extra. getData runs in every
 * onResume: it fills the views from the server response and stores the game id in gid and the
 * status in flag. A tap on tvGet then acts on flag. "-1" accepts the task through acceptTask, "0"
 * opens the game page and "1" claims the reward through getReward. After a successful accept or
 * claim, the button text and flag are set to the next state at once, and getData is called again
 * to reload the real state.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.TaskDetailResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.Util;

import okhttp3.Request;

public class TaskDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvSuffix;
    private ImageView ivBack;
    private TextView tvDownload;
    private TextView tvGet;

    private ImageView gameIcon;
    private TextView gameName,finishNum,taskTime,benefit1,benefit2,benefit3,taskContent,taskReward,taskRule;
    /**
     * Empty until a getData response arrives. While it is empty, the download and play taps do
     * nothing.
     */
    private String gid="";
    private String tid="";
    /**
     * Holds the finished status from the last load. Its initial empty value matches no case in
     * onClick, so tvGet does nothing until data has loaded.
     */
    private  String flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        context = this;
        // Only view binding happens here; the first data load comes from onResume, which runs
        // after onCreate, so the views already exist.
        InitView();

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorPrimary)  //状态栏颜色
                .statusBarDarkFont(false)   //状态栏字体为亮色
                .init();
    }

    private void InitView() {
        tvSuffix = findViewById(R.id.tv_suffix);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvDownload = findViewById(R.id.tv_download);
        tvDownload.setOnClickListener(this);
        tvGet = findViewById(R.id.tv_get);
        tvGet.setOnClickListener(this);

        gameIcon = findViewById(R.id.game_icon);
        gameName = findViewById(R.id.game_name);
        finishNum = findViewById(R.id.finish_num);
        taskTime = findViewById(R.id.task_time);
        benefit1 = findViewById(R.id.benefit_1);
        benefit2 = findViewById(R.id.benefit_2);
        benefit3 = findViewById(R.id.benefit_3);
        taskContent = findViewById(R.id.task_content);
        taskReward = findViewById(R.id.task_reward);
        taskRule = findViewById(R.id.task_rule);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_download:
                //下载试玩游戏
                if(gid.equals(""))
                    return;
                Intent intent = new Intent(context, GameDetailsLIActivity.class);
                intent.putExtra("gid",gid);
                startActivity(intent);
                break;
            case R.id.tv_get:
                //领取任务
               tid = getIntent().getStringExtra("tid");
                if(tid.equals(""))
                    break;
                // Statuses "2", "-2", "-9" and any unknown value fall through with no action, so
                // the button is only a label in those states.
                switch (flag) {
                    case "1":   //领取奖励
                        getReward();
                        break;
                    case "0": //下载试玩游戏
                        if(gid.equals(""))
                            return;
                        Intent downLoad = new Intent(context, GameDetailsLIActivity.class);
                        downLoad.putExtra("gid",gid);
                        startActivity(downLoad);
                        break;
                    case "-1": //领取任务
                       acceptTask();
                        break;
                }
                break;
        }
    }

    //获取任务信息
    private void getData() {
        final RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png);
        // The same "tid" extra is the key for this detail request; failures are ignored and the
        // views keep their current content.
        NetWork.getInstance().getTryTaskDetail(getIntent().getStringExtra("tid"), new OkHttpClientManager.ResultCallback<TaskDetailResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(TaskDetailResult response) {
                if(response==null||response.getC()==null)
                    return;
                Glide.with(context).load(response.getC().getPic()).apply(options).into(gameIcon);
                gameName.setText(Util.formatGameName2(response.getC().getGamename()));
                tvSuffix.setText(Util.getGameSuffix(response.getC().getGamename()));
                // The suffix label is hidden when the game name has no suffix.
                tvSuffix.setVisibility(Util.getGameSuffix(response.getC().getGamename()).length()>0?View.VISIBLE:View.GONE);
                //显示游戏福利(最多三条)
                switch (response.getC().getFuli().size()) {
                    case 3:
                        benefit3.setVisibility(View.VISIBLE);
                        benefit3.setText(response.getC().getFuli().get(2));
                    case 2:
                        benefit2.setVisibility(View.VISIBLE);
                        benefit2.setText(response.getC().getFuli().get(1));
                    case 1:
                        benefit1.setVisibility(View.VISIBLE);
                        benefit1.setText(response.getC().getFuli().get(0));
                        break;
                }

                finishNum.setText(response.getC().getPeople()+"人完成");
                taskTime.setText(response.getC().getTimeString());
                taskContent.setText("任务要求："+response.getC().getTaskString());
                taskReward.setText("任务奖励："+response.getC().getScore()+"金币");
                taskRule.setText(response.getC().getRule());
                // gid and flag are saved here for onClick, which has no other way to get the game
                // id or the status.
                gid = response.getC().getGameid();  //游戏ID
                flag = response.getC().getFinished();   //任务完成状态
                String tryStr = "";
                //改变试玩任务状态
                switch (flag) {
                    case "-1":
                        tryStr = "领取任务";
                        break;
                    case "0":
                        tryStr = "进行中";
                        break;
                    case "1":
                        tryStr = "领取奖励";
                        break;
                    case "2":
                        tryStr = "已完成";
                        break;
                    case "-2":
                        tryStr = "已结束";
                        break;
                    case "-9":
                        tryStr = "人数已满";
                        break;
                }
                tvGet.setText(tryStr);
            }
        });
    }

    //接受试玩任务
    private void acceptTask() {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).AcceptTask(tid);
            }

            @Override
            protected void onPostExecute(ABCResult result) {
                super.onPostExecute(result);
                if (result == null)
                    return;
                // "1".equals(...) also copes with a null status code, which is then treated as a
                // failure.
                if ("1".equals(result.getA())) {
                    // The button is set to "in progress" and flag to "0" at once, so a second tap
                    // opens the game page even before getData returns.
                    tvGet.setText("进行中");
                    flag = "0"; //进行中
                    getData();
                }
                // The server message is shown for success and failure alike.
                Toast.makeText(context, result.getB(), Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    //领取任务奖励请求
    private void getReward() {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {
                return GetDataImpl.getInstance(context).getReward(tid);
            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                super.onPostExecute(abcResult);
                if (abcResult == null)
                    return;
                if ("1".equals(abcResult.getA())) {
                    // The button shows "finished" and flag becomes "2", which onClick ignores, so
                    // a second tap cannot send the claim again.
                    tvGet.setText("已完成");
                    flag = "2"; //已完成
                    getData();

                }
                Toast.makeText(context, abcResult.getB(), Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings in status changes made on the game page, for example a
        // trial finished there that makes the reward ready to claim.
        getData();
    }
}
