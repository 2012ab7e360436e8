/*
 * Keeps the clear icon in the end compound slot in step with focus and text: focus changes and
 * every text change call updateClearIcon. onTouchEvent treats a finger lifted over the icon's area
 * as a clear and consumes it. Other touches go to the normal text handling.
 */
package com.torvetec.common.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An input that shows a clear icon at its end while it has focus and text; a tap on the icon
 * empties it.
 */
public class ClearEditTextView extends AppCompatEditText {
    private final Drawable mClear;

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // Sized to the text size, so the icon is about as tall as a line of text.
        mClear.setBounds(0, 0, size, size);
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // Keeps the other three compound drawables and replaces only the end one.
        setCompoundDrawables(drawables[0], drawables[1], show ? mClear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is shown. Example: width 500, right padding 20 and icon width
        // 40 give a hit zone of x > 440.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mClear.getBounds().width()) {
            // Clearing fires onTextChanged, which hides the icon again.
            setText("");
            // Consumed, so this tap does not reach the normal text handling.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
