package com.renvarix.edu.wwyx.utils;

import android.content.Context;

import com.renvarix.edu.wwyx.constant.Constant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import me.xiaopan.android.net.NetworkUtils;

public class Utils {

    /**
     * The full address of a server path such as "/course/comment".
     */
    public static String andUrl(String path) {
        return Constant.HOST + path;
    }

    /**
     * Now, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /**
     * The player streams whatever address the server names, so streaming is always possible; only
     * the network may be missing.
     */
    public static boolean isLiveStreamingAvailable() {
        return true;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnectedByState(context);
    }
}
