/*
 * Hosts three trading pages in a ViewPager with a TabLayout, plus a back button and a button that
 * starts a sale. The pager and the tabs stay in step both ways: a page change selects the matching
 * tab and shows one of three indicator views, and a tab selection moves the pager. Selling needs a
 * login; without one the user is sent to LoginActivity.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.DealDynamicFragment;
import com.aldarel.gamebox.fragment.DealFragment;
import com.aldarel.gamebox.fragment.DealMyRecordFragment;
import com.aldarel.gamebox.util.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class DealActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private final List<Fragment> mFragments = new ArrayList<>();
    private TabLayout tab;
    /**
     * Indicator views for the three tabs; exactly one is visible, the one matching the selected
     * page.
     */
    private View view1, view2, view3;
    private ImageView tvBack;
    private TextView jump_deal;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal2);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // Lets the content be laid out behind the navigation bar, under the transparent status
        // bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);

        initview();
    }

    private void initview() {
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        tvBack = findViewById(R.id.tv_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DealActivity.this.finish();
            }
        });
        jump_deal = findViewById(R.id.jump_deal);
        jump_deal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a login it shows a toast and opens LoginActivity instead of the sell
                // screen.
                if (!MyApplication.isLogined) {
                    Toast.makeText(DealActivity.this, "请先登陆!", Toast.LENGTH_SHORT).show();
                    Intent intent=new Intent(DealActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    DealSellActivity.startSelfNew(DealActivity.this);
                }


            }
        });
        viewPager = findViewById(R.id.viewPager);
        tab = findViewById(R.id.tab);
        // With only three pages, a limit of 3 keeps every fragment's view alive while switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // select() on a tab that is already selected fires onTabReselected, not
                // onTabSelected, so after a tab tap this does not loop back into setCurrentItem.
                // The tab layout must hold at least three tabs in mFragments' order, since
                // getTabAt is dereferenced directly.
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

        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving to the page already shown does not fire onPageSelected again, so a tab
                // selection caused by a swipe ends here.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        // The order here sets page positions 0 to 2 and must match the tab order and the view1 to
        // view3 indicators.
        mFragments.add(new DealFragment());
        mFragments.add(new DealDynamicFragment());
        mFragments.add(new DealMyRecordFragment());

        // getItem hands back the prebuilt instances; FragmentPagerAdapter asks for them only when
        // no fragment is already attached for that position.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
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
