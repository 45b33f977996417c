/*
 * Screen that hosts one EventFragment in a ViewPager under a search box. Its title reads game news
 * when the intent's type extra is "0" and activity centre otherwise. The tab and type extras are
 * handed to the fragment. A search, started from the keyboard action or the search icon, posts the
 * box's text on the "event_search" channel of LiveEventBus. The activity also observes that
 * channel and copies any posted text back into the box.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.EventFragment;
import com.aldarel.gamebox.util.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏资讯-活动中心入口
 */
public class EventActivity extends BaseActivity {
    private EditText et;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        initView();
        // Calling equals on "0" keeps a missing type extra from throwing; a null type selects the
        // activity-centre title.
        if ("0".equals(getIntent().getStringExtra("type")))
            initTitle(R.id.navigation_title, R.id.tv_back, "游戏资讯");
        else
            initTitle(R.id.navigation_title, R.id.tv_back, "活动中心");
    }

    private void initView() {
        et = (EditText) findViewById(R.id.et);
        et.setOnEditorActionListener((v, actionId, event) -> {
            search();
            // Returning false reports the editor action as not consumed after the search runs.
            return false;
        });
        viewPager = (ViewPager) findViewById(R.id.event_viewpager);

        List<EventFragment> mFragments = new ArrayList<>();
        EventFragment fragmentTransaction = EventFragment.newInstance(getIntent().getIntExtra("tab", 0));
        // select is set directly on the fragment after newInstance and may be null when no type
        // extra was sent.
        fragmentTransaction.select = getIntent().getStringExtra("type");
        mFragments.add(fragmentTransaction);

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPager.setAdapter(adapter);

        findViewById(R.id.iv_search).setOnClickListener(v -> search());
        // Text posted on event_search, including this screen's own searches, is written back into
        // the box.
        LiveEventBus
                .get()
                .with("event_search", String.class)
                .observe(this, s -> et.setText(s));
    }

    private void search() {
        // The keyboard is hidden and focus cleared before the query is posted, so editing stops
        // once a search is sent.
        hideSoftKeyboard();
        et.clearFocus();
        LiveEventBus
                .get()
                .with("event_search")
                .postValue(et.getText().toString());

    }
}
