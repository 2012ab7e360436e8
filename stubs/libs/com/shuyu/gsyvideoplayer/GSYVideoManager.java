/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager (see video.base.GSYVideoPlayer).
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    /** Leaves the full-screen player of that screen, if one shows; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        return GSYVideoPlayer.quitFullscreen(context);
    }
}
