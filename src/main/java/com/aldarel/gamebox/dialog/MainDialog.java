/*
 * Shows a menu of shortcut buttons that each open another screen. The constructor binds the body
 * container and nine buttons to one shared onClick. That handler closes the menu on every tap and
 * then chooses the target by view id.
 */
package com.aldarel.gamebox.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.AccountRecycleActivity;
import com.aldarel.gamebox.ui.EventActivity;
import com.aldarel.gamebox.ui.MallActivity;
import com.aldarel.gamebox.ui.RankActivity;
import com.aldarel.gamebox.ui.TaskTryActivity;
import com.aldarel.gamebox.ui.TopicActivity;
import com.aldarel.gamebox.ui.invite.InviteActivity;
import com.aldarel.gamebox.ui.post.PostActivity;
import com.aldarel.gamebox.ui.video.VideoActivity;
import com.aldarel.gamebox.util.Util;

public class MainDialog extends BaseDialogFragment.Builder<BaseDialogFragment.Builder> implements View.OnClickListener {
    /**
     * The body container shares the click listener. A tap on it dismisses the dialog and matches
     * no case, so it works as a plain close.
     */
    private final ConstraintLayout body;
    private final TextView btnTopic;
    private final TextView btnRecycle;
    private final TextView btnInvite;
    private final TextView btnTaskTry;
    private final TextView btnActivity;
    private final TextView btnRank;
    private final TextView btnVideo;
    private final TextView btnPost;
    private final TextView btnMall;

    public MainDialog(FragmentActivity activity) {
        super(activity);
        setContentView(R.layout.dialog_main);
        body = findViewById(R.id.body);
        btnTopic = findViewById(R.id.btn_topic);
        btnRecycle = findViewById(R.id.btn_recycle);
        btnInvite = findViewById(R.id.btn_invite);
        btnTaskTry = findViewById(R.id.btn_task_try);
        btnActivity = findViewById(R.id.btn_activity);
        btnRank = findViewById(R.id.btn_rank);
        btnVideo = findViewById(R.id.btn_video);
        btnPost = findViewById(R.id.btn_post);
        btnMall = findViewById(R.id.btn_mall);

        body.setOnClickListener(this);
        btnTopic.setOnClickListener(this);
        btnRecycle.setOnClickListener(this);
        btnInvite.setOnClickListener(this);
        btnTaskTry.setOnClickListener(this);
        btnActivity.setOnClickListener(this);
        btnRank.setOnClickListener(this);
        btnVideo.setOnClickListener(this);
        btnPost.setOnClickListener(this);
        btnMall.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the switch, so every tap closes the menu, including taps on views
        // whose ids match no case, such as the body.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_topic:
                // The topic, activity, video and post screens open with Util.skip. The recycle,
                // invite, task try and mall screens go through Util.skipWithLogin.
                Util.skip(getContext(), TopicActivity.class);
                break;
            case R.id.btn_recycle:
                Util.skipWithLogin(getContext(), AccountRecycleActivity.class);
                break;
            case R.id.btn_invite:
                Util.skipWithLogin(getContext(), InviteActivity.class);
                break;
            case R.id.btn_task_try:
                Util.skipWithLogin(getContext(), TaskTryActivity.class);
                break;
            case R.id.btn_activity:
                Util.skip(getContext(), EventActivity.class);
                break;
            case R.id.btn_rank:
                // Rank is the only target opened through its own startSelf, called with 1 and an
                // empty string.
                RankActivity.startSelf(getContext(), 1, "");
                break;
            case R.id.btn_video:
                Util.skip(getContext(), VideoActivity.class);
                break;
            case R.id.btn_post:
                Util.skip(getContext(), PostActivity.class);
                break;
            case R.id.btn_mall:
                Util.skipWithLogin(getContext(), MallActivity.class);
                break;
        }
    }
}
