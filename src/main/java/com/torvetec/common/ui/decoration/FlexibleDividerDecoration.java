package com.torvetec.common.ui.decoration;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

/**
 * Divider decoration whose look each adapter may give through PaintProvider.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }
}
