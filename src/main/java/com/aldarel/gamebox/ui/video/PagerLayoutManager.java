package com.aldarel.gamebox.ui.video;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Full-screen pages, one at a time: a PagerSnapHelper stops every scroll on a single page, and the
 * listener hears when the first page is laid out, when a page is selected and when one leaves.
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private OnViewPagerListener listener;
    /** Sign of the last scroll: positive towards the next page. */
    private int drift;
    private boolean initialized;
    /**
     * NO_POSITION means that no page currently counts as selected.
     */
    private int selected = RecyclerView.NO_POSITION;

    /**
     * reverseLayout is false, so a positive scroll moves towards later positions. drift relies on
     * that sign.
     */
    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // attachToRecyclerView throws if the view already has a fling listener, so the snap helper
        // is attached only when none is set.
        if (view.getOnFlingListener() == null) {
            snapHelper.attachToRecyclerView(view);
        }
        // Removing first keeps a second attach to a window from registering this listener twice
        // and doubling every callback.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Only a lone child is a page shown on its own; while scrolling two pages are attached.
        if (listener == null || getChildCount() != 1) {
            return;
        }
        int position = getPosition(view);
        if (!initialized) {
            initialized = true;
            selected = position;
            listener.onInitComplete(view);
        } else if (selected == RecyclerView.NO_POSITION) {
            // The shown page was laid out anew (the data changed): it counts as selected again.
            selected = position;
            // The flag marks the last page, e.g. with 5 items, position 4.
            listener.onPageSelected(position, position == getItemCount() - 1, view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        int position = getPosition(view);
        // Once the selected page leaves, the next lone page that attaches is reported as selected.
        if (position == selected) {
            selected = RecyclerView.NO_POSITION;
        }
        if (listener != null) {
            // true when the last scroll headed towards later pages, or when there has been no
            // scroll yet (0).
            listener.onPageRelease(drift >= 0, position, view);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // The page the snap helper settled on; a page beyond it may still be attached after a
        // smooth scroll, so the child count is not asked here.
        View snapView = snapHelper.findSnapView(this);
        if (snapView == null || listener == null) {
            return;
        }
        int position = getPosition(snapView);
        // A drag that settles back on the same page selects nothing new.
        if (position != selected) {
            // selected is updated before the call, so callbacks from within the listener already
            // see the new page.
            selected = position;
            listener.onPageSelected(position, position == getItemCount() - 1, snapView);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Positive dy moves towards later items.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
