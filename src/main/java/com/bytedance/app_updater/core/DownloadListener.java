/*
 * Callbacks for each stage of a download. DownloadTask2 posts progress, completion and error to
 * the main thread, while UpdateManager.startDownload calls onDownloadStart on its caller's thread.
 */
package com.bytedance.app_updater.core;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.model.UpdateInfo;

import java.io.File;

public interface DownloadListener {

	void onDownloadStart(UpdateInfo info, AppUpdater updater);

	void onDownloadProgress(int progress, UpdateInfo info, AppUpdater updater);

	void onDownloadError(RuntimeException e);

	void onAlreadyDownloaded();

	void onDownloadComplete(File apkFile, UpdateInfo info, AppUpdater updater);

}
