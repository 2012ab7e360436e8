/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), a video player that no registry serves.
 * It decodes no video: it reads the length of the MP4 at the address from the file's movie
 * header, then plays by the clock, from the position to seek to at start, reporting its position,
 * pausing and resuming, and ending at the video's end. It shows the title, a back button, a
 * play/pause button, a full-screen button and, in full screen, a lock button.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.MyVideoCallback;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The library's player decodes and shows the video, but this one only shows a black frame with its
 * controls and runs a clock. The length comes from the MP4 header, so an address that is not an
 * MP4, or has no movie header, ends in onPlayError.
 */
public class GSYVideoPlayer extends FrameLayout {
    private static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, PAUSE = 3, COMPLETE = 4, ERROR = 5;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** What the small player and its full-screen copy share. */
    private static class Playback {
        String url;
        String title;
        int state = NORMAL;
        int generation;
        int duration;
        int position;
        long markedAt;
        long seekOnStart;
        MyVideoCallback callback;
        LockClickListener lockListener;
        GSYVideoPlayer small;
        GSYVideoPlayer full;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private Playback playback = new Playback();
    private final TextView titleView;
    private final ImageView backButton;
    private final ImageView startButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private boolean locked;

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        playback.small = this;
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        backButton = button(android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.LEFT);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        startButton = button(android.R.drawable.ic_media_play, Gravity.CENTER);
        fullscreenButton = button(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.RIGHT);
        lockButton = button(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.LEFT);
        lockButton.setVisibility(GONE);
        startButton.setOnClickListener(v -> clickStart());
        // Here locking only flips the flag and tells the listener, while the library's lock also
        // hides the controls and blocks touches.
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            if (playback.lockListener != null) {
                playback.lockListener.onClick(v, locked);
            }
        });
    }

    private ImageView button(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        addView(button, new LayoutParams(size, size, gravity));
        return button;
    }

    protected void setUp(String url, String title) {
        cancelCompletion();
        playback.url = url;
        playback.title = title;
        playback.state = NORMAL;
        playback.position = 0;
        titleView.setText(title);
    }

    private Object[] args() {
        return new Object[]{playback.title, getCurrentPlayer()};
    }

    public void startPlayLogic() {
        final int generation = ++playback.generation;
        final String url = playback.url;
        playback.state = PREPARING;
        if (playback.callback != null) {
            playback.callback.onStartPrepared(url, args());
        }
        new Thread(() -> {
            int duration;
            try {
                duration = readDuration(url);
            } catch (Exception e) {
                duration = -1;
            }
            final int length = duration;
            handler.post(() -> prepared(generation, length));
        }).start();
    }

    private void prepared(int generation, int duration) {
        if (generation != playback.generation || playback.state != PREPARING) {
            return;
        }
        if (duration <= 0) {
            playback.state = ERROR;
            if (playback.callback != null) {
                playback.callback.onPlayError(playback.url, args());
            }
            return;
        }
        playback.duration = duration;
        playback.position = playback.seekOnStart < duration ? (int) playback.seekOnStart : 0;
        playback.seekOnStart = 0;
        play();
        if (playback.callback != null) {
            playback.callback.onPrepared(playback.url, args());
        }
    }

    private void play() {
        playback.state = PLAYING;
        playback.markedAt = SystemClock.uptimeMillis();
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        handler.postDelayed(completion, playback.duration - playback.position);
    }

    private void cancelCompletion() {
        handler.removeCallbacks(completion);
        if (playback.full != null) {
            playback.full.handler.removeCallbacks(playback.full.completion);
        }
    }

    private void complete() {
        playback.state = COMPLETE;
        playback.position = playback.duration;
        startButton.setImageResource(android.R.drawable.ic_media_play);
        if (playback.callback != null) {
            playback.callback.onAutoComplete(playback.url, args());
        }
    }

    private void clickStart() {
        // With no callback set, the start button does nothing in this stub, while the library's
        // start button plays either way.
        if (playback.callback == null) {
            return;
        }
        if (playback.state == PLAYING) {
            onVideoPause();
            // In full screen this still reports onClickStop and onClickResume, not the Fullscreen
            // variants the library reports there.
            playback.callback.onClickStop(playback.url, args());
        } else if (playback.state == PAUSE) {
            onVideoResume();
            playback.callback.onClickResume(playback.url, args());
        } else if (playback.state != PREPARING) {
            playback.callback.onClickStartIcon(playback.url, args());
            startPlayLogic();
        }
    }

    /** Reads the length in ms from the movie header (mvhd) inside the moov box of the MP4. */
    private static int readDuration(String url) throws IOException {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            DataInputStream in = new DataInputStream(response.body().byteStream());
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                String type = boxType(in);
                if (type.equals("moov")) {
                    continue;
                }
                if (type.equals("mvhd")) {
                    int version = in.readUnsignedByte();
                    skip(in, 3 + (version == 1 ? 16 : 8));
                    long timescale = in.readInt() & 0xffffffffL;
                    long duration = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return (int) (duration * 1000 / timescale);
                }
                skip(in, size - 8);
            }
        }
    }

    private static String boxType(InputStream in) throws IOException {
        byte[] type = new byte[4];
        new DataInputStream(in).readFully(type);
        return new String(type, "ISO-8859-1");
    }

    private static void skip(DataInputStream in, long n) throws IOException {
        for (long left = n; left > 0; ) {
            long skipped = in.skip(left);
            if (skipped <= 0) {
                throw new IOException("no mvhd");
            }
            left -= skipped;
        }
    }

    public int getCurrentPositionWhenPlaying() {
        if (playback.state == PLAYING) {
            long position = playback.position + SystemClock.uptimeMillis() - playback.markedAt;
            return (int) Math.min(position, playback.duration);
        }
        return playback.state == PAUSE || playback.state == COMPLETE ? playback.position : 0;
    }

    public int getDuration() {
        return playback.duration;
    }

    public boolean isInPlayingState() {
        return playback.state == PREPARING || playback.state == PLAYING || playback.state == PAUSE;
    }

    public void onVideoPause() {
        if (playback.state == PLAYING) {
            playback.position = getCurrentPositionWhenPlaying();
            playback.state = PAUSE;
            cancelCompletion();
            startButton.setImageResource(android.R.drawable.ic_media_play);
        }
    }

    public void onVideoResume() {
        if (playback.state == PAUSE) {
            play();
        }
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return playback.full != null ? playback.full : this;
    }

    /**
     * There is no seek bar here, so this start position is the only way to move playback. A value
     * at or past the video's length plays from 0.
     */
    public void setSeekOnStart(long seekOnStart) {
        playback.seekOnStart = seekOnStart;
    }

    public void setVideoAllCallBack(MyVideoCallback callback) {
        playback.callback = callback;
    }

    public void setLockClickListener(LockClickListener listener) {
        playback.lockListener = listener;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    /** Shows a copy of this player over the whole screen; both play the same video. */
    public void startWindowFullscreen(Context context, boolean hideActionBar, boolean hideStatusBar) {
        if (playback.full != null) {
            return;
        }
        // hideActionBar is ignored and nothing is returned, unlike the library, which can hide the
        // action bar and returns the full-screen player.
        Activity activity = (Activity) context;
        GSYVideoPlayer full = new GSYVideoPlayer(context, null);
        full.playback = playback;
        full.titleView.setText(playback.title);
        full.lockButton.setVisibility(VISIBLE);
        full.fullscreenButton.setOnClickListener(v -> quitFullscreen(context));
        full.backButton.setOnClickListener(v -> quitFullscreen(context));
        if (playback.state == PLAYING) {
            cancelCompletion();
            full.handler.postDelayed(full.completion, playback.duration - getCurrentPositionWhenPlaying());
        }
        playback.full = full;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (hideStatusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (playback.callback != null) {
            playback.callback.onEnterFullscreen(playback.url, playback.title, full);
        }
    }

    public static boolean quitFullscreen(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof GSYVideoPlayer) {
                GSYVideoPlayer full = (GSYVideoPlayer) content.getChildAt(i);
                Playback playback = full.playback;
                content.removeView(full);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                playback.full = null;
                if (playback.state == PLAYING) {
                    full.cancelCompletion();
                    playback.small.handler.postDelayed(playback.small.completion,
                            playback.duration - playback.small.getCurrentPositionWhenPlaying());
                }
                if (playback.callback != null) {
                    playback.callback.onQuitFullscreen(playback.url, playback.title, playback.small);
                }
                return true;
            }
        }
        return false;
    }

    /** Turning the screen to landscape while playing goes full screen, turning back leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig,
                                       OrientationUtils orientationUtils, boolean hideActionBar,
                                       boolean hideStatusBar) {
        // orientationUtils and hideActionBar are ignored in this stub.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else {
            quitFullscreen(activity);
        }
    }

    /**
     * This setter and those below have empty bodies here. Unlike the library, touch gestures,
     * auto-rotation, landscape locking, the full-screen animation and sizing by the video have no
     * effect.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public void setCanDrag(boolean canDrag) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }
}
