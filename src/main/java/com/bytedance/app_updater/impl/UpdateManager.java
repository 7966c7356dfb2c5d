/*
 * Process-wide singleton that starts update checks and downloads on background threads. It keeps
 * the current download thread, so only one download runs at a time, whichever AppUpdater asked for
 * it.
 */
package com.bytedance.app_updater.impl;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.model.UpdateInfo;
import com.bytedance.app_updater.core.DownloadTask2;
import com.bytedance.app_updater.core.UpdateCheckTask;

/**
 * 具体更新实现类
 */
public class UpdateManager {
	private DownloadTask2 downloadTask;

	/**
	 * 获取单例
	 */
	public static UpdateManager getInstance() {
		// The Holder class loads on the first call, so the instance is made lazily and once; the
		// JVM's class initialisation keeps this thread-safe.
		return UpdateManager.Holder.INSTANCE;
	}

	/**
	 * 私有构造函数
	 */
	private UpdateManager() { }

	/**
	 * 启动APP更新检测
	 * @param updater APP更新类
	 */
	public void start(AppUpdater updater) {
		if (updater.getUpdateListener() == null) {
			return;
		}

		// UpdateListener的对应回调
		updater.getUpdateListener().onStart();
		try {
			// onStart has already fired by this point. The check then runs on a new plain Thread
			// and reports through the listener on the main thread.
			UpdateCheckTask task = (UpdateCheckTask) updater.getCheckTaskClass().newInstance();
			task.setUpdater(updater);
			new Thread(task).start();
		} catch (InstantiationException | IllegalAccessException e1) {
		}
	}

	/**
	 * 启动下载任务
	 * @param updateInfo 更新信息类
	 * @param updater APP更新类
	 */
	public void startDownload(UpdateInfo updateInfo, AppUpdater updater) {
		// A call made while the previous download thread is still alive is ignored, even for a
		// different update.
		if (this.downloadTask != null && this.downloadTask.isAlive()) {
			return;
		}

		if (updater.getDownloadListener() == null) {
			return;
		}

		// Called on the caller's thread, before the download thread exists.
		updater.getDownloadListener().onDownloadStart(updateInfo, updater);
		try {
			// 下载任务类
			this.downloadTask = (DownloadTask2) updater.getDownloadTaskClass().newInstance();
			// 设置更新信息类
			this.downloadTask.setUpdateInfo(updateInfo);
			// 设置APP更新类
			this.downloadTask.setUpdater(updater);
			// 启动下载线程
			this.downloadTask.start();
		} catch (InstantiationException | IllegalAccessException e1) {
		}
	}

	private static class Holder {
		private static UpdateManager INSTANCE = new UpdateManager();
	}

}
