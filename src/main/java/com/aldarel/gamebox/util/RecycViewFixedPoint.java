/*
 * Snaps a RecyclerView to whole items after a scroll stops. Each scroll listener adds the dx or dy
 * of every onScrolled call to a running offset. When the state returns to idle, it subtracts
 * first-visible-position times item size to get how far the list sits past that item's start,
 * picking the next item past half an item and the current one otherwise. VERTICAL scrolls into
 * place, -1 scrolls horizontally and reports the page, and any other value only reports the page
 * through Listener.jump.
 */
package com.aldarel.gamebox.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecycViewFixedPoint {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private final RecyclerView list;
    private final RecyclerView.LayoutManager layoutManager;
    private boolean isscroll;
    private int state;
    Listener listener;

    /**
     * Cleared after the first measurement, so width and height are read once and every item is
     * assumed to match them.
     */
    private boolean isfrist = true;
    private int width = 0, height = 0;
    private int frist = 0, last = 0;
    /**
     * Running totals of dx and dy since construction, giving the offset from the list start if the
     * list was at its start when the listener was added.
     */
    private int sumwidth = 0;
    private int sumheight = 0;

    public RecycViewFixedPoint(RecyclerView list, int orientation, Listener listener) {
        this.list = list;
        // Read once here, so the list must have its layout manager set before this object is
        // created.
        this.layoutManager = list.getLayoutManager();

        if (orientation == VERTICAL) {
            initVERTICAL();
        } else if (orientation == -1) {
            initHORIZONTAL1();
        } else {
            initHORIZONTAL();
        }
        // Assigned after the scroll listeners are added, which works because they read it only
        // when a scroll event arrives.
        this.listener = listener;
    }

    private void initVERTICAL() {


        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

                    // Updated only for a LinearLayoutManager; with any other manager frist stays 0
                    // and the snap math measures from the list start.
                    frist = llm.findFirstVisibleItemPosition();
                    last = llm.findLastVisibleItemPosition();
                }
                if (isfrist) {
                    // Measures item 0, so the first state change must happen while item 0 is
                    // attached, since findViewByPosition returns null for a detached position.
                    width = layoutManager.findViewByPosition(0).getWidth();
                    height = layoutManager.findViewByPosition(0).getHeight();
                    isfrist = false;
                }
                state = newState;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isscroll = true;

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isscroll = false;
                    // Example with 200-pixel rows: sumheight 700 and frist 3 give sum 100, not
                    // above 100, so the list scrolls back 100 to row 3; sumheight 750 gives 150
                    // and a forward scroll of 50 to row 4.
                    int sum = sumheight - frist * height;
                    if (sum > height / 2) {
                        // The snap scroll also passes through onScrolled, so sumheight stays in
                        // step with the real offset.
                        list.smoothScrollBy(0, height - sum);
                    } else {
                        list.smoothScrollBy(0, -sum);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                sumheight += dy;
            }
        });
    }

    private void initHORIZONTAL() {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

                    frist = llm.findFirstVisibleItemPosition();
                    last = llm.findLastVisibleItemPosition();
                }
                if (isfrist) {
                    // Unlike the other two modes, this measures the first visible item rather than
                    // item 0.
                    width = layoutManager.findViewByPosition(frist).getWidth();
                    height = layoutManager.findViewByPosition(frist).getHeight();
                    isfrist = false;
                }
                state = newState;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isscroll = true;

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isscroll = false;
                    // Example with 300-pixel items: sumwidth 750 and frist 2 give sum 150, not
                    // above 150, so jump(2); 760 gives 160 and jump(3). This mode leaves the
                    // scroll position to the listener.
                    int sum = sumwidth - frist * width;
                    if (sum > width / 2) {
                        listener.jump(frist + 1);
                    } else {
                        listener.jump(frist);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                sumwidth += dx;
            }
        });
    }

    private void initHORIZONTAL1() {
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) layoutManager;

                    frist = llm.findFirstVisibleItemPosition();
                    last = llm.findLastVisibleItemPosition();
                }
                if (isfrist) {
                    width = layoutManager.findViewByPosition(0).getWidth();
                    height = layoutManager.findViewByPosition(0).getHeight();
                    isfrist = false;
                }
                state = newState;
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isscroll = true;

                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isscroll = false;
                    int sum = sumwidth - frist * width;
                    if (sum > width / 2) {
                        // Aligns the list and reports the same page, so the listener does not need
                        // to scroll by itself.
                        list.smoothScrollBy(width - sum, 0);
                        listener.jump(frist + 1);
                    } else {
                        list.smoothScrollBy(-sum, 0);
                        listener.jump(frist);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                sumwidth += dx;

            }
        });
    }

    /**
     * Receives the index of the item the list settled on: the first visible item, or the next one
     * when more than half of it has scrolled past.
     */
    public interface Listener {
        void jump(int page);
    }
}
