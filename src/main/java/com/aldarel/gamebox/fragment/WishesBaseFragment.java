/*
 * Base for fragments that name their layout in setLayout and wire their views in dealView.
 * onCreateView records the activity, inflates that layout, keeps its root for findViewById and
 * hideSoftKeyboard, then calls dealView.
 */
package com.aldarel.gamebox.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

public abstract class WishesBaseFragment extends com.aldarel.gamebox.fragment.BaseFragment {
    protected FragmentActivity mActivity;
    protected Context mContext;
    private View mView;
    protected static final String TAG = "BaseFragment";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mActivity = this.getActivity();
        if (container != null) {
            // mContext is set only when a container is given. Without one it stays null.
            mContext = container.getContext();
        }
        int layout = setLayout();
        mView = inflater.inflate(layout, container, false);
        dealView(mView);
        return mView;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * 相当于Activity的setContentView(id)
     */
    protected abstract int setLayout();
    protected abstract void dealView(View mView);
    /**
     * Looks up views in the kept root, which is set only in onCreateView, so call it from dealView
     * or later.
     */
    protected <V extends View> V findViewById(int ViewId) {
        // View.NO_ID returns null without searching.
        if (ViewId == View.NO_ID) {
            return null;
        }
        return mView.findViewById(ViewId);
    }
    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        // Does nothing before onCreateView has inflated the root.
        if(mView != null) {
            InputMethodManager imm = (InputMethodManager) mView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(mView.getWindowToken(), 0);
            }
        }
    }

}
