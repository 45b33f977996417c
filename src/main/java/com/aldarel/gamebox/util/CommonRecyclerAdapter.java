/*
 * Generic RecyclerView adapter that keeps its own LinkedList copy of the items and inflates one
 * layout for every row. It hands each non-null item to the subclass's bindData together with a
 * CommonHolder. The holder caches views by id in a SparseArray on first lookup and offers
 * chainable setters for text, resource images and Glide-loaded URL images. Row clicks go to
 * onItemViewClick, which does nothing unless overridden. The data methods never notify the
 * RecyclerView, so callers must trigger a refresh themselves after changing the data.
 */
package com.aldarel.gamebox.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<CommonRecyclerAdapter.CommonHolder> {

    protected Context mContext;
    private final int mItemLayoutRes;
    protected List<T> mData = new LinkedList<>();
    protected CommonRecyclerAdapter.OnItemClickListener mListener;

    /**
     * The items are copied into mData, so later changes to the passed collection do not show up in
     * the list.
     */
    public CommonRecyclerAdapter(Collection<T> data, int itemLayoutRes) {
        mItemLayoutRes = itemLayoutRes;
        mData.addAll(data);
    }

    public void setData(Collection<T> data) {
        mData.clear();
        mData.addAll(data);
    }

    public void addData(Collection<T> data) {
        mData.addAll(data);
    }

    /**
     * Removes only the first element that is equal to the argument.
     */
    public void delete(T data) {
        mData.remove(data);
    }

    public void clear() {
        mData.clear();
        // After clearing, mData points at a new empty list.
        mData = new LinkedList<>();
    }

    public int getSize() {
        return mData.size();
    }

    @Override
    public CommonHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The context is taken from the first parent and then kept for every later holder.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        final View view = LayoutInflater.from(mContext).inflate(mItemLayoutRes, parent, false);
        return new CommonHolder(view, mContext);
    }

    @Override
    public void onBindViewHolder(final CommonHolder holder, final int position) {
        final T t = mData.get(position);
        // A null item skips bindData but still gets a click listener, so onItemViewClick can
        // receive null.
        if (t != null) {
            bindData(holder, t);
        }
        // The listener is replaced on every bind, so a recycled row reports the item it was last
        // bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemViewClick(v, t);
            }
        });
    }


    protected void onItemViewClick(View v, T t) {

    }

    public class CommonHolder<V extends View> extends RecyclerView.ViewHolder {
        private final SparseArray<V> sparseArray;
        private final Context mContext;
        private final View view;

        CommonHolder(View itemView, Context context) {
            super(itemView);
            sparseArray = new SparseArray<>();
            mContext = context;
            view = itemView;
        }

        /**
         * 将view控件放入SparseArray中
         *
         * @param ViewId 控件ID
         */
        private void addView(int ViewId) {
            sparseArray.put(ViewId, this.findViewById(ViewId));
        }

        /**
         * 通过ViewID拿到控件的View
         *
         * @param ViewId 控件ID
         * @return View
         */
        public V getView(int ViewId) {
            // On a cache miss the id is looked up in the row and stored. If the id is not in the
            // layout, null is returned and the lookup is repeated on every call.
            View view = sparseArray.get(ViewId);
            if (view == null) {
                this.addView(ViewId);
                return sparseArray.get(ViewId);
            } else {
                return (V) view;
            }
        }

        /**
         * 设置TextView的text的值
         *
         * @param ViewId  控件ID
         * @param content text内容
         * @return holder
         */
        public CommonHolder setText(int ViewId, String content) {
            // The id must refer to a TextView, or the cast throws ClassCastException.
            TextView textView = (TextView) getView(ViewId);
            textView.setText(content);
            return this;
        }

        /**
         * 设置ImageView的图片
         *
         * @param ViewId     控件ID
         * @param ResourcesId 图片资源ID
         * @return holder
         */
        public CommonHolder setImage(int ViewId, int ResourcesId) {
            ImageView imageView = (ImageView) getView(ViewId);
            imageView.setImageResource(ResourcesId);
            return this;
        }

        /**
         * 设置ImageView网络图片
         *
         * @param ViewId 控件ID
         * @param url    图片url
         * @return holder
         */
        public CommonHolder setImage(int ViewId, String url) {
            ImageView imageView = (ImageView) getView(ViewId);
            // Glide loads the image asynchronously, tied to the context the holder was built with.
            Glide.with(mContext).load(url).into(imageView);
            return this;
        }

        protected V findViewById(int ResourcesID) {
            return (V) view.findViewById(ResourcesID);
        }
    }

    /**
     * Called only for non-null items.
     */
    protected abstract void bindData(CommonRecyclerAdapter.CommonHolder holder, T t);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * item点击监听
     */
    public interface OnItemClickListener {
        public void onClick(String gameId);
    }

    /**
     * 设置监听器
     *
     * @param listener 接口
     */
    public void setItemClickListener(OnItemClickListener listener) {
        // The listener is only stored in the protected field for subclasses; this class never
        // calls it.
        mListener = listener;
    }

}
