/*
 * Stand-in for GSYVideoPlayer's ListGSYVideoPlayer (see video.base.GSYVideoPlayer): a player
 * given a list, playing the video at the given position. It does not go on to the next video
 * by itself.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.util.List;

public class ListGSYVideoPlayer extends GSYVideoPlayer {
    private int playPosition;

    public ListGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean setUp(List<GSYVideoModel> models, boolean cacheWithPlay, int position) {
        playPosition = position;
        GSYVideoModel model = models.get(position);
        setUp(model.getUrl(), model.getTitle());
        return true;
    }

    public int getPlayPosition() {
        return playPosition;
    }
}
