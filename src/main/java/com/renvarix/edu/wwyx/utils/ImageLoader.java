/*
 * Loads a URL into an ImageView through Glide, scoped to the activity given at construction.
 */
package com.renvarix.edu.wwyx.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures for one screen through Glide.
 */
public class ImageLoader {
    private final Activity activity;

    public ImageLoader(Activity activity) {
        this.activity = activity;
    }

    public void loadImage(String url, int placeholderRes, int errorRes, ImageView imageView) {
        // The placeholder shows while loading and the error picture if the load fails.
        Glide.with(activity).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }
}
