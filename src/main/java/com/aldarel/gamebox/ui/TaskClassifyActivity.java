/*
 * A list of the tasks in one category, chosen by the "taskType" intent extra. getTasks loads the
 * category's tasks into the shared datas list, which TaskAdapter displays. The click handler
 * branches on each item's finished status. For "-1" it opens a screen or a detail dialog based on
 * the task id. For "0" it calls achieve to claim the reward, and a successful claim reloads the
 * list through getTasks. For "1" it only shows a toast. taskType is kept in a field so the reload
 * after a claim asks for the same category.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.TaskAdapter;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.TaskResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.invite.InviteActivity;
import com.aldarel.gamebox.view.TaskDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * 分类任务列表页
 */
public class TaskClassifyActivity extends BaseActivity{

    private RecyclerView rv_task;   //任务列表的视图参数
    private TaskAdapter adapter;    //列表项适配器
    private Context context;        //当前上下文
    private ImageView iv_back,background;   //标题栏返回按钮及背景图
    private TextView task_title;    //标题
    /**
     * The same list instance is handed to TaskAdapter, so it is changed in place with clear and
     * addAll and never reassigned; otherwise the adapter would keep showing the old list.
     */
    private final List<TaskResult.CBean> datas = new ArrayList<>(); //任务信息列表项
    /**
     * Kept after onCreate so that achieve can reload the same category once a claim succeeds.
     */
    private int taskType;   //任务类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_classify);
        context = this;

        // A missing extra falls back to 1, the daily task list.
        taskType = getIntent().getIntExtra("taskType",1);
        initView();
        ImmersionBar.with(this)
                .statusBarColor(R.color.common_transparent)  //状态栏颜色
                .statusBarDarkFont(false)   //状态栏字体为亮色
                .init();
    }

    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        background = (ImageView) findViewById(R.id.background);
        task_title = (TextView) findViewById(R.id.navigation_title);
        // 根据任务类型切换标题及背景图
        switch (taskType) {
            case 1:
                background.setImageResource(R.mipmap.task_bg_daily);
                task_title.setText("每日任务");
                getTasks(taskType);
                break;
            case 2:
                background.setImageResource(R.mipmap.task_bg_novice);
                task_title.setText("新手任务");
                getTasks(taskType);
                break;
            case 3:
                background.setImageResource(R.mipmap.task_bg_achievement);
                task_title.setText("成就任务");
                getTasks(taskType);
                break;
        }

        initRV();
    }

    // 初始化任务列表
    private void initRV() {
        rv_task = (RecyclerView) findViewById(R.id.rv_task);
        // 设置列表项适配器
        adapter = new TaskAdapter(datas);
        LinearLayoutManager fixmanager = new LinearLayoutManager(context);
        fixmanager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_task.setLayoutManager(fixmanager);
        rv_task.setAdapter(adapter);

        // 列表项的点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {

                //根据完成状态处理点击
                if (datas.get(position).getFinished().equals("-1")) {
                    // The task id picks the action. Ids 15, 17 and 18 open SafeActivity, 22 opens
                    // the invite screen and 21 opens the game page. Every other id, including 16,
                    // shows the title and excerpt in a dialog.
                    switch (datas.get(position).getTid()) {
                        case "18":
                        case "15":
                        case "17":

                            Intent bindIntent = new Intent(context, SafeActivity.class);
                            startActivity(bindIntent);
                            break;
                        case "16":
                            showDetail(datas.get(position).getTitle(), datas.get(position).getExcerpt());
                            break;
                        case "22":
                            //去邀请好友
                            Intent toInvite = new Intent(context, InviteActivity.class);
                            startActivity(toInvite);
                            break;
                        case "21":
                            //进行游戏
                            if(datas.get(position).getGameid()!=null){
                            String gameId = datas.get(position).getGameid();
                            if(!gameId.equals("0"))
                                GameDetailsLIActivity.startSelf(context,gameId);
                            else
                                showDetail(datas.get(position).getTitle(), datas.get(position).getExcerpt());
                            }
                            else
                                showDetail(datas.get(position).getTitle(), datas.get(position).getExcerpt());
                            break;

                        default:
                            showDetail(datas.get(position).getTitle(), datas.get(position).getExcerpt());

                    }
                } else if (datas.get(position).getFinished().equals("0")) {
                    //领取任务奖励
                    achieve(datas.get(position).getTid(), datas.get(position).getId());
                    // This refresh runs before achieve's response arrives, so the shown statuses
                    // change only when getTasks reloads the list after a successful claim.
                    adapter.notifyDataSetChanged();
                }
                else if(datas.get(position).getFinished().equals("1")){
                    Toast.makeText(context,"请不要重复领取任务奖励",Toast.LENGTH_SHORT).show();

                }
            }

            
        });

    }

    //获取任务信息列表
    private void getTasks(int taskType) {
        // onError does nothing, so a failed request leaves the current list unchanged and shows no
        // message.
        NetWork.getInstance().requestTaskList(taskType, new OkHttpClientManager.ResultCallback<TaskResult>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(TaskResult response) {

                if (response == null)
                    return;
               /* a	(string, optional): 正在获取任务的状态  ,
                b	(string, optional): 返回的消息  ,
                c	(Array[CBean], optional): 返回的任务类型*/
                if (response.getA().equals("1")) {
                    // With status "1" but no c array, the method returns before clearing, so the
                    // old items stay visible.
                    if (response.getC() == null)
                        return;
                    datas.clear();
                    datas.addAll(response.getC());
                    adapter.notifyDataSetChanged();
                }
            }

        });
    }
    //弹出任务详情对话框
    private void showDetail(String name, String info) {
        TaskDialog taskDialog = new TaskDialog(context, name, info);
        taskDialog.show();
        Window window = taskDialog.getWindow();
        // The size is changed after show(), through the dialog's window attributes, so the dialog
        // wraps its content in both directions.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
    //领取任务奖励请求
    private void achieve(final String taskId, final String id) {
        new AsyncTask<Void, Void, ABCResult>() {
            @Override
            protected ABCResult doInBackground(Void... voids) {

                // Sends both the task's tid and its item id to GetDataImpl; this blocking call
                // runs on the background thread.
                return GetDataImpl.getInstance(context).AchieveTask(taskId, id);

            }

            @Override
            protected void onPostExecute(ABCResult abcResult) {
                super.onPostExecute(abcResult);

                if (abcResult == null)
                    return;
                // The server message is shown for any non-null result, whether or not the claim
                // succeeded.
                Toast.makeText(context, abcResult.getB() + "", Toast.LENGTH_SHORT).show();
                if (abcResult.getA().equals("1")) {
                    // Only a claim answered with "1" reloads the category, which brings in the
                    // updated finished states.
                    getTasks(taskType);
                }
            }
        }.execute();


    }
}
