/*
 * Hosts the rebate screens in a fixed two-tab pager, with the apply form first and the record list
 * second. Titles and fragments are kept in two lists filled in the same order, and both lists are
 * handed to CommonFragmentAdapter.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.RebateApplyFragment;
import com.aldarel.gamebox.fragment.RebateRecordFragment;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利
 */

public class RebateActivity extends FragmentActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ImageView toolbarLeft;
    private TextView toolbarTitle;
    private TabLayout tabLayout;

    /**
     * initViews appends to these field lists, so it must run only once per activity instance, or
     * entries would be doubled.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> stringList = new ArrayList<>();

    public static void startSelf(Context context) {
        Intent intent = new Intent(context, RebateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebate);
        APPUtil.settoolbar(getWindow(), this);
        initViews();
    }

    private void initViews() {
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("返利");
        toolbarLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        toolbarLeft.setOnClickListener(this);
        // Titles and fragments are added in matching order, so position 0 is apply and 1 is record
        // in both lists.
        stringList.add("申请返利");
        stringList.add("返利记录");
        fragmentList.add(new RebateApplyFragment());
        fragmentList.add(new RebateRecordFragment());
        tabLayout = (TabLayout) findViewById(R.id.tab_layout_event);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The height is in pixels, so the bar's visible thickness depends on screen density.
        tabLayout.setSelectedTabIndicatorHeight(10);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.colorPrimary));
        viewPager = (ViewPager) findViewById(R.id.view_pager_event);
        viewPager.setAdapter(new CommonFragmentAdapter<>(getSupportFragmentManager(), fragmentList, stringList));
        // The adapter is set first, so the tabs take their count and labels from it.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is handled; any other view using this listener is ignored.
        switch (v.getId()) {
            case R.id.toolbar_image_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ImmersionBar state held for this activity once it is destroyed.
        ImmersionBar.with(this).destroy();
    }
}
