package com.aldarel.gamebox.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain fragments. Subclasses inflate their own views in onCreateView into
 * {@link #fragment_view}; this class keeps the host activity in {@link #context}, set when the
 * fragment is attached, so it is ready before onCreateView runs.
 */
public class BaseFragment extends Fragment {

    /** Success code of the server's "a" field. */
    protected final String SUCCED = "1";

    /** Game editions as the server numbers them: BT games and discount games. */
    protected final String BT = "0";
    protected final String discount = "1";

    /** The host activity; some subclasses assign it again from getActivity(). */
    protected Activity context;

    /** The root view a subclass inflates in onCreateView. */
    protected View fragment_view;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host is already attached after super.onAttach, so requireActivity returns it here;
        // context stays null before the fragment is attached.
        this.context = requireActivity();
    }
}
