/*
 * Builds a message bar as a LinearLayout and lays it into the given parent on show. The
 * constructor adds the text on a dark background; addIcon, setAction and setPromptThemBackground
 * change the bar and return it for chaining, and show adds it to the parent.
 */
package com.renvarix.edu.wwyx.widget.mysnackbar;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message bar laid over a screen, from the top (direction 0) or the bottom (1), with an icon,
 * the text and an action. A duration of -2 keeps it until the action is used; a positive one
 * hides it after that many ms.
 */
public class TSnackbar {
    private final ViewGroup parent;
    private final LinearLayout bar;
    private final int duration;
    private final int gravity;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration, int appearDirection) {
        this.parent = parent;
        this.duration = duration;
        // Any direction other than 0 means bottom.
        this.gravity = appearDirection == 0 ? Gravity.TOP : Gravity.BOTTOM;
        bar = new LinearLayout(parent.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp in pixels; at density 2 this is 24 px on each side.
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(parent.getContext());
        message.setText(text);
        message.setTextColor(Color.WHITE);
        // Width 0 with weight 1 gives the text all the space left by the icon and the action.
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.setBackgroundColor(0xFF333333);
    }

    public static TSnackbar make(View parent, CharSequence text, int duration, int appearDirection) {
        // The parent must be a ViewGroup or this cast throws; the gravity set in show is honoured
        // by a FrameLayout parent.
        return new TSnackbar((ViewGroup) parent, text, duration, appearDirection);
    }

    public TSnackbar addIcon(int resId, int width, int height) {
        ImageView icon = new ImageView(parent.getContext());
        icon.setImageResource(resId);
        // Index 0 puts the icon before the text whatever the call order.
        bar.addView(icon, 0, new LinearLayout.LayoutParams(width, height));
        return this;
    }

    public TSnackbar setAction(CharSequence text, View.OnClickListener listener) {
        Button action = new Button(parent.getContext());
        action.setText(text);
        action.setOnClickListener(v -> {
            // The bar is removed before the listener runs.
            dismiss();
            listener.onClick(v);
        });
        bar.addView(action);
        return this;
    }

    public TSnackbar setPromptThemBackground(Prompt prompt) {
        bar.setBackgroundColor(ContextCompat.getColor(parent.getContext(), prompt.backgroundColor));
        return this;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        // Only a positive duration schedules removal; -2, 0 or any other negative value keeps the
        // bar until dismiss.
        if (duration > 0) {
            bar.postDelayed(this::dismiss, duration);
        }
    }

    public void dismiss() {
        parent.removeView(bar);
    }
}
