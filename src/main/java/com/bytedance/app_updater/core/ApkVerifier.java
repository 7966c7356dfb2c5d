/*
 * Judges a downloaded APK. DownloadTask2 calls isFileValid after each download and reports an
 * error when it returns false.
 */
package com.bytedance.app_updater.core;

import android.content.Context;

import com.bytedance.app_updater.model.UpdateInfo;

public interface ApkVerifier {

	boolean canInstall(Context context, String filePath, UpdateInfo info);

	boolean isFileValid(Context context, String filePath, UpdateInfo info);

}
