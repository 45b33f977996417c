package com.aldarel.gamebox.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager adapter over fragments added one by one; page i is titled with title i, so titles and
 * fragments must be added in the same order.
 */
public class BaseFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<F> mFragments = new ArrayList<>();
    /**
     * Null until setTitle; it may hold fewer titles than there are fragments, and those extra
     * pages then get no title.
     */
    private List<String> mTitles;

    /**
     * Uses the pager behaviour that still sends setUserVisibleHint, which the lazy-loading
     * fragments (BaseLazyLoadFragment) wait for before they load.
     */
    @SuppressWarnings("deprecation")
    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager());
    }

    public void addFragment(F fragment) {
        mFragments.add(fragment);
        // Each add tells the pager that the page count changed, so fragments can still be added
        // after the adapter is set.
        notifyDataSetChanged();
    }

    public void setTitle(List<String> titles) {
        // The list is kept as given, not copied; later changes to it show only after the next
        // notifyDataSetChanged.
        mTitles = titles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public F getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitles != null && position < mTitles.size()) {
            return mTitles.get(position);
        }
        return null;
    }
}
