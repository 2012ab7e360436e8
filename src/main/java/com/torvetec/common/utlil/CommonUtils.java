package com.torvetec.common.utlil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Sizes of the screen and its bars, and a mask for ID numbers.
 */
public class CommonUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Width and height of the activity's display, in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        Point point = getScreenSize((Context) activity);
        return new int[]{point.x, point.y};
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(metrics);
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Keeps the first keepFront and last keepEnd characters and stars the rest; a value too short
     * to hide anything is returned as it is.
     */
    public static String idMask(String id, int keepFront, int keepEnd) {
        if (id == null || id.length() <= keepFront + keepEnd) {
            return id;
        }
        StringBuilder masked = new StringBuilder(id.substring(0, keepFront));
        for (int i = keepFront; i < id.length() - keepEnd; i++) {
            masked.append('*');
        }
        return masked.append(id.substring(id.length() - keepEnd)).toString();
    }
}
