/*
 * Shows a game's rating summary, its strategy articles and a paged list of player comments, all
 * filled from a single comments request per page. onCreateView reads the gid and game name from
 * the arguments, then initView binds the header and scroll listener, initlist sets up the strategy
 * list, and initData resets paging and asks for page 1. getCommentsData is the only place that
 * fills the shared lists: page 1 also fills the rating bars and strategy list, and every
 * successful page appends comments. Scrolling to the bottom requests the next page until the
 * server reports the last one. Tapping a comment posts a converted copy on EventBus before opening
 * the detail screen.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haozhang.lib.SlantedTextView;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.domain.GameDtailsCommentResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;
import com.aldarel.gamebox.ui.CommentDetailActivity;
import com.aldarel.gamebox.ui.GameDetailsLIActivity;
import com.aldarel.gamebox.ui.ImageActivity;
import com.aldarel.gamebox.ui.MessageDetailsActivity;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class CommentsFragment extends BaseFragment {
    /**
     * Created in initData over mCommentsDatas, so appending to that list and calling
     * notifyDataSetChanged is how new pages reach the screen.
     */
    private CommentAdapter adapter;
    private RecyclerView rvComments;
    /**
     * The comments loaded so far, in page order; the same list instance is shared by the adapter,
     * the request callback and the click handler, which reads it by position.
     */
    private List<GameDtailsCommentResult.CBean.CommentsBean.ListsBean> mCommentsDatas;
    private String gid;
    private ProgressBar pb_1, pb_2, pb_3, pb_4, pb_5;
    /**
     * The last page number requested; the scroll listener raises it before each further request,
     * and initData sets it back to 1.
     */
    private int pagecode = 1;
    /**
     * Total number of ratings across the five score buckets, used as the max of every bar so each
     * bar shows its bucket's share of all ratings.
     */
    private int maxscore = 0;
    private AppCompatRatingBar ratingbar;
    private TextView game_score, score_number;
    private LinearLayout li_answer, li_gongl;
    private TextView gamename;
    private String gamenamestring;
    /**
     * Called when the question row is tapped; set by getInstance, or taken from the host activity
     * in onCreateView after a restore.
     */
    private GameDetailsLIActivity.CommentAnswer commentAnswer;
    private NestedScrollView scrollView;
    private RecyclerView strategy_list;
    private DetailsStrategyAdapter strateAdapter;
    /**
     * Final so the strategy adapter keeps the same list; it is cleared and refilled in place
     * rather than replaced.
     */
    private final List<GameDtailsCommentResult.CBean.DatanewsBean.GlBean> StrategyData = new ArrayList<>();
    /**
     * Becomes true once a response reports its current page at or past the total page count, after
     * which bottom scrolls request nothing more.
     */
    private boolean isDateOver = false;

    /**
     * Builds the fragment. gid and the game name, formatted once here and shown in initView, are
     * kept in the arguments, so a fragment that the system restores still has them; each
     * CommentsFragment's requests and like calls use its own gid.
     */
    public static Fragment getInstance(String gid1, GameDetailsLIActivity.CommentAnswer commentAnswer, String gamename) {
        CommentsFragment sf = new CommentsFragment();
        sf.commentAnswer = commentAnswer;
        Bundle bundle = new Bundle();
        sf.gid = gid1;
        bundle.putString("gamename", Util.formatGameName2(gamename));
        bundle.putString("gid", gid1);
        sf.setArguments(bundle);
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_comments, container, false);
        context = getActivity();
        gid = getArguments().getString("gid");
        gamenamestring = getArguments().getString("gamename");
        // A restored fragment was not built by getInstance; its host answers the question row.
        if (commentAnswer == null) {
            commentAnswer = ((GameDetailsLIActivity) getActivity())::jump;
        }
        // Order matters: initView finds rvComments and the rating views, and initlist builds
        // strateAdapter and li_gongl, before initData starts the request whose callback writes to
        // them.
        initView();
        initlist();
        initData();

        return fragment_view;
    }

    /**
     * Sets up the vertical strategy list over StrategyData; each tapped row opens
     * MessageDetailsActivity with that article's openurl.
     */
    private void initlist() {
        li_gongl = (LinearLayout) fragment_view.findViewById(R.id.li_gongl);
        strategy_list = fragment_view.findViewById(R.id.strategy_list);
        strategy_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        strateAdapter = new DetailsStrategyAdapter(StrategyData);

        strategy_list.setAdapter(strateAdapter);

        strateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), MessageDetailsActivity.class);
                intent.putExtra("url", StrategyData.get(position).getOpenurl());
                startActivity(intent);
            }
        });


    }

    /**
     * Resets paging to page 1, clears earlier strategy data and issues the first request, then
     * attaches the comment adapter to rvComments.
     */
    private void initData() {
        mCommentsDatas = new ArrayList<>();
        pagecode = 1;
        isDateOver = false;
        StrategyData.clear();
        getCommentsData(pagecode);
        adapter = new CommentAdapter(mCommentsDatas);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setHasFixedSize(true);
        // With no item animator, calling notifyDataSetChanged after each appended page redraws
        // rows without animating them.
        rvComments.setItemAnimator(null);
        rvComments.setLayoutManager(manager);
        rvComments.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posted sticky so that CommentDetailActivity, which is started on the next line,
                // still receives the converted comment when it subscribes after the post.
                EventBus.getDefault().postSticky(movedata(mCommentsDatas.get(position)));
                Intent intent = new Intent(context, CommentDetailActivity.class);
                intent.putExtra("gid", gid);
                startActivity(intent);
            }
        });
    }

    /**
     * Binds the header views and the question row, and adds the scroll listener that drives
     * paging.
     */
    private void initView() {
        scrollView = fragment_view.findViewById(R.id.scrollView);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //判断到了底部，加载下一页
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    if (!isDateOver) {
                        pagecode++;
                        getCommentsData(pagecode);
                    }

                }
            }
        });

        gamename = fragment_view.findViewById(R.id.gamename);
        // gamenamestring was formatted by Util.formatGameName2 in getInstance; the fixed suffix is
        // appended here.
        gamename.setText(gamenamestring + "  游戏问答");
        pb_1 = (ProgressBar) fragment_view.findViewById(R.id.pb_1);
        pb_2 = (ProgressBar) fragment_view.findViewById(R.id.pb_2);
        pb_3 = (ProgressBar) fragment_view.findViewById(R.id.pb_3);
        pb_4 = (ProgressBar) fragment_view.findViewById(R.id.pb_4);
        pb_5 = (ProgressBar) fragment_view.findViewById(R.id.pb_5);
        score_number = (TextView) fragment_view.findViewById(R.id.score_number);
        ratingbar = (AppCompatRatingBar) fragment_view.findViewById(R.id.ratingbar);
        game_score = (TextView) fragment_view.findViewById(R.id.game_score);
        li_answer = (LinearLayout) fragment_view.findViewById(R.id.li_answer);
        li_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentAnswer.jump();
            }
        });


        pb_1 = (ProgressBar) fragment_view.findViewById(R.id.pb_1);
        pb_2 = (ProgressBar) fragment_view.findViewById(R.id.pb_2);
        pb_3 = (ProgressBar) fragment_view.findViewById(R.id.pb_3);
        pb_4 = (ProgressBar) fragment_view.findViewById(R.id.pb_4);
        pb_5 = (ProgressBar) fragment_view.findViewById(R.id.pb_5);

        rvComments = (RecyclerView) fragment_view.findViewById(R.id.fragment_comments);
    }

    /**
     * Copies a list comment into the CommentsResult bean shape that the detail screen gets through
     * EventBus. A null pic list becomes an empty list. good and id are turned into strings with ""
     * +, so a good count of 5 becomes "5".
     */
    private CommentsResult.CBean.ListsBean movedata(GameDtailsCommentResult.CBean.CommentsBean.ListsBean data) {
        CommentsResult.CBean.ListsBean bean = new CommentsResult.CBean.ListsBean();
        CommentsResult.CBean.ListsBean.DataflagBean bean1 = new CommentsResult.CBean.ListsBean.DataflagBean();
        List<CommentsResult.CBean.ListsBean.PicBean> list = new ArrayList<>();

        if (data.getPic() != null)
            for (int i = 0; i < data.getPic().size(); i++) {
                CommentsResult.CBean.ListsBean.PicBean bean2 = new CommentsResult.CBean.ListsBean.PicBean();
                bean2.setHeight(data.getPic().get(i).getHeight());
                bean2.setWidth(data.getPic().get(i).getWidth());
                bean2.setUrl(data.getPic().get(i).getUrl());
                list.add(bean2);
            }

        bean.setPic(list);
        bean.setVippic(data.getVippic());
        bean.setHuiyuanpic(data.getHuiyuanpic());

        bean1.setFz(data.getDataflag().getFz());
        bean1.setPl(data.getDataflag().getPl());
        bean1.setQd(data.getDataflag().getQd());
        bean1.setTh(data.getDataflag().getTh());

        bean.setAvatar(data.getAvatar());
        bean.setContent(data.getContent());
        bean.setCreatetime(data.getCreatetime());
        bean.setDataflag(bean1);
        bean.setFull_name(data.getFull_name());
        bean.setGood("" + data.getGood());
        bean.setId("" + data.getId());
        bean.setIsgood(data.getIsgood());
        bean.setGamescore(data.getGamescore());
        return bean;
    }

    /**
     * 获取信息
     *
     * @param pagecode 页码
     */
    private void getCommentsData(int pagecode) {
        // The callback tests the parameter pagecode, not the field, so the page-1 work follows the
        // page this request asked for even if the field has moved on since.
        NetWork.getInstance().getH5CommentUrl(gid, pagecode, new OkHttpClientManager.ResultCallback<GameDtailsCommentResult>() {

            @Override
            public void onError(Request request, Exception e) {
                // Request failures and null results only call loadMoreFail; the lists and
                // isDateOver stay as they were, and a later bottom scroll asks for the following
                // page.
                adapter.loadMoreFail();
            }

            @Override
            public void onResponse(GameDtailsCommentResult result) {
                if (result == null) {
                    adapter.loadMoreFail();
                    return;
                }
                // Any reply whose code is not SUCCED leaves the screen untouched.
                if (result.getA() != null && result.getA().equals(SUCCED)) {
                    if (pagecode == 1) {
                        // Sums the five bucket counts; e.g. 10, 20, 30, 40 and 0 give maxscore
                        // 100, which every bar uses as its max.
                        maxscore = result.getC().getGame().getScorenumber1() + result.getC().getGame().getScorenumber2() + result.getC().getGame().getScorenumber3() +
                                result.getC().getGame().getScorenumber4() + result.getC().getGame().getScorenumber5();
                        game_score.setText(result.getC().getGame().getScoreavg() + "");
                        // The star bar shows half the average, so an average of 8.6 fills 4.3
                        // stars.
                        ratingbar.setRating(result.getC().getGame().getScoreavg() / 2.0F);
                        score_number.setText(result.getC().getGame().getScorenumber1() + result.getC().getGame().getScorenumber2()
                                + result.getC().getGame().getScorenumber3() + result.getC().getGame().getScorenumber4() + result.getC().getGame().getScorenumber5() + "次评论");
                        pb_1.setMax(maxscore);
                        pb_2.setMax(maxscore);
                        pb_3.setMax(maxscore);
                        pb_4.setMax(maxscore);
                        pb_5.setMax(maxscore);


                        // Buckets map to bars in reverse: scorenumber1 drives pb_5 and
                        // scorenumber5 drives pb_1. With the counts above, pb_5 shows 10 of 100
                        // and pb_1 shows 0.
                        pb_5.setProgress(result.getC().getGame().getScorenumber1());
                        pb_4.setProgress(result.getC().getGame().getScorenumber2());
                        pb_3.setProgress(result.getC().getGame().getScorenumber3());
                        pb_2.setProgress(result.getC().getGame().getScorenumber4());
                        pb_1.setProgress(result.getC().getGame().getScorenumber5());
                        // Strategy articles come only with page 1; when there are none the whole
                        // section is hidden instead of showing an empty list.
                        if (result.getC().getDatanews() != null && result.getC().getDatanews().getGl().size() > 0) {
                            StrategyData.addAll(result.getC().getDatanews().getGl());
                            strateAdapter.notifyDataSetChanged();
                        } else {
                            li_gongl.setVisibility(View.GONE);
                        }

                    }
                    mCommentsDatas.addAll(result.getC().getComments().getLists());
                    adapter.notifyDataSetChanged();
                    // Marks the end of paging; e.g. now_page 3 with total_page 3 stops further
                    // scroll-triggered requests.
                    if (result.getC().getComments().getNow_page() >= result.getC().getComments().getTotal_page()) {
                        isDateOver = true;
                    }
                }
            }
        });
    }

    /**
     * Each strategy row shows the post title and a tag view tinted with a fixed color and given
     * fixed text.
     */
    class DetailsStrategyAdapter extends BaseQuickAdapter<GameDtailsCommentResult.CBean.DatanewsBean.GlBean, BaseViewHolder> {
        public DetailsStrategyAdapter(@Nullable List<GameDtailsCommentResult.CBean.DatanewsBean.GlBean> data) {
            // 第一个参数是Item的布局id，第二个就是数据源集合
            super(R.layout.item_game_activity, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, GameDtailsCommentResult.CBean.DatanewsBean.GlBean item) {
            helper.setText(R.id.activity_name, item.getPost_title());
            TextView tv = helper.getView(R.id.start);
            tv.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#6fbffd")));
            tv.setText("攻略");
        }
    }

    /**
     * 评论列表（点赞，查看评论内容）
     */
    class CommentAdapter extends BaseQuickAdapter<GameDtailsCommentResult.CBean.CommentsBean.ListsBean, BaseViewHolder> {


        public CommentAdapter(@Nullable List<GameDtailsCommentResult.CBean.CommentsBean.ListsBean> data) {
            // 第一个参数是Item的布局id，第二个就是数据源集合
            super(R.layout.rv_comments_item, data);
        }

        /**
         * Binds one comment row: the picture grid, star bar, user name and badges, replies, reward
         * banner and like button. Every branch sets both visible and gone states, because row
         * views are recycled across comments.
         */
        @Override
        protected void convert(BaseViewHolder helper, GameDtailsCommentResult.CBean.CommentsBean.ListsBean item) {
            RecyclerView image_list = helper.getView(R.id.image_list);

            // Pictures lay out in a three-column grid; tapping one sends ImageActivity every
            // picture URL of this comment plus the tapped position, so the viewer can open at that
            // picture.
            image_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            ImageAdapter imageAdapter = new ImageAdapter(item.getPic());
            image_list.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), ImageActivity.class);
                    String[] arrayOfString = new String[item.getPic().size()];
                    for (int i = 0; i < item.getPic().size(); i++) {
                        arrayOfString[i] = item.getPic().get(i).getUrl();
                    }
                    intent.putExtra("imgurl", arrayOfString);
                    intent.putExtra("index", position);

                    startActivity(intent);
                }
            });

            ArrayList<GameDtailsCommentResult.CBean.CommentsBean.ListsBean.ListscommentsBean> list = new ArrayList<>();

            AppCompatRatingBar ratingbar = helper.getView(R.id.ratingbar);
            // The star bar shows half the game score and is hidden when the score is 0, which is
            // how a comment without a rating appears.
            ratingbar.setRating(item.getGamescore() / 2);
            if (item.getGamescore() == 0) {
                ratingbar.setVisibility(View.GONE);
            } else {
                ratingbar.setVisibility(View.VISIBLE);
            }

            helper.setText(R.id.rv_comments_tv_username, item.getFull_name());
            helper.setText(R.id.rv_comments_tv_comments, item.getContent());
            helper.setText(R.id.rv_comments_tv_time, item.getCreatetime());
            helper.setText(R.id.comment_num, "" + item.getNumber_reply());

            CircleImageView comment_circleImageView = helper.getView(R.id.rv_comments_iv_usericon);
            Glide.with(mContext).load(item.getAvatar()).apply(new RequestOptions().error(R.mipmap.user_logo).placeholder(R.mipmap.user_logo)).into(comment_circleImageView);

            ImageView vip = helper.getView(R.id.rv_comments_iv_vip);
            ImageView huiyuan = helper.getView(R.id.rv_comments_iv_vip2);
            // A non-empty vippic shows the badge and colors the name red; otherwise the badge is
            // hidden and the name turns grey, so a recycled row never keeps the last comment's
            // style.
            if (!item.getVippic().equals("")) {
                vip.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getVippic()).into(vip);
                helper.setTextColor(R.id.rv_comments_tv_username, Color.parseColor("#ff0000"));
            } else {
                vip.setVisibility(View.GONE);
                helper.setTextColor(R.id.rv_comments_tv_username, Color.parseColor("#737373"));
            }

            if (!item.getHuiyuanpic().equals("")) {
                huiyuan.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(item.getHuiyuanpic()).into(huiyuan);
            } else {
                huiyuan.setVisibility(View.GONE);
            }


            // When listscomments is null the reply block is hidden, but the list still gets an
            // empty adapter so a recycled row does not show another comment's replies.
            if (item.getListscomments() != null) {
                List<GameDtailsCommentResult.CBean.CommentsBean.ListsBean.ListscommentsBean> listscomments = item.getListscomments();
                helper.getView(R.id.ll_reply).setVisibility(View.VISIBLE);
                RecyclerView comment_reply_list = helper.getView(R.id.rv_reply);
                CommetReplayAdapter commetReplayAdapter = new CommetReplayAdapter(listscomments);

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                comment_reply_list.setLayoutManager(manager);
                comment_reply_list.setAdapter(commetReplayAdapter);
            } else {
                helper.getView(R.id.ll_reply).setVisibility(View.GONE);
                RecyclerView comment_reply_list = helper.getView(R.id.rv_reply);
                CommetReplayAdapter commetReplayAdapter = new CommetReplayAdapter(list);

                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                comment_reply_list.setLayoutManager(manager);
                comment_reply_list.setAdapter(commetReplayAdapter);
            }

            // The reply-count link shows only at 4 or more replies; e.g. 3 replies hide it and 4
            // show it, and 0 also hides it.
            if (item.getNumber_reply() != 0) {
                if (Integer.valueOf(item.getNumber_reply()) < 4) {
                    helper.getView(R.id.tv_reply_num).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.tv_reply_num).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.tv_reply_num).setVisibility(View.GONE);

            }

            //点赞个数
            helper.setText(R.id.rv_comments_tv_praise, item.getGood() + "");
            //回复个数
            helper.setText(R.id.rv_comments_tv_comments_count, item.getNumber_reply() + "");
            //设置金币
            SlantedTextView coinMask = helper.getView(R.id.rv_comments_tv_coin_slanted);

            // Levels 1 and 2 show the reward banner with their own image, text color and gold-coin
            // amount; any other level hides it.
            if (item.getComment_level() == 1) {
                helper.getView(R.id.rl_reward).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.pic_reward, R.mipmap.pic_reward_1_level);
                coinMask.setText(" 奖 励 " + item.getGoldcoin() + " 金 币").setTextColor(0xFF5C45E2).setSlantedLength(0).setMode(SlantedTextView.MODE_LEFT);
            } else if (item.getComment_level() == 2) {
                helper.setImageResource(R.id.pic_reward, R.mipmap.pic_reward_2_level);
                helper.getView(R.id.rl_reward).setVisibility(View.VISIBLE);
                coinMask.setText(" 奖 励 " + item.getGoldcoin() + " 金 币").setTextColor(0xFFE6A04D).setSlantedLength(0).setMode(SlantedTextView.MODE_LEFT);
            } else {
                helper.getView(R.id.rl_reward).setVisibility(View.GONE);
            }


            final TextView tvLike = helper.getView(R.id.comment_item_like_num);
            tvLike.setText(item.getGood() + "");

            final ImageView imgLike = helper.getView(R.id.comment_item_like);
            // isgood 1 means the current user already liked this comment, so the filled icon is
            // shown.
            if (item.getIsgood() == 1) {
                imgLike.setImageResource(R.mipmap.ic_new_game_comment_like_select);
            } else {
                imgLike.setImageResource(R.mipmap.ic_new_game_comment_like);
            }

            LinearLayout llLike = helper.getView(R.id.comment_item_like_parent);
            llLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // likeCommentUrl runs off the main thread in doInBackground; onPostExecute
                    // runs on the main thread, so it may update views directly.
                    new AsyncTask<Void, Void, ABResult>() {
                        @Override
                        protected ABResult doInBackground(Void... voids) {
                            return GetDataImpl.getInstance(mContext).likeCommentUrl(gid, item.getId() + "");
                        }

                        @Override
                        protected void onPostExecute(ABResult s) {
                            super.onPostExecute(s);
                            // A null result changes nothing; a result whose code is not SUCCED
                            // only shows the server message b.
                            if (s == null) return;

                            if (s.getA().equals(SUCCED)) {
                                imgLike.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                                Util.toast(mContext, s.getB());
                                // On success the count rises locally, e.g. 5 becomes 6, and the
                                // item's good and isgood are updated too, so a later rebind of
                                // this row keeps the liked state.
                                tvLike.setText((item.getGood() + 1) + "");
                                item.setGood(item.getGood() + 1);
                                item.setIsgood(1);
                            } else {
                                Util.toast(mContext, s.getB());
                            }
                        }
                    }.execute();

                }
            });
        }

        /**
         * Each reply line shows the replier's name followed by the content after a full-width
         * colon.
         */
        class CommetReplayAdapter extends BaseQuickAdapter<GameDtailsCommentResult.CBean.CommentsBean.ListsBean.ListscommentsBean, BaseViewHolder> {

            public CommetReplayAdapter(@Nullable List<GameDtailsCommentResult.CBean.CommentsBean.ListsBean.ListscommentsBean> data) {
                super(R.layout.item_comments_reply, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, GameDtailsCommentResult.CBean.CommentsBean.ListsBean.ListscommentsBean item) {
                helper.setText(R.id.reply_name, item.getFull_name()).setText(R.id.reply_content, "：" + item.getContent());
            }
        }

        /**
         * Loads each comment picture by URL into its grid cell with Glide, bound to the fragment's
         * activity.
         */
        class ImageAdapter extends BaseQuickAdapter<GameDtailsCommentResult.CBean.CommentsBean.ListsBean.PicBean, BaseViewHolder> {

            public ImageAdapter(@Nullable List<GameDtailsCommentResult.CBean.CommentsBean.ListsBean.PicBean> data) {
                super(R.layout.image_item, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, GameDtailsCommentResult.CBean.CommentsBean.ListsBean.PicBean item) {
                ImageView image = helper.getView(R.id.image);
                Glide.with(getActivity()).load(item.getUrl()).into(image);

            }
        }
    }
}
