package com.aldarel.gamebox.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.aldarel.gamebox.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Static binding helpers that the generated *BindingImpl classes call for their views: images,
 * benefit tags, nested lists, selected state and visibility.
 */
public class DataBindingHelper {

    /**
     * Loads an image url into the view.
     *
     * @param placeholder shown while loading and when the url fails; null for none
     * @param radius      corner radius in pixels, 0 for square corners
     * @param circle      crops the image to a circle (avatars)
     */
    public static void setImg(ImageView imageView, String url, Drawable placeholder, int radius, boolean circle) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            // The same drawable also stands in when the load fails.
            options = options.placeholder(placeholder).error(placeholder);
        }
        // A circle crop wins over any radius.
        if (circle) {
            options = options.circleCrop();
        } else if (radius > 0) {
            options = options.transform(new RoundedCorners(radius));
        }
        // Glide.with(view) ties the request to the view's lifecycle. into cancels the view's
        // earlier request, so a recycled row doesn't show an older image.
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * A game icon: rounded corners and the default picture while loading or without a url.
     */
    public static void setGameIcon(ImageView imageView, String url) {
        if (imageView == null) return;
        // 10dp in pixels for this screen.
        int radius = DimensionUtil.dip2px(imageView.getContext(), 10);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.no_png)
                .error(R.mipmap.no_png)
                .transform(new RoundedCorners(radius));
        Glide.with(imageView).load(url).apply(options).into(imageView);
    }

    /**
     * Clips the view's content to its outline (its background's shape).
     */
    public static void setClip(View view, boolean clip) {
        if (view != null) {
            view.setClipToOutline(clip);
        }
    }

    /**
     * Fills a row with one tag per benefit word.
     */
    public static void setBenefit(LinearLayout layout, List<String> words) {
        if (layout == null) return;
        // Clearing first keeps a rebound, recycled row from stacking tags.
        layout.removeAllViews();
        if (words == null) return;
        for (int i = 0; i < words.size(); i++) {
            if (!TextUtils.isEmpty(words.get(i))) {
                // The index passed is the word's place in the list, so skipped empty words still
                // count toward it.
                Util.addBenefitWord(layout.getContext(), i, words.get(i), layout);
            }
        }
    }

    /**
     * Gives the list to the RecyclerView's adapter (a BaseQuickAdapter the row set up before).
     *
     * @param page 0 or 1 replaces the adapter's data, a later page appends to it
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setRvData(RecyclerView recyclerView, List data, int page) {
        if (recyclerView == null) return;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof BaseQuickAdapter) {
            BaseQuickAdapter quickAdapter = (BaseQuickAdapter) adapter;
            // Page 0, 1 or below replaces the data. A null list on a later page is ignored.
            if (page <= 1) {
                quickAdapter.setNewData(data);
            } else if (data != null) {
                quickAdapter.addData(data);
            }
        } else if (adapter != null) {
            // Other adapters only redraw; the list isn't handed to them.
            adapter.notifyDataSetChanged();
        }
    }

    public static void setSelected(View view, boolean selected) {
        if (view != null) {
            view.setSelected(selected);
        }
    }

    /**
     * Shows the view when true and removes it from the layout (GONE) when false, as BaseViewHolder's
     * setGone does.
     */
    public static void setGone(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
