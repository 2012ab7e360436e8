/*
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar), which no registry serves: the
 * support library's rating bar does the work.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.support.v7.widget.AppCompatRatingBar;
import android.util.AttributeSet;

public class SimpleRatingBar extends AppCompatRatingBar {

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
