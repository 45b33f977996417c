/*
 * Builds and shows drop-down popup menus. A Builder collects a content view, a size copied from
 * that view's layout params, click listeners keyed by view id and dismiss listeners. Its create()
 * makes the window on the first call and binds everything to it; later calls return the same
 * window. Listeners added after create() are bound to the live window at once. The window turns
 * its single platform dismiss callback into calls to every registered OnDismissListener.
 */
package com.aldarel.gamebox.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's drop-down menus. They are put together through {@link Builder}: a content layout,
 * click listeners by view id and dismiss listeners, then shown under an anchor view. A tap outside
 * closes the menu.
 */
public class BasePopupWindow extends PopupWindow {

    /**
     * Called in the order added; the Builder fills it. A listener added twice is called twice.
     */
    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

    public BasePopupWindow(Context context) {
        super(context);
        // Focusable plus outside-touchable lets a tap outside the window dismiss it. The
        // transparent ColorDrawable gives the window a background without covering the content's
        // own.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This takes the window's only platform dismiss slot. The loop runs over a copy, so a
        // listener that adds another during onDismiss does not throw
        // ConcurrentModificationException.
        super.setOnDismissListener(() -> {
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(BasePopupWindow.this);
            }
        });
    }

    void addOnDismissListener(OnDismissListener listener) {
        mDismissListeners.add(listener);
    }

    /**
     * A click on a view of the menu; it gets the menu and the view.
     */
    public interface OnClickListener<V extends View> {
        void onClick(BasePopupWindow popupWindow, V view);
    }

    /**
     * Told when the menu closes, whichever way.
     */
    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    /**
     * The menu's context and content view. It is not generic, so a class that extends the raw
     * Builder (VoucherTypePop) still gets the typed findViewById.
     */
    public abstract static class ContentBuilder {

        final Context mContext;
        View mContentView;

        ContentBuilder(Context context) {
            mContext = context;
        }

        /**
         * The caller's variable type picks V. It throws before setContentView and returns null
         * when the content holds no view with that id.
         */
        public <V extends View> V findViewById(@IdRes int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            return mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }
    }

    /**
     * Builds a {@link BasePopupWindow}; B is the type the chained setters return.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> extends ContentBuilder {

        private BasePopupWindow mPopupWindow;
        /**
         * Both sizes stay WRAP_CONTENT unless the content view brings LayoutParams of its own.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * Keyed by view id, so a second listener for the same id replaces the first.
         */
        private final SparseArray<OnClickListener> mClickArray = new SparseArray<>();
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        public B setContentView(@LayoutRes int id) {
            // Inflating against a throwaway FrameLayout with attachToRoot false turns the XML's
            // layout_width and layout_height into LayoutParams, which the overload below copies
            // into mWidth and mHeight.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // A view without LayoutParams keeps the sizes set so far.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                mWidth = params.width;
                mHeight = params.height;
            }
            return (B) this;
        }

        public B setOnClickListener(@IdRes int id, @NonNull OnClickListener listener) {
            mClickArray.put(id, listener);
            // Once the window exists, the id is bound straight away; before that, create() binds
            // it.
            if (mPopupWindow != null) {
                bindClick(id, listener);
            }
            return (B) this;
        }

        public B addOnDismissListener(@NonNull OnDismissListener listener) {
            mDismissListeners.add(listener);
            if (mPopupWindow != null) {
                mPopupWindow.addOnDismissListener(listener);
            }
            return (B) this;
        }

        /**
         * An id missing from the content is skipped without error. The lambda reads mPopupWindow
         * only when clicked, and create() has set it by then.
         */
        private void bindClick(int id, OnClickListener listener) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(mPopupWindow, v));
            }
        }

        public BasePopupWindow create() {
            if (mContentView == null) {
                throw new IllegalArgumentException("setContentView must be called first");
            }
            // Only the first call builds the window. A content view or size set after that is not
            // applied to it.
            if (mPopupWindow == null) {
                mPopupWindow = new BasePopupWindow(mContext);
                mPopupWindow.setContentView(mContentView);
                mPopupWindow.setWidth(mWidth);
                mPopupWindow.setHeight(mHeight);
                for (OnDismissListener listener : mDismissListeners) {
                    mPopupWindow.addOnDismissListener(listener);
                }
                for (int i = 0; i < mClickArray.size(); i++) {
                    bindClick(mClickArray.keyAt(i), mClickArray.valueAt(i));
                }
            }
            return mPopupWindow;
        }

        /**
         * Shows the menu right under the anchor.
         */
        public BasePopupWindow showAsDropDown(View anchor) {
            // Goes through create(), so a builder can be shown without calling create() first.
            BasePopupWindow popupWindow = create();
            popupWindow.showAsDropDown(anchor);
            return popupWindow;
        }

        public void dismiss() {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        }

        public boolean isShowing() {
            return mPopupWindow != null && mPopupWindow.isShowing();
        }
    }
}
