/*
 * Builds the notification that DefaultDownloadListener posts under id 1 when a download finishes
 * in the background.
 */
package com.bytedance.app_updater.core;

import android.app.Notification;
import android.content.Context;

import com.bytedance.app_updater.model.UpdateInfo;

public abstract class NotificationFactory {

	public NotificationFactory() {
	}

	public abstract Notification createNotification(Context context, UpdateInfo updateInfo);

}
