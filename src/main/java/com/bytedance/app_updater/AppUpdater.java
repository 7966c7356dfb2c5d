/*
 * Collects every setting of one update run (check request and parser, filter, listeners, dialog,
 * download task type, verifier, installer and notification factories) into an immutable object
 * made by the nested Builder. Calling start hands it to the UpdateManager singleton, which runs a
 * check task on a new thread. The check and download tasks then read their collaborators back
 * through the getters. Each getter returns a value fixed at build time, and most callers treat a
 * null collaborator as a step to skip.
 */
package com.bytedance.app_updater;

import android.content.Context;

import com.bytedance.app_updater.model.UpdateRequest;
import com.bytedance.app_updater.core.ApkInstaller;
import com.bytedance.app_updater.core.ApkVerifier;
import com.bytedance.app_updater.core.DownloadListener;
import com.bytedance.app_updater.core.DownloadTask2;
import com.bytedance.app_updater.core.NetworkChecker;
import com.bytedance.app_updater.core.NotificationFactory;
import com.bytedance.app_updater.core.ProgressNotificationFactory;
import com.bytedance.app_updater.core.UpdateCheckTask;
import com.bytedance.app_updater.core.UpdateDialogFactory;
import com.bytedance.app_updater.core.UpdateFilter;
import com.bytedance.app_updater.core.UpdateInfoProvider;
import com.bytedance.app_updater.core.UpdateListener;
import com.bytedance.app_updater.impl.UpdateManager;

/**
 *  更新类
 */
public class AppUpdater {
	/** 上下文 */
	private final Context getContext;
	/** 网络情况检查类 */
	private final NetworkChecker networkChecker;

	// 网络检测部分
	/** 网络请求 */
	private final UpdateRequest request;
	/** 网络请求检测类 */
	private final Class<? extends UpdateCheckTask> checkTaskClass;
	/** 网络请求响应解析提供类 */
	private final UpdateInfoProvider infoProvider;
	/** 下载过滤器，是否需要进行下载 */
	private final UpdateFilter updateFilter;
	/** 下载回调接口，各个阶段均会进行回调接口 */
	private final UpdateListener updateListener;
	/** 更新提示弹窗提供类 */
	private final UpdateDialogFactory dialogFactory;

	// 下载部分
	/** apk下载链接 */
	private final String apkUrl;
	/** 下载任务类 */
	private final Class<? extends DownloadTask2> downloadTaskClass;
	/** 下载进度回调接口 */
	private final DownloadListener downloadListener;
	/** 下载进度通知栏提供类 */
	private final ProgressNotificationFactory progressNotificationFactory;
	/** apk包校验和可安装校验类 */
	private final ApkVerifier verifier;
	/** apk安装类 */
	private final ApkInstaller installer;
	/** apk下载完毕通知栏提供类 */
	private final NotificationFactory completeNotificationFactory;

	/**
	 *  构造函数，传入一个构造者并对所有变量进行赋值
	 * @param builder 构造者实例
	 */
	private AppUpdater(Builder builder) {
		// Copies each Builder field by reference, so the Builder and the built object share the
		// same listener, factory and request objects. Setter calls made on the Builder later do
		// not reach an object already built.
		this.getContext = builder.context;
		// The Builder assigns its networkChecker nowhere, so this field is always null.
		// DefaultDownloadListener then takes its foreground path: it shows progress notifications
		// and sends a finished download straight to the installer.
		this.networkChecker = builder.networkChecker;
		this.request = builder.request;
		this.checkTaskClass = builder.checkTaskClass;
		this.infoProvider = builder.infoProvider;
		this.updateFilter = builder.updateFilter;
		this.updateListener = builder.updateListener;
		this.dialogFactory = builder.dialogFactory;
		this.apkUrl = builder.apkUrl;
		this.downloadTaskClass = builder.downloadTaskClass;
		this.downloadListener = builder.downloadListener;
		this.progressNotificationFactory = builder.progressNotificationFactory;
		this.verifier = builder.verifier;
		this.installer = builder.installer;
		// The Builder also never assigns completeNotificationFactory, so this is always null. The
		// background branch of DefaultDownloadListener.onDownloadComplete therefore returns
		// without notifying.
		this.completeNotificationFactory = builder.completeNotificationFactory;
	}

	/*
	提供参数得到变量信息的接口
	 */
	public Context getContext() {
		return getContext;
	}

	public NetworkChecker getNetworkChecker() {
		return networkChecker;
	}

	public UpdateRequest getRequest() {
		// Read by UpdateCheckTask.run; a null request ends the check with no callback.
		return request;
	}

	public Class<? extends UpdateCheckTask> getCheckTaskClass() {
		// UpdateManager.start instantiates this class through newInstance, so it needs a reachable
		// no-argument constructor. A null class makes start throw after onStart has fired.
		return checkTaskClass;
	}

	public UpdateInfoProvider getInfoProvider() {
		// A null provider makes UpdateCheckTask stop after fetching, with no callback.
		return infoProvider;
	}

	public UpdateFilter getUpdateFilter() {
		// When null, every parsed UpdateInfo counts as an available update.
		return updateFilter;
	}

	public UpdateListener getUpdateListener() {
		// When null, UpdateManager.start returns at once and no check runs. Otherwise check
		// results are posted to it on the main thread.
		return updateListener;
	}

	public UpdateDialogFactory getDialogFactory() {
		return dialogFactory;
	}

	public String getApkUrl() {
		return apkUrl;
	}

	public Class<? extends DownloadTask2> getDownloadTaskClass() {
		// Instantiated by UpdateManager.startDownload the same way as the check task class, so it
		// also needs a reachable no-argument constructor.
		return downloadTaskClass;
	}

