/*
 * Shows the stored download tasks in one list, split across an in-progress tab and a finished tab.
 * onCreate restores every saved task from the download database, sorts each one by status into two
 * lists, and gives the in-progress list to the adapter. Selecting a tab swaps the adapter's list
 * and records which one is shown in isfinish. Row button clicks read the button's text and use
 * isfinish plus the row position to pick a task to start, pause, install, open or delete. The
 * manage text and a long press on a row both toggle the adapter's delete mode.
 */
package com.aldarel.gamebox.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.GameDownloadAdapter;
import com.aldarel.gamebox.domain.ApkModel;
import com.aldarel.gamebox.util.APPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Tasks are sorted into the two tab lists only in onCreate, and nothing in this class moves a task
 * from one list to the other afterwards.
 */
public class GameDownloadActivity extends BaseActivity {
    private GameDownloadAdapter mAdapter;
    TextView mTextViewManger;
    TabLayout tabLayout;
    private boolean isfinish = false;//当前标签页是否是下载完成

    private List<DownloadTask> mListTask;//全部下载任务
    private List<DownloadTask> mListTasking;//正在下载队列
    private List<DownloadTask> mListTaskfinish;//完成下载队列
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_download);

        APPUtil.settoolbar(getWindow(), this);

        mTextViewManger = findViewById(R.id.text_manger);

        tabLayout = findViewById(R.id.gamedonw_tab);
        mRecyclerView = findViewById(R.id.recyclerView);

        tabLayout.addTab(tabLayout.newTab().setText("正在下载"), true);
        tabLayout.addTab(tabLayout.newTab().setText("下载完成"));
        // The first tab is added already selected before this listener is set, so no callback runs
        // for it, and the adapter starts on the in-progress list given to its constructor.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(null);
                // isfinish must match the list being shown, because every click handler below
                // indexes the row position into the list that isfinish names.
                if (tab.getPosition() == 0) {
                    mAdapter.setNewData(mListTasking);
                    mAdapter.notifyDataSetChanged();
                    isfinish = false;
                } else {
                    mAdapter.setNewData(mListTaskfinish);
                    mAdapter.notifyDataSetChanged();
                    isfinish = true;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mListTaskfinish = new ArrayList<DownloadTask>();
        mListTasking = new ArrayList<DownloadTask>();
        // restore turns each stored progress record into a DownloadTask, and the loop below
        // divides them between the two tabs.
        mListTask = OkDownload.restore(DownloadManager.getInstance().getAll());
        for (int i = 0; i < mListTask.size(); i++) {
            // A finished task goes to the finished tab. Every other status, including
            // paused and failed, stays in the in-progress tab.
            if (mListTask.get(i).progress.status == Progress.FINISH) {
                mListTaskfinish.add(mListTask.get(i));
            } else {
                mListTasking.add(mListTask.get(i));
            }
        }

        // The adapter starts on mListTasking itself, so removing from that list and then notifying
        // the adapter removes the row.
        mAdapter = new GameDownloadAdapter(R.layout.item_game_download, mListTasking);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // The label flips between 管理 and 取消, and delete mode is on while it reads 取消. For
                // example, 管理 becomes 取消, which calls setShowDelete(true).
                mTextViewManger.setText(mTextViewManger.getText().toString().equals("管理") ? "取消" : "管理");
                mAdapter.setShowDelete(mTextViewManger.getText().toString().equals("取消"));
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.text_button) {
                    // The action is chosen by the button's visible text, so the labels the adapter
                    // sets must equal these strings exactly.
                    String futtonName = ((TextView) view).getText().toString();
                    if (futtonName.equals("删除")) {
                        new AlertDialog.Builder(GameDownloadActivity.this).setMessage("是否删除游戏？")
                                .setPositiveButton("是的", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // The task is removed through the download library first
                                        // and then dropped from the shown list at the same index.
                                        // The position is the one captured when the dialog opened.
                                        if (isfinish) {
                                            mListTaskfinish.get(position).remove(true);
                                            mListTaskfinish.remove(position);
                                        } else {
                                            mListTasking.get(position).remove(true);
                                            mListTasking.remove(position);
                                        }

                                        mAdapter.notifyDataSetChanged();
                                        dialogInterface.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();
                        // A delete is finished only inside the dialog, so handling stops here.
                        return;
                    }
                    // 下载 and 继续 both start the task, and 暂停 and 等待 both pause it.
                    if (futtonName.equals("下载") || futtonName.equals("继续")) {
                        if (isfinish) {
                            mListTaskfinish.get(position).start();
                        } else {
                            mListTasking.get(position).start();
                        }
                    } else if (futtonName.equals("暂停") || futtonName.equals("等待")) {
                        if (isfinish) {
                            mListTaskfinish.get(position).pause();
                        } else {
                            mListTasking.get(position).pause();
                        }
                    } else if (futtonName.equals("安装")) {
                        if (isfinish) {
                            APPUtil.installApk(GameDownloadActivity.this, new File(mListTaskfinish.get(position).progress.filePath));
                        } else {
                            APPUtil.installApk(GameDownloadActivity.this, new File(mListTasking.get(position).progress.filePath));
                        }
                    } else if (futtonName.equals("打开")) {
                        // extra1 is expected to hold the ApkModel attached when the task was
                        // created, and its package name picks the app to launch.
                        ApkModel model = null;
                        if (isfinish) {
                             model = (ApkModel) mListTaskfinish.get(position).progress.extra1;
                        } else {
                            model = (ApkModel) mListTasking.get(position).progress.extra1;
                        }
                        // Any exception from launching is printed and dropped, so a failed open
                        // leaves the screen unchanged.
                        try {
                            APPUtil.openOtherApp(GameDownloadActivity.this, model.packagename);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The manage text runs the same delete-mode toggle as the long press, and the back view closes
     * the screen.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_manger:
                mTextViewManger.setText(mTextViewManger.getText().toString().equals("管理") ? "取消" : "管理");
                mAdapter.setShowDelete(mTextViewManger.getText().toString().equals("取消"));
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    /**
     * Launches this screen from any Context.
     */
    public static void startself(Context context) {
        Intent intent = new Intent(context, GameDownloadActivity.class);
        context.startActivity(intent);
    }
}
