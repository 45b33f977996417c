package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.video.VideoFragment;

/**
 * Video tab of the home screen. It hosts the short-video feed and tells it when the tab is shown
 * or left, so playback runs only while the tab is on screen.
 */
public class VideoSumFragment extends BaseFragment {

    /**
     * True while the video tab is the selected page of the home screen; VideoFragment reads it
     * before resuming playback in onResume.
     */
    public static boolean isshow = false;

    private VideoFragment videoFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_sum, container, false);
        // After recreation the child manager already holds the feed; reusing it keeps a second
        // feed from being added to fl_video.
        Fragment child = getChildFragmentManager().findFragmentById(R.id.fl_video);
        if (child instanceof VideoFragment) {
            videoFragment = (VideoFragment) child;
        } else {
            videoFragment = new VideoFragment();
            // The feed loads lazily: it waits for the first visible hint, given when the tab is
            // selected.
            videoFragment.setUserVisibleHint(isshow);
            getChildFragmentManager().beginTransaction().add(R.id.fl_video, videoFragment).commit();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flag is set before the null check, so a hint that arrives before onCreateView still
        // reaches the feed when it is created.
        isshow = isVisibleToUser;
        if (videoFragment == null) {
            return;
        }
        // Forwarding the hint loads the feed on the first visit, then pauses and resumes it.
        videoFragment.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && videoFragment.isFrist && videoFragment.getView() != null) {
            // Starts the selected video the first time the tab is shown (the home screen does not
            // pass the isActivity extra that makes the feed start by itself). As in VideoFragment,
            // the delay lets the first page arrive and be laid out.
            videoFragment.getView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Checked again after the delay, because in the meantime the tab may have been
                    // left, the video started or the fragment removed.
                    if (isshow && videoFragment.isFrist && isAdded()) {
                        videoFragment.updataView();
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is static, so it is cleared here; otherwise a later instance would start with a
        // stale true.
        isshow = false;
    }
}
