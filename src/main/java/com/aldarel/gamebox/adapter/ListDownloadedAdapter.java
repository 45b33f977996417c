/*
 * Shows a list of downloaded games from a MyAppInfo list that the caller owns, with one row per
 * entry showing the game name, the app name and an icon drawable. The row's button and a long
 * press on the row are each passed to their own listener, set through the two setters. Each
 * listener gets the row view and the row's position. Both listeners should be set before any row
 * can be tapped, because the handlers call them without checking for null.
 */
package com.aldarel.gamebox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;
import com.aldarel.gamebox.domain.MyAppInfo;

import java.util.List;

public class ListDownloadedAdapter extends BaseAdapter {
    /**
     * Only the reference is stored, so the caller's later changes to the list show up after a
     * refresh, and getCount reads the current size.
     */
    private final List<MyAppInfo> datas;

    private LayoutInflater mInflater = null;
    public ListDownloadedAdapter(List<MyAppInfo> datas, Context context) {
        this.datas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    private OnItemButtonClickListener mOnItemButtonClickListener;

    public void setOnItemButtonClickListener(OnItemButtonClickListener mOnItembuttonClickListener) {
        this.mOnItemButtonClickListener = mOnItembuttonClickListener;
    }


    public interface OnItemButtonClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemLongClickListener onItemLongClickListener;
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener=onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own views and handlers.
        convertView = mInflater.inflate(R.layout.fragment_downloaded, null);
        final View itemView = convertView;

        TextView tv_content=itemView.findViewById(R.id.tv_content);
        tv_content.setText(datas.get(position).getGameName());

        TextView game_tv_size=itemView.findViewById(R.id.game_tv_size);
        // The view with id game_tv_size gets the app name.
        game_tv_size.setText(datas.get(position).getAppName());

        ImageView game_item_sdv=itemView.findViewById(R.id.game_item_sdv);
        // The entry's drawable becomes the background of the image view.
        game_item_sdv.setBackground(datas.get(position).getImage());

        Glide.with(itemView).load(datas.get(position).getImage());
        Button btn_download=itemView.findViewById(R.id.btn_download);

        btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole row view is passed, not the button, along with the position captured
                // when this row was built.
                mOnItemButtonClickListener.onItemClick(itemView,position);
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                onItemLongClickListener.onItemClick(itemView,position);
                // Returning false means the long press is reported as not consumed.
                return false;
            }
        });

        return convertView;
    }

}
