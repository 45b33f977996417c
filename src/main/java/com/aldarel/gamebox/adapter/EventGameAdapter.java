/*
 * Binds event news entries to cards with an image, title and date, and forwards a tap on a card to
 * a listener along with the entry's open URL and id. The context is taken from the first parent
 * passed to onCreateViewHolder and reused for inflation and image loading afterward. setData swaps
 * the backing list that the binding methods and the item count read from.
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
import com.aldarel.gamebox.domain.MessageNewsResult;

import java.util.List;

public class EventGameAdapter extends RecyclerView.Adapter<EventGameAdapter.EventHolder> {

    /** item监听接口 */
    public interface OnItemClickListener{
        /**
         * Receives the tapped entry's open URL and id.
         */
        void onClick(String openurl, String id);
    }

    private final OnItemClickListener mListener;
    private List<MessageNewsResult.ListsBean> mBeans;
    private Context mContext;

    public EventGameAdapter(List<MessageNewsResult.ListsBean> beans, OnItemClickListener listener){
        mBeans = beans;
        mListener = listener;
    }

    public void setData(List<MessageNewsResult.ListsBean> beans){
        mBeans = beans;
    }

    @Override
    public EventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is captured once, and onBindViewHolder relies on it; RecyclerView always
        // creates a holder before binding one, so the context is set by then.
        if (mContext == null){
            mContext = parent.getContext();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_eventgame, parent, false);
        EventHolder eventHolder = new EventHolder(view);
        return eventHolder;
    }

    @Override
    public void onBindViewHolder(EventHolder holder, int position) {
        // An empty or null list binds nothing; getItemCount already returns 0 for a null list.
        if (mBeans == null||mBeans.isEmpty()){
            return;
        }
        MessageNewsResult.ListsBean listsBean = mBeans.get(position);
        // A null entry leaves the holder exactly as it was last bound.
        if (listsBean==null){
            return;
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png);
        // The image and the click are set only when there is an open URL; otherwise both are
        // cleared.
        if (listsBean.getOpenurl()!=null){
            ImageView imageView = holder.image;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext)
                    .load(listsBean.getPic1())
                    .centerCrop()
                    .apply(options)
                    .into(imageView);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the values of the entry captured at bind time, not
                    // whatever the row shows later.
                    mListener.onClick(listsBean.getOpenurl(),listsBean.getId());
                }
            });
        } else {
            // Clearing cancels any pending load for this view and removes an image a recycled
            // holder might still show.
            Glide.with(mContext).clear(holder.image);
            holder.itemView.setOnClickListener(null);
        }
        // The title and the date are each set only when non-null; a null value leaves the text
        // view untouched.
        if (listsBean.getPost_title()!=null){
            holder.title.setText(listsBean.getPost_title());
        }
        if (listsBean.getPost_date()!=null){
            holder.time.setText(listsBean.getPost_date());
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mBeans == null ? 0 : mBeans.size();
    }

    /**
     * Caches the image, title and date views once per holder so binding does not look them up
     * again.
     */
    class EventHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title,time;
        public EventHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.game_item_sdv);
            title = itemView.findViewById(R.id.event_game_title);
            time = itemView.findViewById(R.id.event_times);
        }
    }
}
