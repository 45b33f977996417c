package com.aldarel.gamebox.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.aldarel.gamebox.myinterface.AnimAction;
import com.aldarel.gamebox.myinterface.ClickAction;
import com.aldarel.gamebox.myinterface.ContextAction;

/**
 * The app's dialog: a window without title whose background is the content's own, so the layout
 * draws the whole card. Most dialogs are put together through {@link Builder} (or
 * BaseDialogFragment.Builder, which keeps the dialog in a fragment).
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        // A theme of 0 lets AppCompat take the dialog theme from the context's theme.
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // This must run before any content is set; a window feature requested after that throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Transparent so that only the layout's own background shows, with no default frame
            // around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Dims (or stops dimming) what lies behind the dialog.
     */
    public void setBackgroundDimEnabled(boolean enabled) {
        Window window = getWindow();
        if (window == null) return;
        if (enabled) {
            // The dim amount only takes effect while this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * How dark the dim behind the dialog is, from 0 (none) to 1 (black).
     */
    public void setBackgroundDimAmount(float amount) {
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(amount);
        }
    }

    /**
     * A click on a view of a dialog built by a Builder; it gets the dialog and the view.
     */
    public interface OnClickListener<V extends View> {
        /**
         * The dialog is never null when the listener comes from a Builder, because listeners are
         * bound only once the dialog exists.
         */
        void onClick(BaseDialog dialog, V view);
    }

    /**
     * Builds a {@link BaseDialog}: the content view, texts, visibilities and click listeners are
     * set on the builder, and {@link #show()} creates the dialog on first use. B is the type the
     * chained setters return.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> implements ContextAction, ClickAction, AnimAction {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        /**
         * 0 means no explicit theme; see the BaseDialog constructor.
         */
        private int mThemeId;
        /** Window animation, one of AnimAction's styles; the scale effect unless set. */
        private int mAnimStyle = DEFAULT;
        /**
         * Defaults are centered, sized to the content, and cancelable.
         */
        private int mGravity = Gravity.CENTER;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean mCancelable = true;

        /** Click listeners by view id, applied when the dialog is created. */
        private final SparseArray<OnClickListener> mClickArray = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * The layout is inflated at once, so setText and setVisibility can follow in the same
         * chain.
         */
        public B setContentView(@LayoutRes int id) {
            // The FrameLayout only lends layout params to the root; it is not attached.
            return setContentView(LayoutInflater.from(mContext).inflate(id, new FrameLayout(mContext), false));
        }

        public B setContentView(View view) {
            mContentView = view;
            // Only a size still at WRAP_CONTENT takes the root's; a width or height set earlier to
            // another value stays.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // The root's own size decides the window's size, e.g. match_parent for a sheet.
                if (mWidth == ViewGroup.LayoutParams.WRAP_CONTENT) mWidth = params.width;
                if (mHeight == ViewGroup.LayoutParams.WRAP_CONTENT) mHeight = params.height;
            }
            // After creation this swaps the dialog's content, and click listeners bound earlier
            // stay on the old view.
            if (mDialog != null) {
                mDialog.setContentView(view);
            }
            return (B) this;
        }

        public B setThemeStyle(int id) {
            mThemeId = id;
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            // Before creation the value is only stored, and create applies it.
            if (mDialog != null && mDialog.getWindow() != null) {
                mDialog.getWindow().setGravity(gravity);
            }
            return (B) this;
        }

        public B setAnimStyle(int id) {
            mAnimStyle = id;
            if (mDialog != null && mDialog.getWindow() != null) {
                mDialog.getWindow().setWindowAnimations(id);
            }
            return (B) this;
        }

        public B setWidth(int width) {
            mWidth = width;
            // applySize does nothing until the dialog exists; create applies both sizes then.
            applySize();
            return (B) this;
        }

        public B setHeight(int height) {
            mHeight = height;
            applySize();
            return (B) this;
        }

        /**
         * False keeps the dialog open on back and on taps outside; only its own buttons close it.
         */
        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        protected boolean isCancelable() {
            return mCancelable;
        }

        /**
         * This acts on the content view at once, so setContentView must come first. An unknown id
         * throws NullPointerException, and a view that is not a TextView throws
         * ClassCastException.
         */
        public B setText(@IdRes int id, CharSequence text) {
            ((TextView) findViewById(id)).setText(text);
            return (B) this;
        }

        public B setVisibility(@IdRes int id, int visibility) {
            // An unknown id throws NullPointerException.
            findViewById(id).setVisibility(visibility);
            return (B) this;
        }

        public B setOnClickListener(@IdRes int id, @NonNull OnClickListener listener) {
            // Keyed by id, so a second listener for the same id replaces the first.
            mClickArray.put(id, listener);
            if (mDialog != null) {
                bindClick(id, listener);
            }
            return (B) this;
        }

        private void bindClick(int id, OnClickListener listener) {
            View view = findViewById(id);
            // An id that is not in the content view is skipped without error.
            if (view != null) {
                view.setOnClickListener(v -> listener.onClick(mDialog, v));
            }
        }

        /**
         * Makes the dialog the first time it is needed. Subclasses may supply another BaseDialog.
         */
        protected BaseDialog createDialog(Context context, int themeId) {
            return new BaseDialog(context, themeId);
        }

        public BaseDialog create() {
            // Without content nothing is created, and no dialog is kept.
            if (mContentView == null) {
                throw new IllegalArgumentException("setContentView must be called first");
            }
            // The dialog is made only once; create and show return the same one afterwards, and a
            // theme set later never reaches it.
            if (mDialog == null) {
                mDialog = createDialog(mContext, mThemeId);
                mDialog.setContentView(mContentView);
                mDialog.setCancelable(mCancelable);
                Window window = mDialog.getWindow();
                if (window != null) {
                    window.setGravity(mGravity);
                    // 0 keeps the theme's own window animation.
                    if (mAnimStyle != 0) {
                        window.setWindowAnimations(mAnimStyle);
                    }
                }
                applySize();
                // Listeners registered before creation are bound now, when both the views and the
                // dialog exist.
                for (int i = 0; i < mClickArray.size(); i++) {
                    bindClick(mClickArray.keyAt(i), mClickArray.valueAt(i));
                }
            }
            return mDialog;
        }

        private void applySize() {
            if (mDialog == null || mDialog.getWindow() == null) return;
            WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
            params.width = mWidth;
            params.height = mHeight;
            mDialog.getWindow().setAttributes(params);
        }

        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                // mDialog is kept, so a later show reopens the same dialog with its views and
                // listeners.
                mDialog.dismiss();
            }
        }

        public boolean isShowing() {
            return mDialog != null && mDialog.isShowing();
        }

        /**
         * The dialog once created (by show or create), else null. It stays set after dismiss.
         */
        public BaseDialog getDialog() {
            return mDialog;
        }

        public View getContentView() {
            return mContentView;
        }

        @Override
        public <V extends View> V findViewById(@IdRes int id) {
            // Every lookup, including setText, setVisibility and click binding, fails here when
            // there is no content.
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            return mContentView.findViewById(id);
        }

        @Override
        public Context getContext() {
            return mContext;
        }

        @Override
        public Resources getResources() {
            return mContext.getResources();
        }

        /**
         * Hides the keyboard opened for a field of this dialog.
         */
        public void hideSoftKeyboard() {
            // Prefers the focused field; otherwise the content view gives the token of the same
            // window.
            View focus = mDialog != null && mDialog.getCurrentFocus() != null
                    ? mDialog.getCurrentFocus() : mContentView;
            if (focus == null) return;
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
