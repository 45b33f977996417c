package com.aldarel.gamebox.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Keeps a dialog made by {@link Builder} in a DialogFragment, so it follows the host activity's
 * lifecycle (it is closed with the activity instead of leaking its window).
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * Every dialog uses this one tag, so the tag alone cannot tell two shown dialogs apart.
     */
    private static final String TAG = BaseDialogFragment.class.getName();

    /**
     * Set only by Builder.show before the fragment is added. Null means the system rebuilt this
     * fragment from saved state.
     */
    private BaseDialog mDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mDialog == null) {
            // Recreated by the system after the process or configuration changed: the builder
            // that held the content is gone, so this empty fragment shows nothing and goes.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return mDialog != null ? mDialog : super.onCreateDialog(savedInstanceState);
    }

    /**
     * Builder of the app's fragment-held dialogs. The dialogs extend it and set their content in
     * the constructor; callers chain setters and call {@link #show()}.
     */
    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity mActivity;
        /**
         * Stays null until show() adds a fragment. The plain-dialog path leaves it null.
         */
        private BaseDialogFragment mFragment;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }

        /**
         * Shows the dialog inside a BaseDialogFragment when the activity can still take fragment
         * transactions, else as a plain dialog. The fragment is added at once, so a dismiss that
         * follows right away closes it.
         */
        @Override
        public BaseDialog show() {
            BaseDialog dialog = create();
            FragmentManager manager = mActivity.getSupportFragmentManager();
            // A transaction after the state is saved, or once the manager is gone, would throw.
            // The dialog then shows outside any fragment and mFragment stays unset.
            if (mActivity.isFinishing() || manager.isStateSaved() || manager.isDestroyed()) {
                dialog.show();
                return dialog;
            }
            mFragment = new BaseDialogFragment();
            // Must be set before showNow, or onCreate would see null and dismiss the fragment.
            mFragment.mDialog = dialog;
            // The fragment would otherwise reset the dialog's cancelable flag to its own.
            mFragment.setCancelable(isCancelable());
            try {
                mFragment.showNow(manager, TAG);
            } catch (IllegalStateException e) {
                // Asked while the manager runs other transactions (e.g. from a fragment's
                // lifecycle call): the fragment is added right after them instead.
                mFragment.show(manager, TAG);
            }
            return dialog;
        }

        @Override
        public B setCancelable(boolean cancelable) {
            // Before show(), only the builder keeps the flag, and show() passes it to the
            // fragment.
            if (mFragment != null) {
                mFragment.setCancelable(cancelable);
            }
            return super.setCancelable(cancelable);
        }
    }
}
