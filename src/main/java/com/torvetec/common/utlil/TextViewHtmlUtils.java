/*
 * Converts HTML to a Spanned through Html.fromHtml with an image getter. Each img source gets an
 * empty LevelListDrawable at once, and Glide loads the bitmap for it. When the bitmap arrives, the
 * bitmap becomes level 1 and the target TextView re-sets its own text.
 */
package com.torvetec.common.utlil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renvarix.edu.wwyx.constant.Constant;

/**
 * Turns HTML into text for a TextView; its images are loaded afterwards and the view is redrawn
 * when each arrives. Relative image paths are taken from the server.
 */
public class TextViewHtmlUtils {

    public static Spanned createSpanned(String html, TextView target, Context context) {
        return Html.fromHtml(html, source -> {
            final LevelListDrawable drawable = new LevelListDrawable();
            // Sources that don't start with "http" get Constant.HOST put before them, so
            // "/img/a.png" becomes HOST + "/img/a.png"; "https" sources also match and stay as
            // they are.
            String url = source.startsWith("http") ? source : Constant.HOST + source;
            Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                    drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                    // The drawable has empty bounds until now, so it takes no room; here they take
                    // the bitmap's pixel size.
                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    drawable.setLevel(1);
                    // Setting the same text again makes the view lay out the spans anew with the
                    // sized drawable.
                    target.setText(target.getText());
                }
            });
            return drawable;
        }, null);
    }
}
