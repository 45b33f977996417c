/*
 * Binds game comments, showing the author, text, time, avatar, VIP badges, nested replies, a
 * reply-count hint, a reward coin amount and a like button. Each bind installs a new reply adapter
 * on the row's inner list, using the comment's replies or an empty list when there are none. The
 * like button sends a request on a background AsyncTask with the adapter's game id and the comment
 * id. When the result's A field is "1", it updates the icon, the shown count and the comment
 * object itself, so that later binds show the liked state.
 */
package com.aldarel.gamebox.adapter;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.CommentsResult;
import com.aldarel.gamebox.network.GetDataImpl;
import com.aldarel.gamebox.util.Util;
import com.aldarel.gamebox.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GameDetailsCommentsAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {

    /**
     * Game id sent with every like request made from this adapter.
     */
    private final String gid;

    public GameDetailsCommentsAdapter(int layoutResId, List<CommentsResult.CBean.ListsBean> data, String gid) {
        super(layoutResId, data);
        this.gid = gid;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommentsResult.CBean.ListsBean item) {
        // Empty list used when the comment has no replies, so the inner list is reset instead of
        // keeping the previous comment's replies.
        ArrayList<CommentsResult.CBean.ListsBean.listscomments> listscomments = new ArrayList<>();
        helper.setText(R.id.rv_comments_tv_username, item.getFull_name());
        helper.setText(R.id.rv_comments_tv_comments, item.getContent());
        helper.setText(R.id.rv_comments_tv_time, item.getCreatetime());
        helper.setText(R.id.comment_num, item.getNumber_reply());
        CircleImageView imageView = helper.getView(R.id.rv_comments_iv_usericon);
        Glide.with(mContext).load(item.getAvatar())
                .apply(new RequestOptions()
                        .error(R.mipmap.user_logo)
                        .placeholder(R.mipmap.user_logo))
                .into(imageView);

        ImageView vip = helper.getView(R.id.rv_comments_iv_vip);
        ImageView vip2 = helper.getView(R.id.rv_comments_iv_vip2);
        // getVippic must be non-null; an empty string marks a user without VIP, who gets the grey
        // name color below.
        if (!item.getVippic().equals("")) {
            // 如果vip图标不为空
            vip.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getVippic()).into(vip);
            helper.setTextColor(R.id.rv_comments_tv_username, Color.parseColor("#ff0000"));
        } else {
            // Views hidden here are made visible again in the branch above when a recycled row
            // needs them.
            vip.setVisibility(View.GONE);
            helper.setTextColor(R.id.rv_comments_tv_username, Color.parseColor("#747474"));
        }

        // The visibility of the second badge also depends on getVippic, while its image comes from
        // getHuiyuanpic.
        if (!item.getVippic().equals("")) {
            // 如果vip图标不为空
            vip2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getHuiyuanpic()).into(vip2);
        } else {
            vip2.setVisibility(View.GONE);
        }

        if (item.getListscomments() != null) { // 有回复评论的内容
            List<CommentsResult.CBean.ListsBean.listscomments> datas = item.getListscomments();
            helper.getView(R.id.ll_reply).setVisibility(View.VISIBLE);

            RecyclerView rv_reply = helper.getView(R.id.rv_reply);
            // A new reply adapter is set on each bind so the nested list always shows this
            // comment's replies.
            CommetReplayAdapter replayAdapter = new CommetReplayAdapter(datas);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
            rv_reply.setLayoutManager(linearLayoutManager);
            rv_reply.setAdapter(replayAdapter);
        } else {
            helper.getView(R.id.ll_reply).setVisibility(View.GONE);

            RecyclerView rv_reply = helper.getView(R.id.rv_reply);
            CommetReplayAdapter replayAdapter = new CommetReplayAdapter(listscomments);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
            rv_reply.setLayoutManager(linearLayoutManager);
            rv_reply.setAdapter(replayAdapter);
        }

        // Number_reply must be a decimal integer string, or Integer.valueOf throws; for example
        // "0" or "3" hides the view-all text, and "4" or more shows it.
        if (!item.getNumber_reply().equals("0")) {
            // 如果回复评论数不为零
            if (Integer.valueOf(item.getNumber_reply()) < 4) {
                // 如果回复评论数小于4
                helper.getView(R.id.tv_reply_num).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_reply_num).setVisibility(View.VISIBLE);
            }
        } else {
            // 没有回复评论
            helper.getView(R.id.tv_reply_num).setVisibility(View.GONE); // 隐藏查看全部内容文本
        }

        helper.setText(R.id.rv_comments_tv_praise, item.getGood());
        helper.setText(R.id.rv_comments_tv_comments_count, item.getNumber_reply());

        //打赏游戏币
        if (item.getScore() != null) {
            if (!item.getScore().equals("0")) {
                helper.getView(R.id.rl_reward).setVisibility(View.VISIBLE);
                helper.setText(R.id.rv_comments_tv_coin, item.getScore());
            } else {
                helper.getView(R.id.rl_reward).setVisibility(View.GONE);
            }
        }
        //设置评价赞
        final TextView tvLike = helper.getView(R.id.comment_item_like_num);
        tvLike.setText(item.getGood());
        final ImageView imgLike = helper.getView(R.id.comment_item_like);
        // An isgood value of 1 shows the selected icon, and any other value shows the plain one.
        if (item.getIsgood() == 1) {
            imgLike.setImageResource(R.mipmap.ic_new_game_comment_like_select);
        } else {
            imgLike.setImageResource(R.mipmap.ic_new_game_comment_like);
        }
        LinearLayout likeParent = helper.getView(R.id.comment_item_like_parent);
        // A new listener is set on every bind, so a click always acts on the comment currently
        // bound to the row.
        likeParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AsyncTask<Void, Void, ABResult>() {

                    @Override
                    protected ABResult doInBackground(Void... params) {
                        // The network request runs off the main thread; onPostExecute then runs on
                        // the main thread and may touch the views.
                        return GetDataImpl.getInstance(mContext).likeCommentUrl(gid, item.getId());
                    }

                    @Override
                    protected void onPostExecute(ABResult abResult) {
                        super.onPostExecute(abResult);
                        // A null result ends the click silently, with no toast and no change.
                        if (abResult == null) {
                            return;
                        }
                        if (abResult.getA().equals("1")) {
                            imgLike.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                            Util.toast(mContext, abResult.getB());
                            // Example: good "12" becomes 13 both on screen and in the item; good
                            // must be numeric or parseInt throws.
                            int num = Integer.parseInt(item.getGood());
                            tvLike.setText(++num + "");
                            item.setGood("" + num);
                            // Writing the new count and flag back into the item keeps the liked
                            // state when the row is bound again.
                            item.setIsgood(1);
                        } else {
                            // On any result other than "1", only message B is shown, and the count
                            // and icon stay as they were.
                            Util.toast(mContext, abResult.getB());
                        }
                    }
                }.execute();

            }
        });
    }
}
