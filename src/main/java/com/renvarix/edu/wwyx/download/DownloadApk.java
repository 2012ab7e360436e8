/*
 * downloadApk deletes any earlier package, queues a download into the app's external Downloads
 * folder and stores the returned id in SystemParams. A single static receiver hears
 * download-complete broadcasts. It acts only when the finished id matches the stored one, and then
 * starts the package installer. The receiver must be registered before the download finishes, or
 * the broadcast is missed.
 */
package com.renvarix.edu.wwyx.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * Downloads a new version of the app through the system's download manager and opens the
 * installer when it is complete. The download id is kept in SystemParams. Each screen that
 * registers also unregisters; the receiver stays while any screen still holds it.
 */
public class DownloadApk {
    private static final String APK_NAME = "wwyx.apk";
    private static final String KEY_DOWNLOAD_ID = "downloadId";
    /**
     * Counts screens that currently hold the receiver. It is read and changed only inside the two
     * synchronized methods.
     */
    private static int registrations;

    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // The fallback values differ: a missing extra gives -1 and a missing stored id gives
            // -2, so the two never match by accident and nothing is installed.
            if (id != SystemParams.getInstance().getLong(KEY_DOWNLOAD_ID, -2)) {
                return;
            }
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The download manager gives null here when the download did not finish successfully,
            // so a failed download starts nothing.
            Uri apk = manager.getUriForDownloadedFile(id);
            if (apk != null) {
                // The read-permission flag lets the installer open the content URI. NEW_TASK is
                // needed because the receiver's context is not an activity.
                context.startActivity(new Intent(Intent.ACTION_VIEW)
                        .setDataAndType(apk, "application/vnd.android.package-archive")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
            }
        }
    };

    public static synchronized void registerBroadcast(Context context) {
        // Post-increment: the first caller sees 0 and registers, leaving the count at 1. A second
        // caller sees 1, raises it to 2 and registers nothing.
        if (registrations++ == 0) {
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // From API 33 an export flag is passed. RECEIVER_EXPORTED lets the broadcast sent by
            // the download provider, which is another package, reach this receiver.
            if (Build.VERSION.SDK_INT >= 33) {
                context.getApplicationContext().registerReceiver(RECEIVER, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.getApplicationContext().registerReceiver(RECEIVER, filter);
            }
        }
    }

    public static synchronized void unregisterBroadcast(Context context) {
        // With the count at 2, the count drops to 1 and the receiver stays registered. At 1 it
        // drops to 0 and the receiver is removed. At 0 nothing happens, so extra calls cannot
        // unregister twice.
        if (registrations > 0 && --registrations == 0) {
            context.getApplicationContext().unregisterReceiver(RECEIVER);
        }
    }

    private static File apkFile(Context context) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
    }

    /**
     * Deletes a package left from an earlier download.
     */
    public static void removeFile(Context context) {
        File apk = apkFile(context);
        if (apk.exists()) {
            apk.delete();
        }
    }

    public static void downloadApk(Context context, String url, String title, String appName) {
        // Clears the previous package before a new one is requested at the same fixed path.
        removeFile(context);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setDescription(appName)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationUri(Uri.fromFile(apkFile(context)));
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Overwrites any earlier stored id, so only the latest download leads to an install.
        SystemParams.getInstance().setLong(KEY_DOWNLOAD_ID, manager.enqueue(request));
    }
}
