/*
 * Shows one comment in full with its paged list of replies, and lets the user reply to it or like
 * it. Registering with EventBus in onCreate delivers the sticky comment bean at once: the handler
 * stores it in mDatas, then initView builds the widgets and starts loading replies, and initData
 * fills the header views. Reply pages are appended to mSeDatas, the list the reply adapter also
 * holds, and the page counter advances on each request and goes back when a request fails. Clicks
 * open a reply dialog for this comment or send a like request off the main thread and update the
 * count shown.
 */
package com.aldarel.gamebox.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.adapter.SecondCommentAdapter;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.util.APPUtil;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.DialogWriteComments;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单个评论详情
 */
public class CommentDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView tvUsername,tvContent,tvComments,tvLike,tvTime,tvWrite;
    private EditText etContent;
    private ImageView imgUserIcon,imgLike,imgVip,vip_level2;
    private RecyclerView rvComments;
    private LinearLayout llLike;
    private Button btnSend;
    private String gid,ganmename;
    /**
     * Replaced wholesale by the sticky event payload; header views, the picture grid and every
     * reply or like request read their fields and id from it.
     */
    private CommentsResult.CBean.ListsBean mDatas=new CommentsResult.CBean.ListsBean();
    private SecondCommentAdapter adapter;
    /**
     * The same list instance is given to SecondCommentAdapter, so responses append here and then
     * call notifyDataSetChanged.
     */
    private final List<CommentsResult.CBean.ListsBean> mSeDatas=new ArrayList<>();
    private final boolean isEnd=false;//是否已经到底
    /**
     * A response counts as success only when its "a" field equals this value.
     */
    private final String SUCCED="1";
    private final boolean isAnswer=false;
    /**
     * Next page to request: each call passes the current value and post-increments it, so after
     * the first request (page 1) it holds 2.
     */
    private int page=1;
    private RecyclerView image_list;
    private ImageAdapter imageAdapter;
    private AppCompatRatingBar ratingbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commentdetail);
        // Must come after setContentView: with a sticky event already posted, register delivers it
        // straight away, and the handler looks up views.
        EventBus.getDefault().register(this);
        APPUtil.settoolbar(getWindow(),this);
        initTitle(R.id.navigation_title, R.id.tv_back, "评论");
    }

    private void initView(){
        // The picture grid is set up only when the comment has at least one picture, shown in
        // three columns.
        if(mDatas.getPic()!=null && mDatas.getPic().size()>0){
            image_list = findViewById(R.id.image_list);
            image_list.setLayoutManager(new GridLayoutManager(this,3));
            imageAdapter = new ImageAdapter(mDatas.getPic());
            image_list.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(CommentDetailActivity.this,ImageActivity.class);
                    // Every picture URL goes to the viewer along with the tapped position, so it
                    // opens on that picture but can reach the others.
                    String [] imgs = new String[mDatas.getPic().size()];
                    for (int i=0; i<mDatas.getPic().size(); i++){
                        imgs[i] = mDatas.getPic().get(i).getUrl();
                    }
                    intent.putExtra("imgurl",imgs);
                    intent.putExtra("index",position);
                    startActivity(intent);
                }
            });
        }
        ratingbar = findViewById(R.id.ratingbar);
        // The score is halved for the star bar, e.g. 8 becomes 4 stars; a score of zero or less
        // hides the bar.
        if(mDatas.getGamescore() > 0){
            ratingbar.setRating(mDatas.getGamescore()/2f);
            ratingbar.setVisibility(View.VISIBLE);
        }else{
            ratingbar.setVisibility(View.GONE);
        }
        tvUsername= (TextView) findViewById(R.id.rv_comments_tv_username);
        tvContent= (TextView) findViewById(R.id.rv_comments_tv_comments);
        tvComments= (TextView) findViewById(R.id.comment_num_text);
        tvLike= (TextView) findViewById(R.id.comment_like_text);
        tvTime= (TextView) findViewById(R.id.rv_comments_tv_time);
        imgUserIcon= (ImageView) findViewById(R.id.rv_comments_iv_usericon);
        imgLike= (ImageView) findViewById(R.id.comment_like_img);
        imgLike.setOnClickListener(this);
        imgVip = findViewById(R.id.vip_level);
        vip_level2 = findViewById(R.id.vip_level2);
        rvComments= (RecyclerView) findViewById(R.id.comment_detail_rv);
        tvWrite=findViewById(R.id.detail_page_do_comment);
        tvWrite.setOnClickListener(this);

        llLike= (LinearLayout) findViewById(R.id.like_num_parent);
        llLike.setOnClickListener(this);

        // The first page is requested before the adapter and load-more listener are attached to
        // the list.
        getSecondaryComments(page++);
        adapter = new SecondCommentAdapter(mSeDatas,gid);
        rvComments.setHasFixedSize(true);
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(new LinearLayoutManager(this));
        rvComments.setAdapter(adapter);
        // Each load-more request asks for the next page number. A failed request puts the page
        // back, so a retry asks for the same page again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSecondaryComments(page++);
            }
        },rvComments);
    }

    private void initData(){
        tvUsername.setText(mDatas.getFull_name());
        tvContent.setText(mDatas.getContent());
        tvLike.setText(mDatas.getGood());
        tvComments.setText(mDatas.getNumber_reply());
        tvTime.setText(mDatas.getCreatetime());
        tvLike.setText(mDatas.getGood());
        // A non-empty VIP picture shows the badge and colours the name red; otherwise the badge is
        // hidden and the name is grey.
        if(!mDatas.getVippic().equals("")){
            Glide.with(this).load(mDatas.getVippic()).into(imgVip);
            tvUsername.setTextColor(Color.parseColor("#ff0000"));
        }else {
            imgVip.setVisibility(View.GONE);
            tvUsername.setTextColor(Color.parseColor("#747474"));
        }
        if(!mDatas.getVippic().equals("")){
            Glide.with(this).load(mDatas.getHuiyuanpic()).into(vip_level2);
        }else {
            vip_level2.setVisibility(View.GONE);
        }
        // Only an isgood value of exactly 1 shows the selected like icon.
        if(mDatas.getIsgood()==1){
            imgLike.setImageResource(R.mipmap.ic_comment_praise_select);
        }else {
            imgLike.setImageResource(R.mipmap.ic_comment_praise);
        }
        // user_logo stands in while the avatar loads and stays if loading fails.
        Glide.with(this).load(mDatas.getAvatar())
                .apply(new RequestOptions()
                        .error(R.mipmap.user_logo)
                        .placeholder(R.mipmap.user_logo))
                        .into(imgUserIcon);
    }

    /**
     * Being sticky, the last posted bean is delivered even if it was posted before this activity
     * registered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEventComments(CommentsResult.CBean.ListsBean data) {
        mDatas = data;
        Log.i("二级评论","id:"+data.getId());
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void getSecondaryComments(int pagecode){
        // gid is read from the intent on every request; the reply dialog and like request use
        // whatever this last stored.
        gid = getIntent().getStringExtra("gid");
        NetWork.getInstance().getSecondCommentUrl(pagecode, gid, mDatas.getId(), new OkHttpClientManager.ResultCallback<CommentsResult>() {
            @Override
            public void onError(Request request, Exception e) {
                page = pagecode;
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(CommentsResult result) {
                // A null result leaves the adapter's load-more state unchanged.
                if(result==null){
                    return;
                }
                // Replies from a successful page are appended after those already shown.
                if(result.getA().equals(SUCCED)){
                    mSeDatas.addAll(result.getC().getLists());
                    adapter.notifyDataSetChanged();
                    // Paging ends once the current page reaches the total, e.g. now_page 3 of
                    // total_page 3 calls loadMoreEnd and no more pages are requested.
                    if(result.getC().getNow_page()>=result.getC().getTotal_page()){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }else {
                    // A non-success status is handled like a network error: the page is restored
                    // and the adapter shows the failure.
                    page = pagecode;
                    adapter.loadMoreFail();
                }
            }
        });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detail_page_do_comment:
                //发表评论
                DialogWriteComments action = new DialogWriteComments();
                Bundle bundle = new Bundle();
                bundle.putString("gid",gid);
                bundle.putString("id",mDatas.getId());
                action.setArguments(bundle);
                action.show(getSupportFragmentManager(), DialogWriteComments.class.getName());
                break;
            case R.id.comment_like_img:
            case R.id.like_num_parent:
                // The like request runs in doInBackground off the main thread; onPostExecute then
                // updates the views on the main thread.
                new AsyncTask<Void, Void, ABResult>() {
                    @Override
                    protected ABResult doInBackground(Void... params) {
                        return GetDataImpl.getInstance(context).likeCommentUrl(gid,mDatas.getId());
                    }

                    @Override
                    protected void onPostExecute(ABResult abcResult) {
                        super.onPostExecute(abcResult);
                        if (abcResult.getA().equals(SUCCED)){
                            imgLike.setImageResource(R.mipmap.ic_comment_praise_select);
                            // The new count is the stored good string parsed plus one, e.g. "12"
                            // shows 13; mDatas itself is not changed.
                            int good=Integer.parseInt(mDatas.getGood());
                            tvLike.setText(""+(good+1));
                            // The server message in the "b" field is toasted whether or not the
                            // like succeeded.
                            Util.toast(context,abcResult.getB());
                        } else {
                            Util.toast(context,abcResult.getB());
                        }
                    }
                }.execute();
                break;
            default:
                break;
        }
    }
    /**
     * Fills the three-column grid with the comment's pictures, loading each URL into the
     * image_item layout's image view through Glide.
     */
    class ImageAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean.PicBean, BaseViewHolder> {

        public ImageAdapter(List<CommentsResult.CBean.ListsBean.PicBean> data) {
            super(R.layout.image_item,data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentsResult.CBean.ListsBean.PicBean item) {
            ImageView imageView = helper.getView(R.id.image);
            Glide.with(CommentDetailActivity.this).load(item.getUrl()).into(imageView);
        }
    }
}
