// Stand-in for EasyRefreshLayout (no registry serves it): pull-to-refresh around a list (built on SwipeRefreshLayout) that also asks for more items at the list's end.
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends SwipeRefreshLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> mEvents = new ArrayList<>();
    private LoadModel mLoadModel = LoadModel.COMMON_MODEL;
    private boolean mLoadingMore;
    private RecyclerView mWatched;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0) {
                checkLoadMore(recyclerView);
            }
        }
    };

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            for (EasyEvent event : new ArrayList<>(mEvents)) {
                event.onRefreshing();
            }
        });
    }

    public void addEasyEvent(EasyEvent event) {
        if (event != null && !mEvents.contains(event)) {
            mEvents.add(event);
        }
        watchList();
    }

    public void setLoadMoreModel(LoadModel loadModel) {
        mLoadModel = loadModel == null ? LoadModel.NONE : loadModel;
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchList();
    }

    private void watchList() {
        RecyclerView list = findList(this);
        if (list != null && list != mWatched) {
            if (mWatched != null) {
                mWatched.removeOnScrollListener(mScrollListener);
            }
            mWatched = list;
            list.addOnScrollListener(mScrollListener);
        }
    }

    private static RecyclerView findList(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findList((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void checkLoadMore(RecyclerView list) {
        if (mLoadModel == LoadModel.NONE || mLoadingMore || isRefreshing() || mEvents.isEmpty()) {
            return;
        }
        // Every model but NONE behaves here as COMMON_MODEL does, asking only once the list cannot
        // scroll further down, unlike the library, whose ADVANCE_MODEL asks a set number of items
        // before the end.
        if (!list.canScrollVertically(1)) {
            mLoadingMore = true;
            for (EasyEvent event : new ArrayList<>(mEvents)) {
                event.onLoadMore();
            }
        }
    }
}
