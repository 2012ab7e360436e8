package com.torvetec.common.utlil;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvarix.edu.wwyx.R;

/**
 * Image loading through Glide.
 */
public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView, int placeholderRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }

    public static void loadImageAsBitmap(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    /**
     * For round images such as avatars: no cross-fade, which they cannot draw, and the default
     * icon while there is no picture.
     */
    public static void loadImageAsBitmap2(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asBitmap().dontAnimate().placeholder(R.drawable.default_icon)
                .error(R.drawable.default_icon).into(imageView);
    }
}
