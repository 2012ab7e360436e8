/*
 * Lazily created singleton that checks whether the system download provider package is enabled,
 * and can open that package's app-details settings so the user can turn it back on.
 */
package com.renvarix.edu.wwyx.download;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Whether the system's download manager may be used, and the way to its settings when it is
 * switched off.
 */
public class DownLoadUtils {
    private static final String DOWNLOAD_PROVIDER = "com.android.providers.downloads";
    private static DownLoadUtils instance;
    private final Context context;

    private DownLoadUtils(Context context) {
        // Keeps the application context, so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized DownLoadUtils getInstance(Context context) {
        if (instance == null) {
            instance = new DownLoadUtils(context);
        }
        return instance;
    }

    public boolean canDownload() {
        try {
            // The default state and the enabled state both count as usable. Only the three
            // disabled states give false.
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PROVIDER);
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            // getApplicationEnabledSetting throws this when the package does not exist, so a
            // missing provider counts as not usable.
            return false;
        }
    }

    public void skipToDownloadManager() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context is the application context,
        // not an activity.
        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + DOWNLOAD_PROVIDER))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
