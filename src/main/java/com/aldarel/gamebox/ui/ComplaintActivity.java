/*
 * Hosts two pages, ComplainFragment and PeopleComFragment, in a ViewPager, with a TabLayout kept
 * in step with it both ways. Swiping a page selects its tab, and selecting a tab moves the pager.
 * The selected tab is drawn with an inflated custom view carrying its title, and the view is
 * cleared again when the tab loses selection. A back button closes the screen, and a header link
 * opens MyComplainActivity.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.ComplainFragment;
import com.aldarel.gamebox.fragment.PeopleComFragment;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ComplaintActivity extends AppCompatActivity {
    private ViewPager viewPager;//页卡内容
    /**
     * Index order must match the tab order set in inittab: 0 is game feedback, 1 is report and
     * complaint.
     */
    private final List<Fragment> mFragments=new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private TabLayout tab;
    private ImageView back;
    private TextView my_complaint;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ImmersionBar.with(this).statusBarColor(R.color.button_white).statusBarDarkFont(true,0.2f).init();
        // initviewpager runs first, but its page listener only reads tab when a page changes, by
        // which point inittab has assigned it.
        initviewpager();
        inittab();
        back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initviewpager() {
        my_complaint=findViewById(R.id.my_complaint);
        my_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.skip(ComplaintActivity.this,MyComplainActivity.class);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        mFragments.add(new ComplainFragment());
        mFragments.add(new PeopleComFragment());
        // Returns the pre-built fragment instances, so the pager holds exactly two pages.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }
            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Selecting the tab here also runs onTabSelected, which sets the pager to the same
                // position.
                tab.getTabAt(position).select();
            }
            @Override
            public void onPageScrollStateChanged(int position) {
            }
            @Override
            public void onPageScrolled(int position,float positionOffset, int positionOffsetPixels) {
            }
        });

    }

    private void inittab() {
        tab = (TabLayout) findViewById(R.id.tab);
        tab.addTab(tab.newTab().setText("游戏反馈"));//添加Tabs
        tab.addTab(tab.newTab().setText("举报投诉"));//添加Tabs
        // The first tab added is selected before the listener below exists, so onTabSelected never
        // runs for it and its custom view is set here directly.
        View view= LayoutInflater.from(ComplaintActivity.this).inflate(R.layout.complaint_tab_text,null);
        tab.getTabAt(0).setCustomView(view);
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // The old custom view is cleared before a fresh one is inflated for the newly
                // selected tab.
                tabs.setCustomView(null);//清空Tabs
                View view= LayoutInflater.from(ComplaintActivity.this).inflate(R.layout.complaint_tab_text,null);
                TextView textView = view.findViewById(R.id.title);
                // The custom view's title is copied from the tab's own text, so both tabs share
                // one layout.
                textView.setText(tabs.getText());
                tabs.setCustomView(view);
                 // Tab taps drive the pager to the same index.
                 viewPager.setCurrentItem(tabs.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {
                // Removing the custom view returns the tab to its default look.
                tabs.setCustomView(null);//清空Tabs
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
