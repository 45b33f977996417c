/*
 * Lists gift packs in a RecyclerView, with one footer row added after the packs whenever the list
 * is not empty. Each pack row shows the card image, name, remaining count and excerpt. Its button
 * reads "已领取" in grey when the pack's status is 1; otherwise it shows the text and colours saved
 * from the layout. Taps on the button and on the row go to one listener, through onButtonClick and
 * onItemClick. The footer text changes to "没有更多的礼包了" once the last pack's id equals the lastid
 * carried by the first pack.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.NoviceResult;

import java.util.List;

public class NewGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<NoviceResult.ListsBean> datas;
    private final Context context;
    /**
     * The view type for pack rows; TYPE_FOOTER marks the single trailing row.
     */
    private static final int TYPE_ITEM = 0; //普通Item View
    private static final int TYPE_FOOTER = 1; //底部FootView

    public NewGiftAdapter(List<NoviceResult.ListsBean> datas, Context context) {
        this.datas=datas;
        this.context=context;
    }


    private OnItemClickListener onClickItemLitener;

    public void setOnClickItemLitener(OnItemClickListener onClickItemLitener) {
        this.onClickItemLitener=onClickItemLitener;
    }

    /**
     * Only the last position is the footer: with 4 packs getItemCount is 5, so position 4 gives
     * TYPE_FOOTER and positions 0 to 3 give TYPE_ITEM.
     */
    @Override
    public int getItemViewType(int position) {
        //判断是不是底部
        int i=position+1;
        if(i==getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType==TYPE_ITEM){
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_hotbag_item, null);
        // Explicit params make the row fill the width, because inflating without a parent leaves
        // the root with no layout params.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemViewHolder(itemView);
        }else if(viewType==TYPE_FOOTER){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_item_foot, null);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FooterViewHolder(itemView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Which branch runs depends on the holder's class, and that class follows the view type
        // chosen for this position.
        if(holder instanceof ItemViewHolder){
            // 图片加载的占位图和错误图
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.no_png)
                    .error(R.mipmap.no_png);
            // no_png is shown while the card image loads and again if the load fails.
            Glide.with(context).load(datas.get(position).getCard_image()).apply(options).into(((ItemViewHolder) holder).game_item_sdv);


            ((ItemViewHolder) holder).tv.setText(datas.get(position).getName());
            ((ItemViewHolder) holder).tv3.setText("剩余："+datas.get(position).getRemain_num()+"个");
            ((ItemViewHolder) holder).tv2.setText(datas.get(position).getExcerpt());

            // 状态为1时显示已领取
            if(datas.get(position).getStatus()==1){
                ((ItemViewHolder) holder).btn.setText("已领取");
                ((ItemViewHolder) holder).btn.setTextColor(context.getResources().getColor(R.color.color_text_3));
            } else {
                ((ItemViewHolder) holder).btn.setText(((ItemViewHolder) holder).btnText);
                ((ItemViewHolder) holder).btn.setTextColor(((ItemViewHolder) holder).btnColors);
            }


            ((ItemViewHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional, and taps are ignored until one is set.
                    if (onClickItemLitener != null) {
                        // The row view is passed even when the tap was on the button, together
                        // with the position captured at bind time.
                        onClickItemLitener.onButtonClick(position, holder.itemView);
                    }

                }
            });
            //点击条目事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemLitener != null) {
                        onClickItemLitener.onItemClick(position, holder.itemView);
                    }
                }
            });
        }




        // With packs present the footer is at position datas.size(), so position - 1 is the last
        // pack.
        if(holder instanceof FooterViewHolder){
            // With 4 packs, the footer at position 4 compares the first pack's lastid with pack
            // 3's id. Only a match changes the text; otherwise the layout's text stays.
            if(datas.size()!=0){
                // 已加载到最后一条时提示没有更多
                if(datas.get(0).getLastid().equals(datas.get(position-1).getId())){
                    ((FooterViewHolder) holder).textView.setText("没有更多的礼包了");
                }
            }

        }


    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

    }


    @Override
    public int getItemCount() {
        // An empty list gives no rows at all, so a footer never shows on its own; otherwise there
        // is one extra row for the footer.
        return datas.size()==0?0:datas.size()+1;
    }


    /**
     * Holds the views of one pack row, found once when the holder is created.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView tv2;
        TextView tv3;

        Button btn;
        CharSequence btnText;
        ColorStateList btnColors;

        ImageView game_item_sdv;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tv =  itemView.findViewById(R.id.tv_content);
            tv2=itemView.findViewById(R.id.game_tv_content);
            tv3=itemView.findViewById(R.id.game_tv_size);
            btn=  itemView.findViewById(R.id.btn_download);
            // The layout's button text and colours are saved once per holder. Binding restores
            // them when a holder that showed "已领取" is reused for a pack that has not been claimed.
            btnText=btn.getText();
            btnColors=btn.getTextColors();
            game_item_sdv=itemView.findViewById(R.id.game_item_sdv);

        }
    }

    // 自定义 Item 点击事件的接口
    public interface OnItemClickListener {
        /**
         * @param position 点击的位置
         * @param view     点击的 Item
         */
        void onItemClick(int position, View view);
        /**
         * Called when the claim button is tapped; onItemClick handles taps anywhere else on the
         * row.
         */
        void onButtonClick(int position, View view);
    }

    /**
     * Holds the footer's text view, which changes once no more packs remain.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public FooterViewHolder(View view) {
            super(view);
            textView =  view.findViewById(R.id.tv_refresh);
        }
    }




}
