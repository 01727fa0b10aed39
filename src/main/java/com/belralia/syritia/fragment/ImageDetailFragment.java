/*
 * Shows one gallery image: newInstance puts the image URL into the fragment's arguments, and
 * onCreateView inflates a layout whose root is an ImageView, has Glide load that URL into it and
 * makes a click call back into the hosting activity.
 */
package com.belralia.syritia.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belralia.syritia.R;
import com.belralia.syritia.activity.ImageDetailActivity;
import com.bumptech.glide.Glide;

/**
 * One picture of the gallery; a tap fades the gallery's title and caption out or back.
 */
public class ImageDetailFragment extends Fragment {

    /**
     * The framework restores arguments when the fragment is recreated, so the URL survives a
     * re-creation.
     */
    public static ImageDetailFragment newInstance(String url) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView iv_image = (ImageView) inflater.inflate(R.layout.fragment_image_detail, container, false);
        Glide.with(this).load(getArguments().getString("url")).into(iv_image);
        // The host must be an ImageDetailActivity, or the cast fails on a tap.
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImageDetailActivity) getActivity()).setViewVisibility();
            }
        });
        return iv_image;
    }
}
