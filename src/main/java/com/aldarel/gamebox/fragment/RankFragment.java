/*
 * Shows a three-tab ranking screen in which a ViewPager holds one RankListFragment per edition key
 * (BT, discount and "3"), and each page gets the same pktype. Tab clicks move the pager, and the
 * pager's scroll callback calls scoller to restyle the tabs, so the highlight follows pager
 * movement rather than the clicks themselves. The starting tab is chosen from the static
 * RankActivity.edition when the view is created. pktype must be set, normally through getInstance,
 * before onCreateView, because initView reads it when it builds the pages.
 */
package com.aldarel.gamebox.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.RankActivity;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment implements View.OnClickListener {
    private TextView tab;
    private TextView distab;
    private TextView h5tab;
    private ViewPager viewPager;
    /**
     * Empty by default and passed unchanged to every page's RankListFragment.
     */
    private String pktype = "";

    /**
     * Stores pktype on the new instance before it is attached, so initView sees it when the view
     * is built.
     */
    public static RankFragment getInstance(String pktype) {
        RankFragment fragment = new RankFragment();
        fragment.setPktype(pktype);
        return fragment;
    }

    public void setPktype(String pktype) {
        this.pktype = pktype;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_rank, container, false);
        initView();
        // performClick goes through onClick, so edition "1" calls setCurrentItem(1) and the scroll
        // callback then highlights the discount tab; any value other than "0", "1" or "3" leaves
        // the pager on its first page.
        switch (RankActivity.edition) {//判断排行瞬间是切到哪个页面排行
            case "0"://bt排行
                tab.performClick();
                break;
            case "1"://折扣排行
                distab.performClick();
                break;
            case "3"://h5排行
                h5tab.performClick();
                break;
        }
        return fragment_view;
    }

    private void initView() {
        tab = (TextView) fragment_view.findViewById(R.id.bt_tab);
        distab = (TextView) fragment_view.findViewById(R.id.dis_tab);
        h5tab = (TextView) fragment_view.findViewById(R.id.h5_tab);
        tab.setOnClickListener(this);
        h5tab.setOnClickListener(this);
        distab.setOnClickListener(this);
        viewPager = (ViewPager) fragment_view.findViewById(R.id.rank_viewpager);

        // Order matters: the list index is the page index that onClick and scoller use, so 0 is
        // BT, 1 is discount and 2 is h5.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RankListFragment.getIntance(BT, pktype));
        fragmentList.add(RankListFragment.getIntance(discount, pktype));
        fragmentList.add(RankListFragment.getIntance("3", pktype)); // h5, the edition that opens its tab
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the index of the leftmost visible page, so while a drag is between
                // two pages the highlight follows that left page.
                scoller(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Gives the tab at position the pressed background and white text, and resets the other two to
     * the normal background and grey text; positions outside 0 to 2 change nothing.
     */
    public void scoller(int position) {
        switch (position) {
            case 0:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));

                tab.setTextColor(Color.parseColor("#ffffff"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                break;
            case 1:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));

                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ffffff"));
                h5tab.setTextColor(Color.parseColor("#ff99a6a0"));
                break;
            case 2:
                tab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                distab.setBackground(getResources().getDrawable(R.drawable.kf_normal_bg));
                h5tab.setBackground(getResources().getDrawable(R.drawable.kf_press_bg));
                tab.setTextColor(Color.parseColor("#ff99a6a0"));
                distab.setTextColor(Color.parseColor("#ff99a6a0"));
                h5tab.setTextColor(Color.parseColor("#ffffff"));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only switches pages; the tab styling happens afterwards through onPageScrolled.
        switch (v.getId()) {
            case R.id.bt_tab:
                viewPager.setCurrentItem(0);
                break;
            case R.id.dis_tab:
                viewPager.setCurrentItem(1);
                break;
            case R.id.h5_tab:
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves the page list exactly as given, so getCount is 3 here because initView adds three
     * pages.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        private final List<Fragment> fragmentList;

        public FragmentAdapter(FragmentManager supportFragmentManager, List<Fragment> fragmentList) {
            super(supportFragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
