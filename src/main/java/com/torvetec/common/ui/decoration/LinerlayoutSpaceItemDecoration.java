package com.torvetec.common.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blank space between the rows of a list: horizontal space at both sides of each row and
 * vertical space below it, and above the first row too when the list has a header gap.
 */
public class LinerlayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mHorizontalSpace;
    private final int mVerticalSpace;
    private boolean mHasHeader;

    public LinerlayoutSpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    public void setHasHeader(boolean hasHeader) {
        mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = mHasHeader && parent.getChildAdapterPosition(view) == 0 ? mVerticalSpace : 0;
        outRect.set(mHorizontalSpace, top, mHorizontalSpace, mVerticalSpace);
    }
}