	public DownloadListener getDownloadListener() {
		// When null, startDownload starts nothing.
		return downloadListener;
	}

	public ProgressNotificationFactory getProgressNotificationFactory() {
		return progressNotificationFactory;
	}

	public ApkVerifier getVerifier() {
		// When null, DownloadTask2 reports every downloaded file as complete without verifying it.
		return verifier;
	}

	public ApkInstaller getInstaller() {
		// When null, DefaultDownloadListener does not install a download that finishes in the
		// foreground.
		return installer;
	}

	public NotificationFactory getCompleteNotificationFactory() {
		return completeNotificationFactory;
	}

	/**
	 *  开始运行
	 */
	public void start() {
        // Returns at once. The check itself runs on a thread that UpdateManager starts, and its
        // results arrive later on the main thread.
        UpdateManager.getInstance().start(this);
	}

	/**
	 *  AppUpdater构造者
	 */
	public static class Builder {
		/** 上下文 */
		private Context context;
		/** 网络情况检查类 */
		private NetworkChecker networkChecker;

		// 网络检测部分
		/** 网络请求 */
		private UpdateRequest request;
		/** 网络请求检测类 */
		private Class<? extends UpdateCheckTask> checkTaskClass;
		/** 网络请求响应解析提供类 */
		private UpdateInfoProvider infoProvider;
		/** 下载过滤器，是否需要进行下载 */
		private UpdateFilter updateFilter;
		/** 下载回调接口，各个阶段均会进行回调接口 */
		private UpdateListener updateListener;
		/** 更新提示弹窗提供类 */
		private UpdateDialogFactory dialogFactory;

		// 下载部分
		/** apk下载链接 */
		private String apkUrl;
		/** 下载任务类 */
		private Class<? extends DownloadTask2> downloadTaskClass;
		/** 下载进度回调接口 */
		private DownloadListener downloadListener;
		/** 下载进度通知栏提供类 */
		private ProgressNotificationFactory progressNotificationFactory;
		/** apk包校验和可安装校验类 */
		private ApkVerifier verifier;
		/** apk安装类 */
		private ApkInstaller installer;
		/** apk下载完毕通知栏提供类 */
		private NotificationFactory completeNotificationFactory;

		/**
		 *  构造函数
		 * @param context 上下文
		 */
		public Builder(Context context) {
			// Stored unchecked. Every other field stays null until its setter is called.
			this.context = context;
		}

		/**
		 *  设置网络请求
		 * @param request 网络请求
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setRequest(UpdateRequest request) {
			this.request = request;
			// Each setter returns the same Builder so calls can be chained; calling a setter twice
			// keeps the last value.
			return this;
		}

		/**
		 *  设置网络请求检测类
		 * @param checkTaskClass 网络请求检测类
		 * @return 返回AppUpdater构造者自己
		 */

		public Builder setCheckTaskClass(Class<? extends UpdateCheckTask> checkTaskClass) {
			this.checkTaskClass = checkTaskClass;
			return this;
		}

		/**
		 *  设置网络请求解析提供类
		 * @param infoProvider 网络请求解析提供类
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setInfoProvider(UpdateInfoProvider infoProvider) {
			this.infoProvider = infoProvider;
			return this;
		}

		/**
		 *  设置下载过滤器
		 * @param updateFilter 下载过滤器
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setUpdateFilter(UpdateFilter updateFilter) {
			this.updateFilter = updateFilter;
			return this;
		}

		/**
		 *  设置下载回调接口，监听状态变化
		 * @param updateListener 下载回调接口
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setUpdateListener(UpdateListener updateListener) {
			this.updateListener = updateListener;
			return this;
		}

		/**
		 *  设置更新提示弹窗提供类
		 * @param dialogFactory 更新提示弹窗提供类
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setDialogFactory(UpdateDialogFactory dialogFactory) {
			this.dialogFactory = dialogFactory;
			return this;
		}

		/**
		 *  设置apk下载链接
		 * @param apkUrl apk下载链接
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setApkUrl(String apkUrl) {
			this.apkUrl = apkUrl;
			return this;
		}

		/**
		 *  设置下载任务类
		 * @param downloadTaskClass 下载任务类
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setDownloadTaskClass(Class<? extends DownloadTask2> downloadTaskClass) {
			this.downloadTaskClass = downloadTaskClass;
			return this;
		}

		/**
		 *  设置下载进度回调接口
		 * @param downloadListener 下载进度回调接口
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setDownloadListener(DownloadListener downloadListener) {
			this.downloadListener = downloadListener;
			return this;
		}

		/**
		 *  设置通知栏弹出进度提供类
		 * @param progressNotificationFactory 通知栏弹出进度提供类
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setProgressNotificationFactory(ProgressNotificationFactory progressNotificationFactory) {
			this.progressNotificationFactory = progressNotificationFactory;
			return this;
		}

		/**
		 *  设置校验器
		 * @param verifier 校验器，对下载后的apk文件进行校验
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setVerifier(ApkVerifier verifier) {
			this.verifier = verifier;
			return this;
		}

		/**
		 *  设置apk安装提供类
		 * @param installer apk安装提供类
		 * @return 返回AppUpdater构造者自己
		 */
		public Builder setInstaller(ApkInstaller installer) {
			this.installer = installer;
			return this;
		}

		/**
		 *  构造出一个AppUpdater对象，并以Builder为参数，返回这个AppUpdater对象
		 * @return 返回已设置好变量的AppUpdater对象
		 */
		public AppUpdater build() {
			// Can be called more than once. Each call gives a separate AppUpdater holding the
			// Builder's values at that moment.
			return new AppUpdater(this);
		}
	}

}
