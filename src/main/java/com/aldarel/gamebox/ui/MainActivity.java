package com.aldarel.gamebox.ui;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.imuxuan.floatingview.FloatingMagnetView;
import com.imuxuan.floatingview.FloatingView;
import com.imuxuan.floatingview.MagnetViewListener;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.HomePicDialog;
import com.aldarel.gamebox.dialog.PrivacyDialog;
import com.aldarel.gamebox.dialog.UpdateDialog;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.domain.HomePicWindowResult;
import com.aldarel.gamebox.domain.MessageReadBean;
import com.aldarel.gamebox.domain.UpdateResult;
import com.aldarel.gamebox.fragment.GameFragment;
import com.aldarel.gamebox.fragment.MyServicecCenterFragment;
import com.aldarel.gamebox.fragment.UserFragment;
import com.aldarel.gamebox.fragment.VerticalAllGameFragment;
import com.aldarel.gamebox.fragment.VideoSumFragment;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.invite.InviteActivity;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.DownloadBroadcast;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.StatusBarUtil;
import com.aldarel.gamebox.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 正常应该显示的activity
 */

public class MainActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mainTab;
    private ViewPager mViewPager;
    private List<Fragment> mFragments;
    private FragmentPagerAdapter mAdapter;
    private Context context;
    private TextView ivPoint;
    private long exitTime = 0L;
    private int tabPosition = 0;
    private ImageView btn_main;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private UpdateDialog updateDialog;
    private DownloadBroadcast mDownloadBroadcast;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            APPUtil.installApk(context, new File(context.getCacheDir().getPath() + "/游戏盒子74.apk"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        EventBus.getDefault().register(this);
        StatusBarUtil.setStatusBarMode(this, false, R.color.transparent);
        initView();
        initData();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.vp_content);
        mainTab = (TabLayout) findViewById(R.id.main_tab);
        btn_main = findViewById(R.id.btn_main);
        btn_main.setOnClickListener(this);
        initTab();
    }

    private void initTab() {
        //假如Tab第一次出现的时候没有显示对应的图片，就调用clearAnimation()方法
        mainTab.clearAnimation();
        mainTab.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (MyApplication.shake)
                    vibrator.vibrate(100);
                tabPosition = tab.getPosition();// 第几个tab
                switch (tab.getPosition()) {
                    case 0:
                        mViewPager.setCurrentItem(0);
                        FloatingView.get().attach(MainActivity.this);
                        FloatingView.get().listener(new MagnetViewListener() {
                            @Override
                            public void onRemove(FloatingMagnetView magnetView) {

                            }

                            @Override
                            public void onClick(FloatingMagnetView magnetView) {
                                Util.skipWithLogin(MainActivity.this, InviteActivity.class);
                            }
                        });
                        break;
                    case 1:
                        mViewPager.setCurrentItem(1);
                        FloatingView.get().detach(MainActivity.this);
                        break;
                    case 2:
                        btn_main.performClick();
                        mViewPager.setCurrentItem(2);
                        FloatingView.get().detach(MainActivity.this);
                        break;
                    case 3:
                        mViewPager.setCurrentItem(3);
                        FloatingView.get().detach(MainActivity.this);
                        break;
                    case 4:
                        mViewPager.setCurrentItem(4);
                        FloatingView.get().detach(MainActivity.this);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabLayout.Tab tab = mainTab.getTabAt(4);
        tab.setCustomView(R.layout.main_tab_layout);
        View customView = tab.getCustomView();
        ivPoint = customView.findViewById(R.id.iv_point);
    }

    private void initData() {
        mFragments = new ArrayList<>();
        mFragments.add(GameFragment.getInstance(BT));
        mFragments.add(new VerticalAllGameFragment());
        mFragments.add(new VideoSumFragment());
        mFragments.add(new MyServicecCenterFragment());
        mFragments.add(new UserFragment());

        //初始化viewpager的适配器
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }

            @Nullable
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LogUtils.e("实例化fragment" + position);
                return super.instantiateItem(container, position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(4);
        if (getIntent().getBooleanExtra("deal", false)) {
            mViewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(1);
                }
            }, 1000);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        mainTab.getTabAt(0).select();
                        break;
                    case 1:
                        mainTab.getTabAt(1).select();
                        break;
                    case 2:
                        mainTab.getTabAt(2).select();
                        break;
                    case 3:
                        mainTab.getTabAt(3).select();
                        break;
                    case 4:
                        mainTab.getTabAt(4).select();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        checkUpdate();
    }

    /**
     * 添加悬浮窗图标
     */
    private void initFloatView() {
        FloatingView.get().add();
        FloatingView.get().icon(R.mipmap.wancms_all_float_img);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) FloatingView.get().getView().getLayoutParams();
        params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        params.bottomMargin = 200;
        FloatingView.get().layoutParams(params);
    }

    private void showPrivacy() {
        SharedPreferences sp = getSharedPreferences("isReadPrivacy", MODE_PRIVATE);
        if (sp.getBoolean("isRead", false)) return;
        final SharedPreferences.Editor editor = sp.edit();
        new PrivacyDialog(this).setListener(new PrivacyDialog.OnListener() {
            @Override
            public void onConfirm() {
                editor.putBoolean("isRead", true);
                editor.commit();
            }

            @Override
            public void onFinish() {
                finish();
                System.exit(0);
            }
        }).show();
    }

    private void initUUID() {
        String[] permissions = {android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        final boolean hasPermission = XXPermissions.isHasPermission(this, permissions);
        if (hasPermission) {
            MyApplication.getImei();
        } else {
            XXPermissions.with(this)
                    // 可设置被拒绝后继续申请，直到用户授权或者永久拒绝
                    .constantRequest() //可设置被拒绝后继续申请
                    .permission(permissions)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            MyApplication.getImei();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            Util.toast(context, "请授予" + getString(R.string.app_name) + "必要的权限");
                        }
                    });
        }
    }

    private void checkUpdate() {
        NetWork.getInstance().getUpdateUrl(APPUtil.getAgentId(this), MyApplication.phoneType, new OkHttpClientManager.ResultCallback<UpdateResult>() {
            @Override
            public void onError(Request request, Exception e) {
                showPicDialog();
            }

            @Override
            public void onResponse(final UpdateResult response) {
                if ("1".equals(response.getA())) {
                    try {
                        int code = APPUtil.getVersionCode(MainActivity.this);
                        if (code < Integer.valueOf(response.getC().getVersion())) {
                            initUpdateDialog(response.getC().getDownload_url(), response.getC().getText());
                        } else {
                            LogUtils.e("你的版本已经是最新的了");
                            showPicDialog();
                        }
                    } catch (Exception e) {
                        Toast.makeText(context, "更新失败，版本号异常", Toast.LENGTH_LONG).show();
                        showPicDialog();
                    }
                } else {
                    LogUtils.e(response.getB());
                    showPicDialog();
                }
            }
        });
    }

    /**
     * 获取是否有未读的消息
     */
    private void getUnreadMessage() {
        NetWork.getInstance().getUnreadMessage(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.toString());
            }

            @Override
            public void onResponse(ABCResult response) {
                if (null == response || null == response.getC()) {
                    EventBus.getDefault().postSticky(new MessageReadBean(true, 0));
                    return;
                }
                if (Integer.valueOf(response.getC()) > 0) {
                    ivPoint.setVisibility(View.VISIBLE);
                    ivPoint.setText(response.getC());
                    EventBus.getDefault().postSticky(new MessageReadBean(false, Integer.valueOf(response.getC())));
                }
                if (response.getA().equals("-99")) {
                    MyApplication.logout();
                    startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });
    }

    private void showPicDialog() {
        NetWork.getInstance().getHomePicWindow(new OkHttpClientManager.ResultCallback<HomePicWindowResult>() {
            @Override
            public void onError(Request request, Exception e) {
                LogUtils.e(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(HomePicWindowResult response) {
                if (null == response || null == response.getC() || response.getC().isEmpty()) {
                    return;
                }
                if (response.getC().get(0).getSlide_status() == 1) {
                    new HomePicDialog(MainActivity.this, response.getC().get(0).getSlide_pic()).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ImmersionBar.with(this).destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getData(MessageReadBean messageReadBean) {
        if (messageReadBean.isRead()) {
            ivPoint.setVisibility(View.GONE);
        } else {
            LogUtils.e("有未读消息");
            ivPoint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MyApplication.isLogined) {
            getUnreadMessage();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_main:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

    private void initUpdateDialog(final String url, final String text) {
        updateDialog = new UpdateDialog(this).setText(text).setListener(() -> {
            try {
                download(url);
            } catch (Exception e) {
                Toast.makeText(context, "更新失败，请检查读取存储卡权限是否开启", Toast.LENGTH_LONG).show();
            }
        });
        progressBar = updateDialog.getProgressBar();
        tvProgress = updateDialog.getTvDownload();
        updateDialog.show();
    }

    /**
     * 定时查询下载进度
     */
    private class QueryRunnable implements Runnable {
        @Override
        public void run() {
            queryState();
            //每间隔100毫秒查询一次
            mHandler.postDelayed(mQueryProgressRunnable, 100);
        }
    }

    private long mDownloadId = 0;
    private final QueryRunnable mQueryProgressRunnable = new QueryRunnable();


    /**
     * 开始查询
     */
    private void startQuery() {
        if (mDownloadId != 0) {
            mHandler.post(mQueryProgressRunnable);
        }
    }

    /**
     * 查询下载进度
     */
    private void queryState() {
        //获取 DownloadManager
        DownloadManager downMnager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(mDownloadId);
        //查询下载进度和当前状态
        Cursor c = downMnager.query(query);
        if (c == null) {
            Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (!c.moveToFirst()) {
                Toast.makeText(this, "下载失败", Toast.LENGTH_SHORT).show();
                finish();
                if (!c.isClosed()) {
                    c.close();
                }
                return;
            }
            //获取当前下载量
            int currentBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            //获取文件总量
            int totalBytes = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            Message message = Message.obtain();
            if (totalBytes > 0) {
                message.what = 1001;
                message.arg1 = currentBytes;
                message.arg2 = totalBytes;
                mHandler.sendMessage(message);
            }
            if (!c.isClosed()) {
                c.close();
            }
        }
    }

    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x3E9 && progressBar != null) {
                progressBar.setProgress(msg.arg1);
                progressBar.setMax(msg.arg2);
                if (tvProgress != null) {
                    if (msg.arg1 == msg.arg2) {
                        tvProgress.setText("安装");
                        mHandler.removeCallbacks(mQueryProgressRunnable);
                    } else {
                        int r = msg.arg1 * 100 / msg.arg2;
                        if (r < 0) r = r * -1;
                        tvProgress.setText(r + "%");
                    }
                }
            }
        }
    };

    public void download(String url) {
        final String path = new File(getFilesDir(), "游戏盒子.apk").getAbsolutePath();
        if ("安装".equals(tvProgress.getText())) {
            APPUtil.installApk(MainActivity.this, new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), path));
            return;
        }
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(path);
        request.setMimeType("applicationnd.android.package-archive");

        File dstFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), path);
        if (dstFile.exists()) {
            dstFile.delete();
        }
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, path);
        mDownloadId = downloadManager.enqueue(request);
        startQuery();
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        intentFilter.addAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
        mDownloadBroadcast = new DownloadBroadcast(dstFile);
        registerReceiver(mDownloadBroadcast, intentFilter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (tabPosition!=0) return;
        FloatingView.get().attach(MainActivity.this);
        FloatingView.get().listener(new MagnetViewListener() {
            @Override
            public void onRemove(FloatingMagnetView magnetView) {

            }

            @Override
            public void onClick(FloatingMagnetView magnetView) {
                Util.skipWithLogin(MainActivity.this, InviteActivity.class);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        FloatingView.get().detach(MainActivity.this);
    }

    private void test() {
        String mpassword = "mily://copy_xxxx";
        String[] split = mpassword.split("_");
        LogUtils.e(split[1]);
    }
}
