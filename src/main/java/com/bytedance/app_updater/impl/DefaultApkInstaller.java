/*
 * Same behaviour as the base installer: passes an existing file at filePath to FileUtils2.install
 * with the ".provider" suffix and skips a missing file.
 */
package com.bytedance.app_updater.impl;

import android.content.Context;

import com.bytedance.app_updater.core.ApkInstaller;
import com.bytedance.app_updater.util.FileUtils2;

import java.io.File;

public class DefaultApkInstaller extends ApkInstaller {
	public DefaultApkInstaller() {
	}

	public void install(Context getContext, String filePath) {
		File file = new File(filePath);
		if (file.exists()) {
			FileUtils2.install(getContext, file, ".provider");
		}
	}
}
