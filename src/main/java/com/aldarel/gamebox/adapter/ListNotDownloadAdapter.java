/*
 * Shows one list row per APK name from a list the caller owns, and passes clicks back to the
 * screen through two optional callbacks. getCount and getItem read that list on every call.
 * getView fills a row, reusing a recycled view when one is given, then connects the install button
 * and the long press to whichever listener is set when the event happens. Neither listener is
 * required; if one is missing, its gesture does nothing here.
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

import com.aldarel.gamebox.R;

import java.util.List;

/**
 * Rows of the downloaded APKs not installed yet, by name: an install button and a long press (to
 * delete). It reads the caller's list, so the rows follow that list as it changes.
 */
public class ListNotDownloadAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied, so the caller's adds and removes appear once the list view is
     * told the data changed.
     */
    private final List<String> datas;
    private final LayoutInflater mInflater;
    private OnItemButtonClickListener mOnItemButtonClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    public ListNotDownloadAdapter(List<String> datas, Context context) {
        this.datas = datas;
        this.mInflater = LayoutInflater.from(context);
    }

    public void setOnItemButtonClickListener(OnItemButtonClickListener listener) {
        mOnItemButtonClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public interface OnItemButtonClickListener {
        void onItemClick(View view, int position);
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
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the index, so ids shift when earlier entries are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already has the layout, so inflation happens only when the list view
        // supplies none. The parent is passed so the row gets its layout params, but the row is
        // not attached here because the list view adds it itself.
        final View itemView = convertView != null ? convertView
                : mInflater.inflate(R.layout.fragment_downloaded, parent, false);

        TextView tvContent = itemView.findViewById(R.id.tv_content);
        tvContent.setText(datas.get(position));
        TextView tvSize = itemView.findViewById(R.id.game_tv_size);
        // Every row gets the same fixed status label and placeholder icon; only the name text
        // depends on the position.
        tvSize.setText("安装包未安装");
        ImageView icon = itemView.findViewById(R.id.game_item_sdv);
        icon.setImageResource(R.mipmap.no_png);

        Button btnInstall = itemView.findViewById(R.id.btn_download);
        btnInstall.setText("安装");
        // The listener is set again on each bind, so a recycled row reports its current position
        // rather than the one it first showed. The field is read at click time, so a listener set
        // after the rows are drawn still fires.
        btnInstall.setOnClickListener(v -> {
            if (mOnItemButtonClickListener != null) {
                mOnItemButtonClickListener.onItemClick(itemView, position);
            }
        });
        // The long press is consumed only when a listener is set; with none, returning false lets
        // the event pass on to other handlers.
        itemView.setOnLongClickListener(v -> {
            if (mOnItemLongClickListener != null) {
                mOnItemLongClickListener.onItemClick(itemView, position);
                return true;
            }
            return false;
        });
        return itemView;
    }
}
