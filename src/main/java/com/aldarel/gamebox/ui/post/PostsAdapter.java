/*
 * Binds each post in a feed list to its row: text fields, author avatar, VIP badges, an optional
 * picture, an optional topic tag and the like icon. BaseQuickAdapter calls convert for each row it
 * shows and reuses rows, so every optional view is set both ways here. One branch shows or fills
 * it, and the other hides or resets it, so a recycled row never keeps the previous post's state.
 * Clicks on the content, share, like and report views are only registered here for the adapter's
 * child-click listener. Topic and avatar clicks open their screens directly.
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

public class PostsAdapter extends BaseQuickAdapter<PostListResult.CBean.ListsBean, BaseViewHolder> {
    public PostsAdapter(int layoutResId, List<PostListResult.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostListResult.CBean.ListsBean item) {
        // tv_content gets the raw text here and is overwritten further down with the flattened,
        // shortened preview.
        helper
                .setText(R.id.tv_username, item.getUser_nicename())
                .setText(R.id.tv_content, item.getContent())
                .setText(R.id.tv_time, item.getCreatetime())
                .setText(R.id.tv_set_good, item.getGood())
                .setText(R.id.tv_comment, item.getTotal())
                .setText(R.id.tv_share,item.getShare())
                .addOnClickListener(R.id.tv_content)
                .addOnClickListener(R.id.tv_share)
                .addOnClickListener(R.id.tv_set_good)
                .addOnClickListener(R.id.iv_report);
        // VIP 标识
        ImageView imageView = helper.getView(R.id.rv_comments_iv_vip);
        ImageView imageView2 = helper.getView(R.id.rv_comments_iv_vip2);
        // A non-empty vippic loads the first badge and turns the name red; otherwise the badge is
        // hidden and the name goes grey, so a recycled row is reset either way.
        if(!item.getVippic().equals("")){
            Glide.with(mContext)
                    .load(item.getVippic())
                    .into(imageView);
            imageView.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_username, Color.parseColor("#ff0000"));
        }else{
            imageView.setVisibility(View.GONE);
            helper.setTextColor(R.id.tv_username, Color.parseColor("#747474"));
        }
        // The second badge uses the same vippic test as the first, but its image comes from
        // huiyuanpic.
        if(!item.getVippic().equals("")){
            Glide.with(mContext)
                    .load(item.getHuiyuanpic())
                    .into(imageView2);
            imageView2.setVisibility(View.VISIBLE);
        }else{
            imageView2.setVisibility(View.GONE);
        }
        // Placeholder and error both use the default user logo, so a missing or failing avatar
        // still shows a circle-cropped image.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.user_logo).error(R.mipmap.user_logo).circleCrop();

        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_user));

        // 设置帖子图片
        if (item.getPic() != null) {
            Glide.with(mContext)
                    .load(item.getPic().getUrl())
                    .apply(new RequestOptions().override(item.getPic().getWidth(), item.getPic().getHeight()))
                    .into((ImageView) helper.getView(R.id.iv_content));
            // In this helper, true makes the view visible and false sets it GONE.
            helper.setGone(R.id.iv_content, true);
        } else {
            helper.setGone(R.id.iv_content, false);
        }
        // Line breaks become two spaces, then anything longer than 75 characters is cut. For
        // example, 100 characters become the first 75 plus "...", 78 in all.
        String content = item.getContent().replace("\n", "  ");
        if(content.length() > 75){
            content = content.substring(0,75) + "...";
        }
        helper.setText(R.id.tv_content, content);


        // A null or empty title hides the tag and clears its text, so a recycled row can't keep an
        // old topic.
        if (item.getTitle() != null && item.getTitle().length() != 0) {
            helper.setText(R.id.tv_topic, item.getTitle())
                    .setGone(R.id.tv_topic, true);
            helper.setOnClickListener(R.id.tv_topic, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PostTopicActivity.class);
                    // Only title and id are filled in, and the bean is passed under the "data"
                    // key, the same key the topic list screen uses.
                    TopicResult.CBean cBean = new TopicResult.CBean();
                    cBean.setTitle(item.getTitle());
                    cBean.setId(item.getTopicid());
                    intent.putExtra("data", cBean);
                    mContext.startActivity(intent);
                }
            });
        } else {
            helper.setText(R.id.tv_topic, "")
                    .setGone(R.id.tv_topic, false);
        }

        TextView textView = helper.getView(R.id.tv_set_good);
        // Is_good equal to "1" picks the highlighted like icon; any other value, null included,
        // picks the plain one.
        if ("1".equals(item.getIs_good())) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.post_good_primary);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // own minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.post_good);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(drawable, null, null, null);
        }
        helper.setOnClickListener(R.id.iv_user,new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Opening a profile needs a logged-in user, and it passes the full name and uid;
                // otherwise the tap goes to the login screen.
                if(MyApplication.isLogined){
                    Intent intent = new Intent(mContext,PersonActivity.class);
                    intent.putExtra("username",item.getFull_name());
                    intent.putExtra("uid",item.getUid());
                    mContext.startActivity(intent);
                }else{
                    Util.skip(mContext, LoginActivity.class);
                }
            }
        });
    }
}
