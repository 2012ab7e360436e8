package com.renvarix.edu.wwyx.widget.mysnackbar;

import com.renvarix.edu.wwyx.R;

/**
 * The kinds of TSnackbar message, each with its background colour.
 */
public enum Prompt {
    ERROR(R.color.red_ed2d32);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
