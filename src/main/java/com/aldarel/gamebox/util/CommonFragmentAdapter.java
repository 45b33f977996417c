/*
 * Hands a fixed list of already-built fragments to a ViewPager by position, with optional page
 * titles taken from a parallel list at the same index.
 */
package com.aldarel.gamebox.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> mBeans;
    private List<String> mStrings;


    public CommonFragmentAdapter(FragmentManager fm, List<T> beans) {
        super(fm);
        mBeans = beans;
    }

    /**
     * The title list must be at least as long as the fragment list, or getPageTitle fails for the
     * extra positions.
     */
    public CommonFragmentAdapter(FragmentManager fm, List<T> beans,
                                 List<String> title) {
        super(fm);
        mBeans = beans;
        mStrings = title;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance; no fragment is created here.
        return mBeans.get(position);
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mStrings != null)
            return mStrings.get(position);
        else
            return super.getPageTitle(position);
    }
}
