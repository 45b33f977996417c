/*
 * Runs a vertically paged feed of videos with scrolling danmaku comments, loading entries page by
 * page from the network into a list shared with the adapter. A paging layout manager reports page
 * selection and release; selection starts playback of that item's player and release tears it
 * down. Several fields (player, danmaku view, selected position, first-play and visibility flags)
 * are shared between the paging callbacks, fragment lifecycle methods and tab visibility hints.
 * The first playback is started by updataView, after which the first-play flag opens the other
 * playback paths.
 */
package com.aldarel.gamebox.ui.video;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.dialog.ShareDialog;
import com.aldarel.gamebox.fragment.VideoSumFragment;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.Request;

public class VideoFragment extends BaseLazyLoadFragment implements View.OnClickListener {


    private MyGSYVideoPlayer player;
    private DanmakuView mDanmakuView;
    private boolean isShowDanmu = true;
    private PagerLayoutManager manager;
    private RecyclerView rv;
    /**
     * Backs the adapter directly, so every fetched page is appended here and the adapter is told
     * to refresh; positions used by click and paging callbacks index into it.
     */
    private final List<VideoResult.CBean.ListsBean> data = new ArrayList<>();
    private VideoAdapter adapter;
    /**
     * Number of the next page to request; callers pass the current value and increment, and failed
     * requests reset it to the failed page.
     */
    private int page = 1;
    private ImageView ivDanmu;
    /**
     * Stays true until updataView starts the first video; while true, onInitComplete plays nothing
     * and setUserVisibleHint skips its resume branch.
     */
    public boolean isFrist=true;
    private final boolean isFristtwo=true;
    /**
     * Cleared when the fragment is hidden after the first play, so onPause and onResume leave
     * playback alone while another tab is showing.
     */
    private boolean isShow =true;
    /**
     * Position of the most recently selected page, replayed by updataView and onResume.
     */
    private int Select=0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initView() {
        ivDanmu = (ImageView) findViewById(R.id.iv_danmu);
        ivDanmu.setOnClickListener(this);
        rv = (RecyclerView) findViewById(R.id.rv);
        adapter = new VideoAdapter(data);
        rv.setAdapter(adapter);
        // Item positions come from the adapter and are used to index data, so the clicked child's
        // entry supplies the game id and share fields.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_game://游戏详情（图）
                    case R.id.tv_game://游戏详情（字）
                        GameDetailsLIActivity.startSelf(getActivity(), data.get(position).getGameid());
                        break;
                    case R.id.tv_comment://视频评论
                        new VideoCommentDialog(getActivity(), data.get(position).getGameid()).show();
                        break;
                    case R.id.tv_share://分享
                        new ShareDialog(getActivity()).setTitle(data.get(position).getGamename())
                                .setDescribe(data.get(position).getDescription())
                                .setUrl(data.get(position).getShare_page())
                                .setImgUrl(data.get(position).getVideo_pic())
                                .show();
                        break;
                }
            }
        });
        // Post-increment sends the current page, then advances: after initData page is 2, so the
        // first load-more requests 2 and leaves 3.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getVideoList(page++);
            }
        }, rv);

        manager = new PagerLayoutManager(getAttachActivity(), OrientationHelper.VERTICAL);
        rv.setLayoutManager(manager);
        manager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete(View view) {
                // Before the first play the initial video is started by updataView instead, so
                // layout completion alone does not start playback.
                if (!isFrist){
                    playVideo(0, view);
                }

            }

            @Override
            public void onPageRelease(boolean isNext, int position,View view) {

                releaseVideo(view);
            }

            @Override
            public void onPageSelected(int position, boolean b,View view) {
               // Recorded so lifecycle resumes can replay the same page later.
               Select=position;
                playVideo(position, view);
            }
        });
    }

    @Override
    protected void initData() {
        getVideoList(page++);
    }

    /**
     * Flips the flag and icon; the danmaku view is null until some video has played, in which case
     * the flag is applied by the next playVideo.
     */
    private void changeDanmu() {
        if (isShowDanmu) {
            isShowDanmu = false;
            ivDanmu.setImageResource(R.mipmap.ic_danmu_close);
            if (mDanmakuView != null) {
                mDanmakuView.hide();
            }
        } else {
            isShowDanmu = true;
            ivDanmu.setImageResource(R.mipmap.ic_danmu_open);
            if (mDanmakuView != null) {
                mDanmakuView.show();
            }
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(final int position, View view) {
       // Both views are looked up inside the given page's item view, so the shared fields now
       // point at the page being played.
       mDanmakuView = view.findViewById(R.id.danmu);
      player = view.findViewById(R.id.video_player);
        player.setDanmakuContext(adapter.getDanmakuContext());
        player.setmDanmakuView(mDanmakuView);
        player.setUp(data.get(position).getUrl(), false, "");

        player.getTitleTextView().setVisibility(View.GONE);
        player.getBackButton().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.setIsTouchWiget(false);
        player.startPlayLogic();
        player.setDanmus(data.get(position).getComments());
        // Applies the current danmaku toggle to the newly bound view.
        if (isShowDanmu) {
            mDanmakuView.show();
        } else {
            mDanmakuView.hide();
        }

        // Auto-advances on completion unless this is the last loaded item: with 5 items, position
        // 4 gives 4 < 4 false and nothing scrolls.
        player.setFinishListener(new MyGSYVideoPlayer.onFinishListener() {
            @Override
            public void onFinish() {
                if (position < data.size() - 1) {
                    rv.smoothScrollToPosition(position + 1);
                }
            }
        });
    }

    private void releaseVideo(View view) {

        // Overwrites the shared player field with the released page's player, so it refers to that
        // page until the next playVideo reassigns it.
        this.player = view.findViewById(R.id.video_player);
        if (player != null) {
            player.release();
        }
        // Clears the danmaku view last set by playVideo, not one looked up from the released page.
        if (mDanmakuView != null) {
            mDanmakuView.removeAllDanmakus(true);
        }
    }

    /**
     * 首次调用时播放当前选中的视频，否则恢复播放
     */
    public void updataView() {
        // First-play path runs only when the manager's play position equals -22, data is loaded
        // and no video has played yet; otherwise the existing playback is resumed.
        if (GSYVideoManager.instance().getPlayPosition()==-22&&data.size()>0&&isFrist){
            MyGSYVideoPlayer animationViewHolder = (MyGSYVideoPlayer) adapter.getViewByPosition(rv,Select, R.id.video_player);
            Log.i("aaa",GSYVideoManager.instance().getPlayPosition()+"");
            // Uses the first attached child of the layout manager as the item view for the
            // selected position.
            playVideo(Select,manager.getChildAt(0));
            isFrist=false;
        }else{
            GSYVideoManager.onResume();
            if (mDanmakuView!=null&&isShow){
                mDanmakuView.resume();
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
            // Pausing is skipped when the fragment was already marked hidden, since
            // setUserVisibleHint has paused playback then.
            if (mDanmakuView != null&&mDanmakuView.isPrepared()&&isShow){
                mDanmakuView.pause();

            }
            if (player != null&&isShow) {
                GSYVideoManager.onPause();
            }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
            // Becoming visible after the first play restarts playback by clicking the player's
            // start button and resumes a paused danmaku view.
            if (isVisibleToUser&&isFrist==false) {
                isShow=true;
                if (this.player==null){
                }else{
                this.player.getStartButton().performClick();
                }
                if (mDanmakuView!=null&&mDanmakuView.isPrepared()&&this.mDanmakuView.isPaused()){

                    mDanmakuView.resume();
                }
            }else {
                // Hiding marks isShow false only after the first play, but always pauses any bound
                // player and prepared danmaku view.
                if (isFrist==false) {
                    isShow = false;
                }
                    if (this.player==null){
                    }else{
                        this.player.onVideoPause();
                    }

                    if (mDanmakuView!=null&&mDanmakuView.isPrepared()){
                        this.mDanmakuView.pause();
                    }
            }
    }

    private void getVideoList(int page) {
        NetWork.getInstance().getVideoList(page, new OkHttpClientManager.ResultCallback<VideoResult>() {
            @Override
            public void onError(Request request, Exception e) {
                // Resetting to the failed page makes the next load-more retry it: if page 3 fails,
                // page becomes 3 again.
                VideoFragment.this.page = page;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(VideoResult response) {
                // A response missing its list is treated like a network error, with the same page
                // reset.
                if (response == null || response.getC() == null || response.getC().getLists() == null) {
                    VideoFragment.this.page = page;
                    adapter.loadMoreFail();
                    return;
                }
                data.addAll(response.getC().getLists());
                adapter.notifyDataSetChanged();
                // Ends load-more once the reported current page reaches the total, otherwise
                // allows further requests.
                if (response.getC().getNow_page() >= response.getC().getTotal_page()) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }

                // When the hosting activity was started with the isActivity extra, the first page
                // triggers updataView after a 1000 ms delay so the item views exist.
                if (page == 1 && getActivity() != null && getActivity().getIntent().getBooleanExtra("isActivity", false)) {
                    rv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updataView();
                        }
                    },1000);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_danmu:
                changeDanmu();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players through GSYVideoManager when the fragment is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when both this fragment and VideoSumFragment.isshow report visible,
        // replaying the selected page after 1000 ms.
        if (mDanmakuView!=null&&isShow&&VideoSumFragment.isshow){
            mDanmakuView.resume();
        }
        if (player!=null&&isShow&&VideoSumFragment.isshow){
            player.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playVideo(Select,manager.getChildAt(0));
                }
            },1000);
        }
    }


}
