/*
 * Shows two ranking lists, hot and new games, as swipeable tabs. startSelf stores the starting tab
 * and an edition value in static fields. initView builds the pager and then reads currentItem, so
 * the chosen tab opens first.
 */
package com.aldarel.gamebox.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.RankFragment;
import com.aldarel.gamebox.util.APPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜控制类
 */

public class RankActivity extends FragmentActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ImageView imgBack;
    /**
     * Static, so it outlives the activity: a later launch that does not go through startSelf
     * reuses the last tab index. Valid values are 0 and 1, matching the two fragments.
     */
    private static int currentItem;

    /**
     * Set by startSelf and public for outside readers; nothing in this class reads it. It stays
     * "0" until startSelf first sets it.
     */
    public static String edition = "0";

    /**
     * @param context 信息
     * @param current 标签项 0是排行榜，1是新游榜
     * @param edition 分类标签
     */
    public static void startSelf(Context context, int current, String edition) {
        Intent intent = new Intent(context, RankActivity.class);
        RankActivity.edition = edition;
        context.startActivity(intent);
        currentItem = current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        APPUtil.settoolbar(getWindow(), this);
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.activity_rank_viewpager);
        tabLayout = (TabLayout) findViewById(R.id.activity_rank_tablayout);
        imgBack = (ImageView) findViewById(R.id.tv_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<Fragment> fragments = new ArrayList<>();
        // Fragment order fixes tab order: index 0 is the hot list and 1 the new list. This lines
        // up with the titles in FragmentAdapter and with the current argument of startSelf.
        fragments.add(RankFragment.getInstance("hot"));
        fragments.add(RankFragment.getInstance("new"));
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Tabs take their labels from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabTextColors(Color.BLACK, getResources().getColor(R.color.box_index_green));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.box_index_green));
        // Selecting the page after the tabs are linked moves the tab indicator to match.
        viewPager.setCurrentItem(currentItem);

    }


    class FragmentAdapter extends FragmentPagerAdapter {
        final private List<Fragment> fragmentList;
        /**
         * Indexed in parallel with fragmentList; a fragment list longer than these two titles
         * would make getPageTitle throw ArrayIndexOutOfBoundsException.
         */
        final private String[] title = new String[]{
                "排行榜", "新游榜"
        };

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
