/*
 * Shows a swipeable gallery of the image URLs passed in the "imgurl" extra, one ImageFragment per
 * URL, opened at the page given by the "index" extra. A "current/total" counter label is kept in
 * step as pages change. If no URL array arrives, it jumps to SplashActivity instead of building
 * the pager.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.ImageFragment;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.LogUtils;
import com.aldarel.gamebox.util.Util;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends FragmentActivity {

    private ViewPager image_vp;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    private List<View> viewList;
    /**
     * 1-based page number used for the first counter label, e.g. an index extra of 2 gives 3.
     */
    private int postion =0;
    private TextView tv_slide;
    private TextView number;
    private String[] imageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        APPUtil.settoolbar(getWindow(),this);
        mFragments = new ArrayList<>();
        viewList = new ArrayList<>();
        image_vp = findViewById(R.id.image_vp);
        tv_slide = findViewById(R.id.tv_slide);
        number = findViewById(R.id.number);

        // The extra is 0-based while the label is 1-based, hence +1; with index 2 and five URLs
        // the first label reads 3/5.
        postion = getIntent().getIntExtra("index",0)+1;
        imageUrls = getIntent().getStringArrayExtra("imgurl");
        if(imageUrls==null||imageUrls.equals("")){
            Util.skip(this, SplashActivity.class);
        }else{
            for(int i = 0;i<imageUrls.length;i++){
                mFragments.add(ImageFragment.getInstance(imageUrls[i]));
            }
            // All fragments are created up front and kept in mFragments, so getItem only looks one
            // up by position and getCount equals the URL count.
            mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return mFragments.get(position);
                }

                @Override
                public int getCount() {
                    return mFragments.size();
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    LogUtils.e("实例化fragment"+position);
                    return super.instantiateItem(container, position);
                }
            };
            image_vp.setAdapter(mAdapter);
            image_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Converts the 0-based page to the 1-based counter, e.g. page 0 of 4 URLs
                    // shows 1/4.
                    number.setText((i+1)+"/"+imageUrls.length);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The counter for the start page is written directly on the next line rather than left
            // to the page-change listener.
            image_vp.setCurrentItem(getIntent().getIntExtra("index",0));
            number.setText((postion)+"/"+imageUrls.length);

        }
    }
}
