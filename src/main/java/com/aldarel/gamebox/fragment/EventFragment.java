/*
 * Builds a tabbed page of MessageChildFragment lists. The public select field gives two tabs when
 * it is "1" and three tabs otherwise, and each tab's child fragment is created with its own
 * integer. setLayout supplies the layout, and dealView wires the tabs and selects the starting tab
 * from the "tab" argument set by newInstance.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.util.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：活动界面承载Fragment层
 */
public class EventFragment extends WishesBaseFragment {
    private TabLayout tabLayout;
    public ViewPager viewpagerEvent ;
    public static final int REBATE_EVENT = 1 ;
    public static final int NEW_SERVICE = 2 ;

    /**
     * Has to be set before dealView runs, because only that method reads it.
     */
    public String select = "0" ;
    private final List<String> mStrings = new ArrayList<>();

    /**
     * position is a tab index: 0 or 1 when select is "1", and 0 to 2 otherwise; getTabAt returns
     * null outside that range.
     */
    public static EventFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        EventFragment dFragment = new EventFragment();
        bundle.putInt("tab", position);
        dFragment.setArguments(bundle);
        return dFragment;
    }

    @Override
    protected void dealView(View view) {
        tabLayout = findViewById(R.id.tab_layout_event);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setSelectedTabIndicatorHeight(10);
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
        ViewCompat.setElevation(tabLayout, 10f);

        final List<BaseFragment> fragments = new ArrayList<>();
        if (select.equals("1")) {
            mStrings.add("限时活动");
            mStrings.add("永久活动");
            fragments.add(MessageChildFragment.getInstance(20));
            fragments.add(MessageChildFragment.getInstance(21));
        } else {
            mStrings.add("全部资讯");
            mStrings.add("游戏攻略");
            mStrings.add("新游上线");
            fragments.add(MessageChildFragment.getInstance(3));//全部资讯
            fragments.add(MessageChildFragment.getInstance(4));//游戏攻略
            fragments.add(MessageChildFragment.getInstance(5));//新游上线
        }

        //设置vp
        viewpagerEvent = findViewById(R.id.view_pager_event);
        // Keeps up to three pages on each side alive, so every tab stays created while the user
        // switches between them.
        viewpagerEvent.setOffscreenPageLimit(3);
        viewpagerEvent.setAdapter(new CommonFragmentAdapter<BaseFragment>(getChildFragmentManager(),fragments,mStrings));
        tabLayout.setupWithViewPager(viewpagerEvent);

        // getArguments() has to be non-null here, which newInstance ensures; a missing "tab" key
        // selects the first tab.
        tabLayout.getTabAt(getArguments().getInt("tab",0)).select();

        // The listener is added after the initial selection, so only tab changes made by the user
        // hide the soft keyboard.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideSoftKeyboard();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_event ;
    }
}
