/*
 * Shows the user's gifts as two swipeable pages, each a GiftFragment built with its page index,
 * with tabs linked to the pager. The adapter is set before setupWithViewPager so the tab strip is
 * built from its titles.
 */
package com.aldarel.gamebox.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.databinding.ActivityMyGiftBinding;
import com.aldarel.gamebox.fragment.GiftFragment;

/**
 * 我的礼包
 */
public class MyGiftActivity extends BaseDataBindingActivity<ActivityMyGiftBinding> {
    @Override
    protected void init() {
        mBinding.vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                // The index 0 or 1 is passed through so each fragment knows which page it serves.
                return GiftFragment.newInstance(i);
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gets the first title; any other position, here only 1, gets the
                // second.
                if (position == 0) {
                    return "礼包";
                } else {
                    return "实名648充值卡";
                }
            }
        });
        // Creates one tab per adapter page and keeps tab selection and swiping in step.
        mBinding.tab.setupWithViewPager(mBinding.vp);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gift;
    }
}
