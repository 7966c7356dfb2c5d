/*
 * Builds one progress notification per progress update. DefaultDownloadListener calls setUpdater
 * just before each createNotification call and posts the result under id 1.
 */
package com.bytedance.app_updater.core;

import android.app.Notification;
import android.content.Context;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.model.UpdateInfo;

public abstract class ProgressNotificationFactory {
	private AppUpdater updater;

	public ProgressNotificationFactory() {
	}

	public void setUpdater(AppUpdater updater) {
		this.updater = updater;
	}

	public abstract Notification createNotification(Context context, UpdateInfo updateInfo, int progress);
}
