/*
 * Binds post comment items to rows for a `BaseQuickAdapter`. `convert` fills the name, like count,
 * content and time, loads a round avatar and shows or hides two VIP badges. It also picks the
 * liked or not-liked icon and makes the avatar open the author's profile, or the login screen when
 * logged out. Taps on the like count are sent to the adapter's child-click listener.
 */
package com.aldarel.gamebox.ui.post;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.ui.LoginActivity;
import com.aldarel.gamebox.util.MyApplication;
import com.aldarel.gamebox.util.Util;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<PostListResult.CBean.ListsBean, BaseViewHolder>{


    public CommentAdapter(int layoutResId, List<PostListResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,final PostListResult.CBean.ListsBean item) {
        helper.setText(R.id.tv_username,item.getUser_nicename())
                .setText(R.id.tv_set_good,item.getGood())
                .setText(R.id.tv_content,item.getContent())
                .setText(R.id.tv_time,item.getCreatetime())
                .addOnClickListener(R.id.tv_set_good);
        // The default user logo shows while the avatar loads and also when it fails to load, for
        // example on a bad URL.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.user_logo)
                .error(R.mipmap.user_logo)
                .circleCrop();
        Glide.with(this.mContext).load(item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.iv_user));

        ImageView vipView = helper.getView(R.id.rv_comments_iv_vip);
        ImageView vipView2 = helper.getView(R.id.rv_comments_iv_vip2);
        // `getVippic` must not return null, since `equals` is called on it. Rows are recycled, so
        // both branches set visibility and name color; otherwise a reused row would keep the last
        // item's badge.
        if (!item.getVippic().equals("")) {
            vipView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getVippic()).into(vipView);
            helper.setTextColor(R.id.tv_username, Color.parseColor("#ff0000"));
        } else {
            vipView.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_username, Color.parseColor("#747474"));
        }
        // The second badge loads the `getHuiyuanpic` image, but it is shown or hidden by the same
        // vippic test as the first badge.
        if (!item.getVippic().equals("")) {
            vipView2.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getHuiyuanpic()).into(vipView2);
        } else {
            vipView2.setVisibility(View.GONE);
        }

        TextView tvSetGood = helper.getView(R.id.tv_set_good);
        // Comparing from the literal side makes a null `is_good` count as not liked instead of
        // throwing.
        if("1".equals(item.getIs_good())){
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.post_good_primary);
            // `setCompoundDrawables` draws with the drawable's own bounds, so without `setBounds`
            // the icon would have zero size and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSetGood.setCompoundDrawables(null,null,drawable,null);
        }else{
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.post_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvSetGood.setCompoundDrawables(null,null,drawable,null);
        }

        helper.setOnClickListener(R.id.iv_user, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A logged-in tap opens `PersonActivity` with the author's full name under
                // "username" and their uid under "uid".
                if (MyApplication.isLogined) {
                    Intent intent = new Intent(mContext, PersonActivity.class);
                    intent.putExtra("username", item.getFull_name());
                    intent.putExtra("uid", item.getUid());
                    mContext.startActivity(intent);
                } else {
                    Util.skip(mContext, LoginActivity.class);
                }
            }
        });
    }
}
