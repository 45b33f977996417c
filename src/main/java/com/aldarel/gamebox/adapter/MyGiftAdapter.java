/*
 * Lists the user's gift codes in a RecyclerView, followed by one extra footer row. getItemCount
 * adds the footer only when there is data, and getItemViewType marks the last position as the
 * footer. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills gift rows
 * and routes their taps to the registered listener. The public flag switches the footer to the
 * no-more-data text the next time the footer is bound.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MyGift;

import java.util.List;

public class MyGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyGift.CBean.ListsBean> datas;
    private static final int TYPE_ITEM = 0;  //普通Item View
    /**
     * Read only when the footer is bound, so a change shows only after the footer is rebound.
     */
    public boolean flag = false;
    private static final int TYPE_FOOTER = 1;  //底部FootView
    private Context context;
    /**
     * Optional; while it is null, taps on the row and on the button do nothing.
     */
    private OnItemClickListener onClickItemLitener;
    public MyGiftAdapter(List<MyGift.CBean.ListsBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    public void setOnClickItemLitener(OnItemClickListener onClickItemLitener) {
        this.onClickItemLitener = onClickItemLitener;
    }
    //判断当前item是否是FootView
    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 gifts getItemCount is 4 and position 3 is
        // TYPE_FOOTER.
        if (position+1 == getItemCount()) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * 创建一个回调接口
     */
    public interface OnItemClickListener {
        /**
         * Called for a tap on the row itself; both callbacks get the bound position and the row's
         * root view, even for the button.
         */
        void onItemClick(int position, View view);
        void onButtonClick(int position, View view);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        if(viewType == TYPE_ITEM){
            // Inflating with a null parent drops the XML root's layout attributes, so explicit
            // params make the row match the parent's width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_hotbag_item,null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            return new ItemViewHolder(view);
        }else  if(viewType == TYPE_FOOTER){
            View foot_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            foot_view.setLayoutParams(layoutParams);
            return new FooterViewHolder(foot_view);
        }
        // Not reached for the two types getItemViewType returns.
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof  ItemViewHolder){
            // Gift rows index datas by position directly, which holds because the footer is the
            // only position past the data.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_png)
                    .error(R.mipmap.no_png);
            RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                    .load(datas.get(position).getCard_image())
                    .apply(options);
            requestBuilder.into(((ItemViewHolder) holder).game_item_sdv);
            ((ItemViewHolder) holder).tv.setText(datas.get(position).getName());
            ((ItemViewHolder) holder).tv3.setText("礼包码：" + datas.get(position).getCard_info());
            ((ItemViewHolder) holder).tvXiaohao.setText("小号：" + datas.get(position).getXiaohao_nickname());
            ((ItemViewHolder) holder).tv3.setTextColor(Color.parseColor("#ec3a3e"));
            ((ItemViewHolder) holder).tv2.setText(datas.get(position).getTime());
            ((ItemViewHolder) holder).btn.setText("复制");
            ((ItemViewHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after binding still receives
                    // the tap; position is the value captured when the row was bound.
                    if (onClickItemLitener != null) {
                        onClickItemLitener.onButtonClick(position, holder.itemView);
                    }
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemLitener != null) {
                        onClickItemLitener.onItemClick(position, holder.itemView);
                    }
                }
            });
        }
        if(holder instanceof FooterViewHolder){
            // Only the true case sets text; with flag false the footer's text is left unchanged.
            if(flag){
                ((FooterViewHolder)holder).textView.setText("没有更多的数据了");
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no lone footer appears; otherwise one row is added,
        // e.g. 5 gifts give 6 rows.
        return datas.size() == 0 ? 0 : datas.size()+1;
    }

    /**
     * Holds the views of one gift row, found once when the holder is created: tv shows the gift
     * name, tv3 the code, tv2 the time, tvXiaohao the nickname and btn the copy button.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        TextView tv;
        TextView tv2;
        TextView tv3;
        TextView tvXiaohao;
        Button btn;
        ImageView game_item_sdv;
        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_content);
            tv2 = (TextView) view.findViewById(R.id.game_tv_content);
            tv3 = (TextView) view.findViewById(R.id.game_tv_size);
            tvXiaohao = (TextView) view.findViewById(R.id.tv_xiaohao);
            btn = (Button) view.findViewById(R.id.btn_download);
            game_item_sdv = (ImageView)view.findViewById(R.id.game_item_sdv);
        }
    }
    /**
     * Holds the footer's text view, found by tv_refresh in the game_item_foot layout.
     */
    class FooterViewHolder extends  RecyclerView.ViewHolder{
        private TextView textView;
        public FooterViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_refresh);
        }
    }
}
