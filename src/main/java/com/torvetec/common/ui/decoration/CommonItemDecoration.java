/*
 * Reserves room below each row, or to the right of each column, in getItemOffsets. onDraw then
 * paints the divider into that room for each child on screen. Both use size(), so the gap and the
 * drawn line match.
 */
package com.torvetec.common.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after every row of a vertical list, or after every column of a horizontal one,
 * inset by margin at its start. Without setDrawable it is a 1px light gray line.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int mOrientation;
    private final int mMargin;
    private Drawable mDivider;

    public CommonItemDecoration(Context context, int orientation, int margin) {
        mOrientation = orientation;
        mMargin = margin;
        // A ColorDrawable has no intrinsic size, so size() falls back to 1px for this default.
        mDivider = new ColorDrawable(Color.parseColor("#DDDDDD"));
    }

    public void setDrawable(Drawable drawable) {
        mDivider = drawable;
    }

    /**
     * Thickness along the list's direction: intrinsic height when vertical, width otherwise. A
     * drawable reporting -1 or 0 gives 1.
     */
    private int size() {
        int size = mOrientation == LinearLayoutManager.VERTICAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL is taken as horizontal.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // For example, a drawable 2px tall leaves 2px under every item, the last one included.
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The divider starts at the child's bottom edge, inside the gap that
                // getItemOffsets left below it.
                int top = child.getBottom();
                // The margin moves only the start edge; the other end reaches the parent's right
                // padding.
                mDivider.setBounds(parent.getPaddingLeft() + mMargin, top,
                        parent.getWidth() - parent.getPaddingRight(), top + size());
            } else {
                int left = child.getRight();
                mDivider.setBounds(left, parent.getPaddingTop() + mMargin, left + size(),
                        parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
