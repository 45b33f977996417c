package com.aldarel.gamebox.ui;

import android.os.Bundle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.fragment.VerticalAllGameFragment;

/**
 * All games, opened from the home page: the categorised game list of the all-games tab on a
 * screen of its own.
 */
public class AllGameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_game);
        initTitle("全部游戏");
        // After a re-creation the fragment manager has restored the fragment already.
        if (savedInstanceState == null) {
            // The fragment fills fl_content and loads its own data. This screen only adds the
            // title bar.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, new VerticalAllGameFragment())
                    .commit();
        }
    }
}
