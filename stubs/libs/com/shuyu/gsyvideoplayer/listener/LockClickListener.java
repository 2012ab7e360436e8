/*
 * Stand-in for GSYVideoPlayer's LockClickListener (see video.base.GSYVideoPlayer).
 */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
