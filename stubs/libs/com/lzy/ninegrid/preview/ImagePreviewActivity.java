/*
 * Stand-in for NineGridView's preview screen (see com.lzy.ninegrid.NineGridView): the chosen
 * picture over the whole screen, drawn by the app's image loader; a tap closes it.
 */
package com.lzy.ninegrid.preview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;

import java.util.List;

/**
 * Shows only the picture at CURRENT_ITEM, with no zoom or paging. The library's preview pages
 * through every ImageInfo and opens from the thumbnail's position.
 */
public class ImagePreviewActivity extends Activity {
    public static final String IMAGE_INFO = "IMAGE_INFO";
    public static final String CURRENT_ITEM = "CURRENT_ITEM";

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        setContentView(imageView);
        List<ImageInfo> infos = (List<ImageInfo>) getIntent().getSerializableExtra(IMAGE_INFO);
        int current = getIntent().getIntExtra(CURRENT_ITEM, 0);
        if (infos != null && current < infos.size() && NineGridView.getImageLoader() != null) {
            NineGridView.getImageLoader().onDisplayImage(this, imageView, infos.get(current).bigImageUrl);
        }
    }
}
