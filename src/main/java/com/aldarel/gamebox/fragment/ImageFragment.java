/*
 * Shows one image page: getInstance stores the url in the fragment arguments, and onCreateView
 * reads it back, loads it with Glide into the image view and makes a tap finish the host activity
 * that BaseFragment keeps.
 */
package com.aldarel.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.aldarel.gamebox.R;

/**
 * One page of the image viewer: shows one picture full screen; a tap closes the viewer.
 */
public class ImageFragment extends BaseFragment {

    private static final String KEY_URL = "url";

    public static ImageFragment getInstance(String url) {
        ImageFragment fragment = new ImageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragment_view = inflater.inflate(R.layout.fragment_image, container, false);
        ImageView image = fragment_view.findViewById(R.id.image);
        // With no arguments the url is null and is handed to Glide unchanged.
        String url = getArguments() == null ? null : getArguments().getString(KEY_URL);
        Glide.with(this).load(url).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity, not only this page.
                context.finish();
            }
        });
        return fragment_view;
    }
}
