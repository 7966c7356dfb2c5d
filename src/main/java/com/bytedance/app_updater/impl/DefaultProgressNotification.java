/*
 * Builds the download progress notification on the "update" channel, titled with the update's
 * title and using the app's icon as the small icon.
 */
package com.bytedance.app_updater.impl;

import android.app.Notification;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationCompat;

import com.bytedance.app_updater.model.UpdateInfo;
import com.bytedance.app_updater.core.ProgressNotificationFactory;

public class DefaultProgressNotification extends ProgressNotificationFactory {

	public Notification createNotification(Context context, UpdateInfo updateInfo, int progress) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "update");
		builder.setContentTitle((CharSequence) updateInfo.getTitle());
		// Only a positive progress adds text and a bar out of 100. For example, 37 shows "37%"
		// with the bar at 37; at 0 only the title shows.
		if (progress > 0) {
			builder.setContentText(progress + "%");
			builder.setProgress(100, progress, false);
		}

		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();

		// If the app's own package cannot be found, the exception is ignored and no small icon is
		// set.
		try {
			// PackageManager.GET_META_DATA 返回AndroidManifest.xml中的<meta-data>标签内数据
			ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 128);
			builder.setSmallIcon(appInfo.icon);
		} catch (PackageManager.NameNotFoundException e) {
			;
		}

		return builder.build();
	}

}
