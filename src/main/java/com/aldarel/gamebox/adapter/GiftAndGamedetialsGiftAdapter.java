/*
 * Lists gift packs from one of two sources chosen by the type string: "1" binds NoviceResult
 * entries, any other value binds GameDetialGiftBag entries. Only the list for the chosen type is
 * stored and the other field stays null, so getItemCount and onBindViewHolder branch on type the
 * same way. Each row shows an image, name, remaining count, excerpt and a claim button whose text
 * and colour follow the entry's status. Row and button taps go to an optional OnClickItemLitener.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.GameDetialGiftBag;
import com.aldarel.gamebox.domain.NoviceResult;
import com.aldarel.gamebox.util.LogUtils;

import java.util.List;

public class GiftAndGamedetialsGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be non-null; the constructor, getItemCount and onBindViewHolder all call equals on it.
     */
    private final String type;
    private final Context context;
    private List<NoviceResult.ListsBean> data1;
    List<GameDetialGiftBag.CBean.ListsBean> data2;

    public GiftAndGamedetialsGiftAdapter(Context context, List<NoviceResult.ListsBean> data1, String type, List<GameDetialGiftBag.CBean.ListsBean> data2) {


        this.context = context;
        // Type "2" keeps data2 and drops data1 even when data1 is non-null.
        if (type.equals("1")) {
            this.data1 = data1;
        } else {
            this.data2 = data2;
        }
        this.type = type;
    }

    private OnClickItemLitener onClickItemLitener;

    public interface OnClickItemLitener {
        /**
         * Receives the row view and the position captured when the row was bound.
         */
        void onButtonClick(View view, int potion);

        /**
         * Takes no argument, so the callee cannot tell which row was tapped.
         */
        void onItemOnClick();
    }

    public void setOnClickItemLitener(OnClickItemLitener onClickItemLitener) {
        this.onClickItemLitener = onClickItemLitener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Both types share this row layout; the view type i is not read.
        View view = LayoutInflater.from(context).inflate(R.layout.gift_hotbag_item, viewGroup, false);
        return new ItemViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {

            if (type.equals("1")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.no_png)
                        .error(R.mipmap.no_png);
                // Glide loads the card image with the placeholder also shown on error; the other
                // type sets the image by URI with no placeholder.
                Glide.with(context).load(data1.get(position).getCard_image()).apply(options).into(((ItemViewHolder) holder).game_item_sdv);
                ((ItemViewHolder) holder).tv.setText(data1.get(position).getName());
                ((ItemViewHolder) holder).tv3.setText("剩余：" + data1.get(position).getRemain_num());
                ((ItemViewHolder) holder).tv2.setText(data1.get(position).getExcerpt());


                // The button is set to the claimed style, or reset to its inflated text and colour,
                // so a recycled row does not keep the state of an earlier item.
                if (data1.get(position).getStatus() == 1) {


                    ((ItemViewHolder) holder).btn.setText("已领取");
                    ((ItemViewHolder) holder).btn.setTextColor(context.getResources().getColor(R.color.color_text_3));


                } else {
                    ((ItemViewHolder) holder).btn.setText(((ItemViewHolder) holder).btnText);
                    ((ItemViewHolder) holder).btn.setTextColor(((ItemViewHolder) holder).btnColors);
                }

            } else {
                LogUtils.e("礼包数据" + data2.get(position).getCard_image());
                ((ItemViewHolder) holder).game_item_sdv.setImageURI(Uri.parse(data2.get(position).getCard_image()));
                ((ItemViewHolder) holder).tv.setText(data2.get(position).getName());
                ((ItemViewHolder) holder).tv3.setText("剩余：" + data2.get(position).getRemain_num());
                ((ItemViewHolder) holder).tv2.setText(data2.get(position).getExcerpt());

                // data2 status is a String compared with "1"; a null status throws
                // NullPointerException, unlike the int test used for data1.
                if (data2.get(position).getStatus().equals("1")) {
                    ((ItemViewHolder) holder).btn.setText("已领取");
                    ((ItemViewHolder) holder).btn.setTextColor(context.getResources().getColor(R.color.color_text_3));

                } else {
                    ((ItemViewHolder) holder).btn.setText(((ItemViewHolder) holder).btnText);
                    ((ItemViewHolder) holder).btn.setTextColor(((ItemViewHolder) holder).btnColors);
                }

            }

            //如果设置了回调，则设置点击事件
            if (onClickItemLitener != null) {

                // Listeners are attached only when a callback was set before this bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickItemLitener.onItemOnClick();
                    }
                });
                ((ItemViewHolder) holder).btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured at bind time, not read at click time; a
                        // row moved without rebinding reports its old position.
                        onClickItemLitener.onButtonClick(holder.itemView, position);
                    }


                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (type.equals("1")) {
            // Only the list for the constructor's type is counted; the other one is null.
            return data1.size();
        } else {
            return data2.size();
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        TextView tv2;
        TextView tv3;
        Button btn;
        ImageView game_item_sdv;
        CharSequence btnText;
        ColorStateList btnColors;


        public ItemViewHolder(View view) {
            super(view);
            tv = view.findViewById(R.id.tv_content);
            tv2 = view.findViewById(R.id.game_tv_content);
            tv3 = view.findViewById(R.id.game_tv_size);
            btn = view.findViewById(R.id.btn_download);
            game_item_sdv = view.findViewById(R.id.game_item_sdv);
            // The button's inflated text and colours are saved before any bind changes them, so
            // unclaimed entries can have them restored.
            btnText = btn.getText();
            btnColors = btn.getTextColors();

        }
    }


}
