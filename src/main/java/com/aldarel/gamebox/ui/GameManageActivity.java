/*
 * Hosts two fragment pages in a ViewPager, with two text tabs above them and a slider line under
 * the selected tab. Tapping a tab or swiping a page calls resetImgs, which recolours the tab texts
 * and moves the slider under the chosen tab. The slider's first placement has to wait for layout.
 * A one-shot global layout listener stores the first tab's left edge in sliderLeft and sends a
 * message, and the handler then sizes the slider to that tab's width.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.DownloadFragment;
import com.aldarel.gamebox.fragment.NotInstalledFragment;
import com.aldarel.gamebox.util.APPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for both tab texts and the back image.
 */
public class GameManageActivity extends FragmentActivity implements View.OnClickListener {
    private Context context;
    private TextView navigation_title, tv_installed, tv_notinstalled;
    private ImageView back;
    private View v_slider;//游戏管理界面两个tab地下的蓝线
    private ViewPager viewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    /**
     * Left edge of the first tab within its parent. The layout listener writes it and the handler
     * reads it.
     */
    private int sliderLeft;
    /**
     * Created on the main thread with no looper argument, so handleMessage runs on the main
     * thread. It ignores the message content and only applies sliderLeft and the tab width.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
            params.width = tv_installed.getWidth();
            params.leftMargin = sliderLeft;
            v_slider.setLayoutParams(params);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gamedownload_detail);
        context = GameManageActivity.this;

        // initUI must run first, because the click and pager setup use the views it looks up.
        initUI();
        initClickEvents();
        initData();


        APPUtil.settoolbar(getWindow(), this);

    }

    private void initUI() {
        navigation_title = (TextView) findViewById(R.id.navigation_title);
        navigation_title.setText("游戏管理");

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        v_slider = findViewById(R.id.v_slider);
        tv_installed = (TextView) findViewById(R.id.tv_installed);
        tv_installed.setText("已安装");
        tv_notinstalled = (TextView) findViewById(R.id.tv_notinstalled);
        tv_notinstalled.setText("未安装");

        // View widths are 0 until layout has run, so the first slider placement is deferred to
        // this listener.
        ViewTreeObserver vto = tv_installed.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new MyOnGlobalLayoutListener());

        back = (ImageView) findViewById(R.id.tv_back);
    }

    private void initClickEvents() {
        tv_installed.setOnClickListener(this);
        tv_notinstalled.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    private void initData() {
        mFragments = new ArrayList<Fragment>();
        // One page a tab, in the tabs' order.
        mFragments.add(new DownloadFragment());//已安装界面
        mFragments.add(new NotInstalledFragment());//未安装界面

        // getItem returns the same fragment instances held in mFragments, so each page keeps one
        // fragment for the life of the activity.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int arg0) {
                return mFragments.get(arg0);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Setting the current item to the already-selected page is a no-op, and resetImgs
                // then aligns the tabs with the page that was swiped to.
                viewPager.setCurrentItem(position);
                resetImgs(position);
            }
        });
    }

    /**
     * 重置标签文字颜色和滑线位置
     */
    private void resetImgs(int who) {
        // x is a screen coordinate from getLocationOnScreen and is used directly as the slider's
        // left margin. The slider's width always comes from the first tab, whichever page is
        // chosen.
        int[] xy = new int[2];
        int x = 0;//滑线左边距
        // Any value other than 0 or 1 leaves x at 0 and both tab colours unchanged.
        switch (who) {
            case 0://第一页
                tv_installed.getLocationOnScreen(xy);
                tv_installed.setTextColor(Color.parseColor("#169390"));
                tv_notinstalled.setTextColor(Color.parseColor("#000000"));
                x = xy[0];
                break;
            case 1://第二页
                tv_notinstalled.getLocationOnScreen(xy);
                tv_installed.setTextColor(Color.parseColor("#000000"));
                tv_notinstalled.setTextColor(Color.parseColor("#169390"));
                x = xy[0];
                break;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v_slider.getLayoutParams();
        params.width = tv_installed.getWidth();
        params.leftMargin = x;
        v_slider.setLayoutParams(params);
    }

    /**
     * 设置滑线的宽度，必须等界面加载完成后，也就是当各个View被绘制结束后才能执行，否则你拿到的宽度为0
     */
    private class MyOnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // getLeft is relative to the parent, unlike the screen coordinates that resetImgs
            // uses.
            sliderLeft = tv_installed.getLeft();
            mHandler.sendEmptyMessage(0);
            // The listener removes itself, so the slider is placed this way only after the first
            // layout pass.
            tv_installed.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * A tab tap moves the slider and then switches the page. If the page changes, onPageSelected
     * calls resetImgs again for the same page.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_installed:
                resetImgs(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.tv_notinstalled:
                resetImgs(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
