package com.renvarix.edu.wwyx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvarix.edu.wwyx.R;

/**
 * A text shown in a few lines, with a button under it that opens and closes the rest. Its
 * children are the text (expandable_text) and the button (expand_collapse).
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 3;
    private TextView mText;
    private ImageButton mButton;
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mText = findViewById(R.id.expandable_text);
        mButton = findViewById(R.id.expand_collapse);
        mButton.setOnClickListener(v -> {
            mCollapsed = !mCollapsed;
            update();
        });
    }

    public void setText(CharSequence text) {
        mText.setText(text);
        mCollapsed = true;
        update();
    }

    private void update() {
        mText.setMaxLines(mCollapsed ? COLLAPSED_LINES : Integer.MAX_VALUE);
        mButton.setImageResource(mCollapsed ? android.R.drawable.arrow_down_float
                : android.R.drawable.arrow_up_float);
    }
}
