/*
 * Feeds a RecyclerView of recommended games from a RecommendResult list. Each row shows the game
 * name and a Glide-loaded cover with a fallback image, plus the first fuli entry as a label when
 * one exists. Taps and long presses go to an optional OnItemClickListener along with the row's
 * layout position at the moment of the touch. setData swaps the backing list that getItemCount and
 * binding read.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.RecommendResult;

import java.util.List;

public class ShouYeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<String> apkNames = null;
    private List<RecommendResult> mInterfaceGameData;
    private final Context context;
    private OnItemClickListener onItemClickListener;

    public ShouYeRecommendAdapter(List<RecommendResult> recommend, Context mActivity) {
        this.context = mActivity;
        mInterfaceGameData = recommend;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * This only replaces the list reference, so nothing is redrawn until the caller notifies the
     * adapter of the change.
     */
    public void setData(List<RecommendResult> data) {
        mInterfaceGameData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.shoye_recomand_game_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A holder marked non-recyclable is not put back into RecyclerView's pool after it scrolls
        // away, so new rows are inflated instead of reusing old ones.
        holder.setIsRecyclable(false);//禁止回收
        if (holder instanceof ItemViewHolder) {
            List<RecommendResult> data = mInterfaceGameData;
            ((ItemViewHolder) holder).tv.setText(data.get(position).getGamename());
            ImageView iv = ((ItemViewHolder) holder).game_item_sdv;
            final String url = data.get(position).getPic1();
            final RequestOptions options = new RequestOptions().placeholder(R.mipmap.no_png).error(R.mipmap.no_png);
            Glide.with(context).load(url).apply(options).into(iv);
            // Only the first label is used. A null or empty fuli list leaves the label's
            // visibility untouched, while a null first entry hides the label.
            if (data.get(position).getFuli() != null && data.get(position).getFuli().size() > 0) {
                String label1 = data.get(position).getFuli().get(0);
                if(label1 !=null) {
                    ((ItemViewHolder) holder).rtv_label1.setText(label1);
                    ((ItemViewHolder) holder).rtv_label1.setVisibility(View.VISIBLE);
                }
                else{
                    ((ItemViewHolder) holder).rtv_label1.setVisibility(View.GONE);
                }
            }

            // Both listeners are set only if a listener exists at bind time. getLayoutPosition()
            // is read when the user touches the row, so it gives the row's current place on screen
            // rather than the position it was bound at.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemClick(holder.itemView, pos);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos = holder.getLayoutPosition();
                        onItemClickListener.onItemLongClick(holder.itemView, pos);
                        // Returning false leaves the long press unconsumed, so the click handler
                        // can also fire when the finger lifts.
                        return false;
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mInterfaceGameData.size();
    }

    /**
     * The class is static, so holders keep no reference to the adapter. The name, cover and label
     * views are looked up once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView game_item_sdv;
        private final TextView rtv_label1;
        TextView tv;

        public ItemViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.tv_game_name);
            game_item_sdv = (ImageView) view.findViewById(R.id.game_item_sdv);
            rtv_label1 = view.findViewById(R.id.game_item_label1);
        }
    }

    /**
     * 这个是点击的接口
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         */
        void onItemClick(View view, int position);

        /**
         * 长按事件
         */
        void onItemLongClick(View view, int position);
    }
}
