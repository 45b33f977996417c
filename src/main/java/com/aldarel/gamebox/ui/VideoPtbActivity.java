/*
 * Plays a platform introduction video full screen. onCreate asks the server for the video, and the
 * response's c field is used as the video source. The player is given a visible back button that
 * closes the activity, and it starts on its own. onDestroy pauses and releases all GSY players.
 */
package com.aldarel.gamebox.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABCResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.view.WancmsStandardPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import okhttp3.Request;

public class VideoPtbActivity extends AppCompatActivity{

    private WancmsStandardPlayer video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_ptb);
        video = findViewById(R.id.video);
        // If this request fails, nothing is done, and the player stays empty.
        NetWork.getInstance().getptVideo(new OkHttpClientManager.ResultCallback<ABCResult>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(ABCResult response) {
                // response.getC() is used as the video URL, and "平台介绍" is shown as the player
                // title.
                video.setUp(response.getC(), false, null, null, "平台介绍");
                video.getBackButton().setVisibility(View.VISIBLE);
                video.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                // Half a second after setup, the code clicks the start button for the user, so
                // playback begins without a tap.
                video.getStartButton().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        video.getStartButton().performClick();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses and then releases every video held by GSYVideoManager, so playback stops once
        // this screen is gone.
        GSYVideoManager.onPause();

        GSYVideoManager.releaseAllVideos();

    }
}
