/*
 * Hosts the trading section: a tab bar and a ViewPager with three child pages (a trading list, a
 * dynamic feed and the user's own records), plus a button that starts a new sale listing. Choosing
 * a tab moves the pager. Moving the pager selects the matching tab and shows only the matching one
 * of three indicator views. The sale button sends users who are not logged in to the login screen
 * first.
 */
package com.aldarel.gamebox.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.DealSellActivity;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易：可能需要登陆
 */
public class DealSumFragment extends Fragment {
    private View containerView;
    private final List<Fragment> mFragments = new ArrayList<>();
    private TabLayout tab;
    private ViewPager viewPager;
    private TextView jump_deal;
    /**
     * One indicator view per page, in page order. After a page change, only the one for the
     * current page is visible.
     */
    private View view1, view2, view3;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        containerView = inflater.inflate(R.layout.fragment_deal_sum, container, false);
        initview();
        return containerView;
    }

    private void initview() {
        view1 = containerView.findViewById(R.id.view1);
        view2 = containerView.findViewById(R.id.view2);
        view3 = containerView.findViewById(R.id.view3);
        jump_deal = containerView.findViewById(R.id.jump_deal);
        jump_deal.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The static login flag is read at click time, so a login finished later takes
                // effect on the next tap.
                if (!MyApplication.isLogined) {
                    Toast.makeText(getActivity(), "请先登陆!", Toast.LENGTH_SHORT).show();
                    Intent mIntent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(mIntent);
                } else {
                    DealSellActivity.startSelfNew(getActivity());
                }
            }
        });
        viewPager = containerView.findViewById(R.id.viewPager);
        tab = containerView.findViewById(R.id.tab);
        // A limit of 3 keeps all three pages built once created, since no page is ever more than
        // two away from the current one.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions 0 to 2 follow the order of mFragments, and any other position changes
                // nothing.
                switch (position) {
                    case 0:
                        tab.getTabAt(0).select();
                        view1.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                        break;
                    case 1:
                        tab.getTabAt(1).select();
                        view2.setVisibility(View.VISIBLE);
                        view1.setVisibility(View.GONE);
                        view3.setVisibility(View.GONE);
                        break;
                    case 2:
                        tab.getTabAt(2).select();
                        view3.setVisibility(View.VISIBLE);
                        view2.setVisibility(View.GONE);
                        view1.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tab.setOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is used directly as the pager index, so tab order must match page
                // order.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Clearing first means a rebuilt view doesn't append three more pages to the same list.
        mFragments.clear();
        mFragments.add(new DealFragment());
        mFragments.add(new DealDynamicFragment());
        mFragments.add(new DealMyRecordFragment());
        // The child fragment manager keeps the pages owned by this fragment. The adapter returns
        // the fixed instances held in mFragments.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return mFragments.get(i);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }
}
