/*
 * Shows the mall screen: the layout's ViewPager gets a pager adapter over a fragment list holding
 * one MallFragment, then the title bar is set up with a back control and the mall title.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.MallFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城的activity
 */
public class MallActivity extends BaseActivity {
    private ViewPager viewPager;
    /**
     * Backs the adapter, which indexes it by page position, so the page count is its size.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        viewPager = findViewById(R.id.vp_content);
        // This is the only page, so the pager has nothing to swipe to.
        fragments.add(new MallFragment());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        initTitle(R.id.navigation_title, R.id.tv_back, "商城");
    }
}
