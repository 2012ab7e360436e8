/*
 * Builds styled text so that only the middle piece of a TextView's text shows in a colour
 * resource.
 */
package com.torvetec.common.utlil;

import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class StringUtil {

    /**
     * Sets prefix + colored + suffix on the view, with the middle part in the given colour.
     */
    public static void setTextColorWithLoaction(TextView textView, String prefix, String colored,
                                                int colorRes, String suffix) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        // start is the prefix length, so the span covers just the colored piece; for example,
        // prefix "ab" and colored "cd" give a span from 2 to 4.
        int start = builder.length();
        builder.append(colored);
        // EXCLUSIVE_EXCLUSIVE keeps the suffix appended at the span's end out of the colour.
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes)),
                start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder.append(suffix));
    }
}
