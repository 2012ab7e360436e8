package com.renvarix.edu.wwyx.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The busy spinner of the title bar screens.
 */
public class ProgressBar extends android.widget.ProgressBar {

    public ProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
