package com.aldarel.gamebox.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain fragments. Subclasses inflate their own views in onCreateView; this
 * class only keeps the host activity in {@link #context}, set when the fragment is attached, so it
 * is ready before onCreateView runs.
 */
public class BaseFragment extends Fragment {

    /** The host activity; some subclasses assign it again from getActivity(). */
    protected Activity context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = requireActivity();
    }
}
