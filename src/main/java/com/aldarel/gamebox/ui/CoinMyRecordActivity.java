/*
 * Shows the user's coin records in four swipeable tabs. Each tab is a CoinMyRecordFragment built
 * with a code from "0" to "3", in the same order as the four titles. The back icon closes the
 * screen.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.BaseFragmentAdapter;
import com.aldarel.gamebox.fragment.CoinMyRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class CoinMyRecordActivity extends AppCompatActivity {

    private BaseFragmentAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tab;
    private ImageView back;

    private final List<String> title = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_my_record);

        ImmersionBar.with(this)
                .statusBarColor(R.color.toolbarcolor)
                .statusBarDarkFont(true, 0f)
                .init();

        initview();
    }

    private void initview() {
        tab = (TabLayout) findViewById(R.id.tab);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CoinMyRecordActivity.this.finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        adapter = new BaseFragmentAdapter(this);

        // Titles are matched to fragments by position, so adding or reordering a tab means
        // changing both lists together.
        title.add("全部");
        title.add("进行中");
        title.add("已中奖");
        title.add("未中奖");
        adapter.setTitle(title);

        adapter.addFragment(CoinMyRecordFragment.newInstance("0"));
        adapter.addFragment(CoinMyRecordFragment.newInstance("1"));
        adapter.addFragment(CoinMyRecordFragment.newInstance("2"));
        adapter.addFragment(CoinMyRecordFragment.newInstance("3"));

        viewPager.setAdapter(adapter);
        // The tab layout takes its labels from the adapter set just above. The offscreen limit of
        // 4 that follows covers more than the three other pages, so every tab stays loaded.
        tab.setupWithViewPager(viewPager);
        //给viewPager设置缓存数，一次性加载所有界面
        viewPager.setOffscreenPageLimit(4);
    }
}
