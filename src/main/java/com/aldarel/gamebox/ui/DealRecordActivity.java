/*
 * Shows the user's trade records in four swipeable tabs: all, purchased, selling and sold. Each
 * tab is a DealRecordFragment that receives its list type through the "model" argument. The title
 * and fragment lists are filled before the views are set up, so the pager adapter can be built
 * from them.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.DealRecordFragment;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class DealRecordActivity extends BaseActivity implements View.OnClickListener{

    private TextView activityTitle;
    private ImageView imageLeft;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private List<String> tabTitleList;

    /**
     * These constants serve both as tab positions and as model values, 0 to 3.
     */
    public static final int DEAL_ALL = 0;
    public static final int DEAL_PURCHASE  = 1;
    public static final int DEAL_SELLING = 2;
    public static final int DEAL_SELLOUT = 3;

    /**
     * The array is indexed by the same constants, so types[DEAL_SELLING] is 2; this keeps each
     * fragment's model equal to its tab position.
     */
    private final int[] types = {DEAL_ALL,DEAL_PURCHASE,DEAL_SELLING,DEAL_SELLOUT};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_record);
        APPUtil.settoolbar(getWindow(),this);

        initTablayoutData();
        initViews();
    }

    private void initTablayoutData() {

        // The titles follow the same order as the fragments below, and both lists go to the same
        // adapter.
        tabTitleList = new ArrayList<>();
        tabTitleList.add("全部");
        tabTitleList.add("已购买");
        tabTitleList.add("出售中");
        tabTitleList.add("已出售");

        fragmentList = new ArrayList<>();
        fragmentList.add(newDealRecordFragment(types[DEAL_ALL]));
        fragmentList.add(newDealRecordFragment(types[DEAL_PURCHASE]));
        fragmentList.add(newDealRecordFragment(types[DEAL_SELLING]));
        fragmentList.add(newDealRecordFragment(types[DEAL_SELLOUT]));
    }

    private DealRecordFragment newDealRecordFragment(int type) {
        DealRecordFragment frag = new DealRecordFragment();
        Bundle args = new Bundle();
        // The value is passed as a fragment argument under "model", so it survives when the
        // framework recreates the fragment.
        args.putInt("model",type);
        frag.setArguments(args);
        return frag;
    }

    private void initViews() {
        activityTitle = (TextView) findViewById(R.id.toolbar_title);
        activityTitle.setText("交易记录");

        imageLeft = (ImageView) findViewById(R.id.toolbar_image_left);
        imageLeft.setOnClickListener(this);

        tabLayout = (TabLayout) findViewById(R.id.tab_layout_deal_record);
        tabLayout.setSelectedTabIndicatorHeight(3);//下划线像数
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this,R.color.colorPrimary));

        viewPager = (ViewPager) findViewById(R.id.view_pager_deal_record);
        CommonFragmentAdapter adapter = new CommonFragmentAdapter<>(getSupportFragmentManager(),fragmentList,tabTitleList);
        viewPager.setAdapter(adapter);

        // This links the tabs to the pager, so tapping a tab switches the page and swiping moves
        // the selected tab; the tab labels come from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_image_left:
                finish();
                break;
        }
    }
}
