/*
 * Binds each reply from a comment detail to a list row in the same way as TopicReplyAdapter, with
 * a few differences. The avatar comes from getAvatar, and the reply icon and reply count are
 * hidden. The like count is read straight from the item, and the reward is a number. The preview
 * of a long text ends in "more" rather than dots. A null content again shows only the placeholder,
 * and a tap on the like icon sends a request whose callback alone updates the row.
 */
package com.aldarel.gamebox.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.ABResult;
import com.aldarel.gamebox.domain.TopicCommentDetail;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.List;

import okhttp3.Request;

/**
 * Items are TopicCommentDetail.CBean.ListsBean, and the caller's layout must hold every view id
 * used in convert.
 */
public class TopicSecondReplyAdapter extends BaseQuickAdapter<TopicCommentDetail.CBean.ListsBean, BaseViewHolder> {
    public TopicSecondReplyAdapter(int layoutResId, @Nullable List<TopicCommentDetail.CBean.ListsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(final BaseViewHolder helper, final TopicCommentDetail.CBean.ListsBean item) {
        // A null content shows only iv_no_data, and nothing else in the row is touched, so the
        // else branch may assume the text is non-null.
        if (item.getContent() == null) {
            helper.setVisible(R.id.iv_no_data, true).setVisible(R.id.topic_reply, false);
        } else {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.user_logo)
                    .error(R.mipmap.user_logo)
                    .circleCrop();
            // The avatar is circle-cropped, with user_logo shown while loading and on failure.
            Glide.with(mContext).load(item.getAvatar()).apply(options).into((ImageView) helper.getView(R.id.user_icon));
            // svip levels start at 0, the icons at 1
            int vipIcon = 0;
            // svip 0 to 5 map onto wan_vip_1 to wan_vip_6, so svip 4 picks wan_vip_5; any other
            // value leaves vipIcon at 0.
            switch (item.getSvip()) {
                case 0:
                    vipIcon = R.mipmap.wan_vip_1;
                    break;
                case 1:
                    vipIcon = R.mipmap.wan_vip_2;
                    break;
                case 2:
                    vipIcon = R.mipmap.wan_vip_3;
                    break;
                case 3:
                    vipIcon = R.mipmap.wan_vip_4;
                    break;
                case 4:
                    vipIcon = R.mipmap.wan_vip_5;
                    break;
                case 5:
                    vipIcon = R.mipmap.wan_vip_6;
                    break;
            }
            // iv_reply and reply_num are hidden on every bind; reply_num still gets the reply
            // count as its text.
            helper.setVisible(R.id.iv_no_data, false).setVisible(R.id.topic_reply, true).setVisible(R.id.iv_reply, false).setVisible(R.id.reply_num, false)
                    .setText(R.id.reply_time, item.getCreatetime()).setText(R.id.user_name, item.getFull_name())
                    .setText(R.id.reply_num, item.getNumber_reply()).setText(R.id.like_num, item.getGood())
                    .setImageResource(R.id.user_vip, vipIcon);
            // The icon is set in both branches so a recycled row does not keep an earlier reply's
            // liked state.
            if(item.getIsgood()==1){
                helper.setImageResource(R.id.iv_like, R.mipmap.ic_new_game_comment_like_select);
            }else{
                helper.setImageResource(R.id.iv_like, R.mipmap.ic_new_game_comment_like);
            }
            // A nonzero score such as 20 shows "20金币". setGone with true makes the label visible,
            // and with false removes it from the layout, with its text cleared.
            if (item.getScore() != 0) {
                helper.setText(R.id.tv_reward, item.getScore() + "金币").setGone(R.id.tv_reward, true);
            } else {
                helper.setText(R.id.tv_reward, "").setGone(R.id.tv_reward, false);
            }
            helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request is only sent while getIsgood is not 1; otherwise a toast says
                    // the reply was already liked.
                    if(item.getIsgood()==1){
                        Toast.makeText(mContext, "你已经点过赞了哦", Toast.LENGTH_SHORT).show();
                    }else{
                        NetWork.getInstance().setTopicCommentGood(item.getId(), new OkHttpClientManager.ResultCallback<ABResult>() {
                            // Errors are ignored, so a failed request leaves the row as it was.
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(ABResult response) {
                                // Every non-null response toasts its B message, and an A of "1"
                                // marks success.
                                if (response!=null){
                                    Toast.makeText(mContext, response.getB(), Toast.LENGTH_SHORT).show();
                                    if("1".equals(response.getA())){
                                        // The count shown is the good string parsed plus one, so
                                        // "12" becomes 13.
                                        int good=Integer.valueOf(item.getGood())+1;
                                        helper .setImageResource(R.id.iv_like, R.mipmap.ic_new_game_comment_like_select) .setText(R.id.like_num,good+"");
                                    }else{
                                        helper .setImageResource(R.id.iv_like, R.mipmap.ic_new_game_comment_like);
                                    }
                                }
                            }
                        });
                    }
                }
            });

            // Text of up to 100 characters is shown in full, with content_more gone and any toggle
            // listener from a recycled long reply cleared.
            if (item.getContent().length() < 101) {
                helper.setText(R.id.comment_content, item.getContent());
                helper.getView(R.id.content_more).setVisibility(View.GONE);
                helper.getView(R.id.comment_content).setOnClickListener(null);
            } else {
                // The preview is 97 characters plus "more", 101 in all; a 150-character reply
                // keeps characters 0 to 96, with "more" at 97 to 100.
                String synopsis = item.getContent().substring(0, 97) + "more";
                SpannableString ss_synopsis = new SpannableString(synopsis);
                // The span starts four characters from the end, so it covers exactly the appended
                // "more".
                ss_synopsis.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), synopsis.length() - 4,
                        synopsis.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.comment_content, ss_synopsis).setVisible(R.id.content_more, true);
                View.OnClickListener o = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Comparing the displayed plain text with synopsis tells which state is
                        // showing: a match expands to the full text, and anything else collapses
                        // back to the preview.
                        if (((TextView) helper.getView(R.id.comment_content)).getText().toString().equals(synopsis)) {
                            helper.setText(R.id.comment_content, item.getContent());
                            helper.getView(R.id.content_more).setVisibility(View.GONE);
                        } else {
                            helper.setText(R.id.comment_content, ss_synopsis);
                            helper.getView(R.id.content_more).setVisibility(View.VISIBLE);
                        }
                    }
                };
                // One listener on both the text and content_more keeps the two in step.
                helper.setOnClickListener(R.id.comment_content, o).setOnClickListener(R.id.content_more, o);
            }
        }
    }
}
