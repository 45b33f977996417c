/*
 * Binds each topic comment to a list row: the BaseQuickAdapter library calls convert for each
 * position, passing a recycled holder and the comment at that position. A comment whose content is
 * null turns the row into an empty-state placeholder. Any other comment fills in the avatar, VIP
 * badge, time, name, counts, coin reward, like button and text. Tapping the like icon sends a
 * request through the NetWork singleton, and the row changes only in that request's callback; text
 * of 101 characters or more starts as a shorter preview that taps expand and collapse.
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
import com.aldarel.gamebox.domain.TopicResult;
import com.aldarel.gamebox.network.NetWork;
import com.aldarel.gamebox.network.OkHttpClientManager;

import java.util.List;

import okhttp3.Request;

/**
 * The row layout comes from the caller, so it must contain every view id that convert looks up.
 */
public class TopicReplyAdapter extends BaseQuickAdapter<TopicResult.CommentsBean, BaseViewHolder> {
    public TopicReplyAdapter(int layoutResId, @Nullable List<TopicResult.CommentsBean> data) {
        super(layoutResId, data);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void convert(final BaseViewHolder helper, final TopicResult.CommentsBean item) {
        // A null content marks the placeholder item: only the two visibility flags are set and the
        // rest of the row is left as it was, so everything below may assume content is non-null.
        if (item.getContent() == null) {
            helper.setVisible(R.id.iv_no_data,true).setVisible(R.id.topic_reply,false);
        } else {
            // The avatar is circle-cropped, and user_logo is shown while the head image loads and
            // if it fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.user_logo)
                    .error(R.mipmap.user_logo)
                    .circleCrop();
            Glide.with(mContext).load(item.getHead()).apply(options).into((ImageView) helper.getView(R.id.user_icon));
            // svip levels start at 0, the icons at 1
            int vipIcon = 0;
            // Maps svip 0 to 5 onto wan_vip_1 to wan_vip_6, so svip 2 picks wan_vip_3; any other
            // value leaves vipIcon at 0 for setImageResource below.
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
            // Both visibility flags are set again because holders are recycled, and one last used
            // for a placeholder would otherwise keep topic_reply hidden. The reply and like counts
            // come from the interaction bar.
            helper.setVisible(R.id.iv_no_data,false).setVisible(R.id.topic_reply,true).setText(R.id.reply_time, item.getCreatetime()).setText(R.id.user_name, item.getFull_name())
                    .setText(R.id.reply_num, item.getInteraction_bar().getCount()).setText(R.id.like_num, item.getInteraction_bar().getGood())
                    .setImageResource(R.id.user_vip, vipIcon);
            // The score is compared as a string, so only the exact text "0" hides the label; "5"
            // shows "5金币".
            if ("0".equals(item.getScore())) {
                helper.setVisible(R.id.tv_reward, false);
            } else {
                helper.setVisible(R.id.tv_reward, true).setText(R.id.tv_reward, item.getScore() + "金币");
            }

            // The like icon is set in both branches so a recycled row never keeps the previous
            // comment's liked state.
            if (item.getIsGood() == 1) {
                helper .setImageResource(R.id.iv_like, R.mipmap.ic_new_game_comment_like_select);
            } else {
                helper .setImageResource(R.id.iv_like, R.mipmap.ic_new_game_comment_like);
            }
            helper.getView(R.id.iv_like).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A getIsGood of 1 stops the request and only shows an "already liked" toast.
                    if(item.getIsGood()==1){
                        Toast.makeText(mContext, "你已经点过赞了哦", Toast.LENGTH_SHORT).show();
                    }else{
                        NetWork.getInstance().setTopicCommentGood(item.getId(), new OkHttpClientManager.ResultCallback<ABResult>() {
                            // Failures are dropped: nothing is shown and the icon and count stay
                            // unchanged.
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(ABResult response) {
                                // The server message in B is toasted for every non-null response,
                                // and an A of "1" means the like was accepted.
                                if (response!=null){
                                    Toast.makeText(mContext, response.getB(), Toast.LENGTH_SHORT).show();
                                    if("1".equals(response.getA())){
                                        // The shown count is the parsed good string plus one, so
                                        // "5" is displayed as 6.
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

            // Text of up to 100 characters is shown whole and the expand behaviour is switched
            // off.
            if (item.getContent().length()<101) {
                helper.setText(R.id.comment_content,item.getContent());
                // Clearing the listener drops a toggle left by a long comment on a recycled row,
                // and because setOnClickListener marks a view clickable even when given null,
                // setClickable(false) follows.
                helper.getView(R.id.comment_content).setOnClickListener(null);
                helper.getView(R.id.comment_content).setClickable(false);
                helper.getView(R.id.content_more).setVisibility(View.GONE);
            } else {
                // The preview is the first 97 characters plus "...", 100 characters in all; a
                // 150-character comment keeps characters 0 to 96, and the dots sit at 97 to 99.
                String synopsis = item.getContent().substring(0, 97) + "...";
                SpannableString ss_synopsis = new SpannableString(synopsis);
                // Only the three trailing dots get the colorPrimary color.
                ss_synopsis.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), synopsis.length() - 3,
                        synopsis.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.comment_content,  ss_synopsis).setVisible(R.id.content_more, true);
                View.OnClickListener o = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current state is read from the view itself: toString drops the span,
                        // so when the text equals the plain synopsis the full text goes in and
                        // content_more is hidden; otherwise the preview returns.
                        if (((TextView) helper.getView(R.id.comment_content)).getText().toString().equals(synopsis)) {
                            helper.setText(R.id.comment_content, item.getContent());
                            helper.getView(R.id.content_more).setVisibility(View.GONE);
                        } else {
                            helper.setText(R.id.comment_content, ss_synopsis);
                            helper.getView(R.id.content_more).setVisibility(View.VISIBLE);
                        }
                    }
                };
                // The text and content_more share one listener, so tapping either flips between
                // the preview and the full text.
                helper.setOnClickListener(R.id.comment_content, o).setOnClickListener(R.id.content_more, o);

            }

        }

    }
}
