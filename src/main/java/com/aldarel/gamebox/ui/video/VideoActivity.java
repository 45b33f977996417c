package com.aldarel.gamebox.ui.video;

import android.os.Bundle;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.BaseActivity;

/**
 * Short game videos on a screen of their own (from the home page and the shortcut menu). It hosts
 * VideoFragment, which starts the first video by itself when the screen's intent says isActivity.
 */
public class VideoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callers open this screen without extras; the flag is set here for the fragment.
        getIntent().putExtra("isActivity", true);
        setContentView(R.layout.activity_video);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // After a recreation the fragment manager restores VideoFragment itself. Adding another
        // would stack a second player.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_video, new VideoFragment())
                    .commit();
        }
    }
}
