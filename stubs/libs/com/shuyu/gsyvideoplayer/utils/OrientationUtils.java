/*
 * Stand-in for GSYVideoPlayer's OrientationUtils (see video.base.GSYVideoPlayer): turns the
 * screen to landscape and back for the player. Turning by the device's sensor is not simulated;
 * setEnable only records whether it would be allowed.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private boolean enable;
    private int isLand;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** 1 while turned to landscape, else 0. */
    public int getIsLand() {
        return isLand;
    }

    public void resolveByClick() {
        isLand = isLand == 1 ? 0 : 1;
        activity.setRequestedOrientation(isLand == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Turns back to portrait; returns how long to wait for it, 0 when it already was. */
    public int backToProtVideo() {
        if (isLand == 0) {
            return 0;
        }
        isLand = 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }
}
