/*
 * Reports screen changes to one ScreenStateListener. begin stores the listener, registers a
 * receiver for screen-on, screen-off and user-present broadcasts, and then reports the current
 * state once, straight away. unregisterListener removes the receiver, so it must follow a begin
 * call; Android throws IllegalArgumentException when asked to unregister a receiver that is not
 * registered.
 */
package com.renvarix.edu.wwyx.broadcastReceiver;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Tells when the screen goes on or off and when the user unlocks it. begin also tells the state
 * at that moment: off, on but locked, or on with the user present.
 */
public class ScreenListener {
    private final Context mContext;
    private ScreenStateListener mListener;
    /**
     * Registered only inside begin, after mListener is set, so onReceive never finds the listener
     * null.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mListener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                mListener.onUserPresent();
            }
        }
    };

    public ScreenListener(Context context) {
        mContext = context;
    }

    public void begin(ScreenStateListener listener) {
        mListener = listener;
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        mContext.registerReceiver(mReceiver, filter);
        PowerManager power = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
        // The checks run in order. isInteractive false means the screen is off. If the screen is
        // on and the keyguard is showing, only onScreenOn is reported. If the screen is on and
        // there is no keyguard, the user is already present.
        if (!power.isInteractive()) {
            // This first report is made synchronously on the calling thread, before any broadcast
            // arrives.
            listener.onScreenOff();
        } else if (keyguard.isKeyguardLocked()) {
            listener.onScreenOn();
        } else {
            listener.onUserPresent();
        }
    }

    public void unregisterListener() {
        mContext.unregisterReceiver(mReceiver);
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
