/*
 * Binds reply comments: the avatar, name, text, time and like count, VIP badges and a name color
 * chosen from vippic, and a like icon chosen from isgood. Tapping the like area starts an
 * AsyncTask. It calls GetDataImpl.likeCommentUrl off the main thread with the constructor's game
 * id and the comment id. It then updates the row views and the item on the main thread from the
 * returned ABResult.
 */
package com.aldarel.gamebox.adapter;

import android.graphics.Color;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.util.List;

public class SecondCommentAdapter extends BaseQuickAdapter<CommentsResult.CBean.ListsBean, BaseViewHolder> {

    /**
     * Game id sent with every like request made from this adapter.
     */
    private final String gid;

    public SecondCommentAdapter(List<CommentsResult.CBean.ListsBean> data, String gid) {
        super(R.layout.item_second_comments, data);
        this.gid = gid;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CommentsResult.CBean.ListsBean item) {
        final CircleImageView iv_head = helper.getView(R.id.rv_comments_iv_usericon);
        // With user_logo as both placeholder and error image, a default avatar shows while loading
        // and when the avatar URL fails.
        Glide.with(mContext).asBitmap().load(item.getAvatar()).apply(new RequestOptions()
                .placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo)).into(iv_head);
        helper.setText(R.id.rv_comments_tv_username, item.getFull_name())
                .setText(R.id.rv_comments_tv_comments, item.getContent())
                .setText(R.id.rv_comments_tv_time, item.getCreatetime())
                .setText(R.id.comment_item_like_num, item.getGood());

        final ImageView vip = helper.getView(R.id.rv_comments_iv_vip);
        final ImageView vip2 = helper.getView(R.id.rv_comments_iv_vip2);
        // An empty vippic marks a non-VIP user, whose badge is hidden and whose name is gray.
        // Otherwise the badge is loaded and the name turns red. getVippic must return a non-null
        // string, because equals is called on it.
        if (!item.getVippic().equals(""))//vip用户
        {
            vip.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getVippic()).into(vip);
            helper.setTextColor(R.id.rv_comments_tv_username, Color.parseColor("#ff0000"));
        } else {
            // Views are hidden here and made visible again when a recycled row shows a VIP user.
            vip.setVisibility(View.GONE);
            helper.setTextColor(R.id.rv_comments_tv_username, Color.parseColor("#747474"));
        }
        // The second badge uses the same vippic test as the first but loads the huiyuanpic image.
        if (!item.getVippic().equals("")) {
            vip2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getHuiyuanpic()).into(vip2);
        } else {
            vip2.setVisibility(View.GONE);
        }
        final TextView tvLike = helper.getView(R.id.comment_item_like_num);
        final ImageView imgLike = helper.getView(R.id.comment_item_like);
        // The icon is set in both branches, so a recycled row never keeps the liked state of the
        // comment it showed before.
        if (item.getIsgood() == 1) {
            imgLike.setImageResource(R.mipmap.ic_new_game_comment_like_select);
        } else {
            imgLike.setImageResource(R.mipmap.ic_new_game_comment_like);
        }
        LinearLayout likeCommentLayout = helper.getView(R.id.comment_item_like_parent);
        likeCommentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AsyncTask<Void, Void, ABResult>() {
                    @Override
                    protected ABResult doInBackground(Void... voids) {
                        return GetDataImpl.getInstance(mContext).likeCommentUrl(gid, item.getId());
                    }

                    @Override
                    protected void onPostExecute(ABResult abcResult) {
                        super.onPostExecute(abcResult);
                        // When A is "1", the row shows the liked icon and B is toasted. The count
                        // becomes the item's good value plus one, so "12" shows 13, which means
                        // good must parse as an integer. isgood is set to 1 so that a later rebind
                        // also shows the liked icon.
                        if (abcResult.getA().equals("1")) {
                            imgLike.setImageResource(R.mipmap.ic_new_game_comment_like_select);
                            Util.toast(mContext, abcResult.getB());
                            int total = Integer.parseInt(item.getGood());
                            tvLike.setText((total + 1) + "");
                            item.setIsgood(1);
                        } else {
                            Util.toast(mContext, abcResult.getB());
                        }
                    }
                }.execute();
            }
        });

    }
}
