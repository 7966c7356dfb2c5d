/*
 * Default listener that shows download progress as a notification, installs or announces the
 * finished APK, and shows a toast on error. All notifications share id 1, so each progress update
 * replaces the last, and completion either cancels it or replaces it. Progress, completion and
 * error callbacks arrive on the main thread because DownloadTask2 posts them there.
 */
package com.bytedance.app_updater.impl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.R;
import com.bytedance.app_updater.model.UpdateInfo;
import com.bytedance.app_updater.core.ApkInstaller;
import com.bytedance.app_updater.core.DownloadListener;
import com.bytedance.app_updater.core.NetworkChecker;
import com.bytedance.app_updater.core.NotificationFactory;
import com.bytedance.app_updater.core.ProgressNotificationFactory;

import java.io.File;

public class DefaultDownloadListener implements DownloadListener {
    private Context context;

    public DefaultDownloadListener(Context context) {
        this.context = context;
    }

    public void onDownloadComplete(File file, UpdateInfo updateInfo, final AppUpdater updater) {
        NetworkChecker checker = updater.getNetworkChecker();
        // Background only when a checker exists and reports background. With no checker the
        // foreground branch runs and the APK is installed at once.
        boolean background = checker != null && checker.isBackground();
        Notification notification;
        if (background) {
            NotificationFactory factory = updater.getCompleteNotificationFactory();
            if (factory == null) {
                return;
            }

            notification = factory.createNotification(updater.getContext(), updateInfo);
            NotificationManager manager = (NotificationManager) updater.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(1, notification);
            }
        } else {
            NotificationManager nf = (NotificationManager)updater.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (nf != null) {
                // Removes the progress notification, which uses the same id, before the install
                // starts.
                nf.cancel(1);
            }

            ApkInstaller installer = updater.getInstaller();
            if (installer == null) {
                return;
            }

            installer.install(updater.getContext(), file.getAbsolutePath());
        }

    }

    public void onDownloadProgress(int progress, UpdateInfo updateInfo, AppUpdater updater) {
        NetworkChecker checker = updater.getNetworkChecker();
        // Unlike completion, a missing checker counts as foreground here, so progress is shown. In
        // the background no progress notification is posted.
        boolean foreground = checker == null || checker.isForeground();
        if (foreground) {
            ProgressNotificationFactory factory = updater.getProgressNotificationFactory();
            if (factory == null) {
                return;
            }

            factory.setUpdater(updater);
            NotificationManager nf = (NotificationManager)updater.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= 26) {
                // The "update" channel id matches the one DefaultProgressNotification builds with.
                // Creating an existing channel again does not make a second one.
                NotificationChannel channel = new NotificationChannel("update", "update notification", 3);
                channel.setDescription("应用下载进度通知");
                nf.createNotificationChannel(channel);
            }
            Notification notification = factory.createNotification(updater.getContext(), updateInfo, progress);
            if (nf != null) {
                // Uses id 1, the same as the completion notification, so each call replaces the
                // previous progress notification.
                nf.notify(1, notification);
            }
        }

    }

    public void onAlreadyDownloaded() { }

    public void onDownloadStart(UpdateInfo updateInfo, AppUpdater updater) { }

    public void onDownloadError(RuntimeException e) {
        // Uses the context given to the constructor, not the updater's. It runs on the main thread
        // because DownloadTask2 posts errors there.
        Toast.makeText(this.context, R.string.update_toast_error, Toast.LENGTH_SHORT).show();
    }
}
