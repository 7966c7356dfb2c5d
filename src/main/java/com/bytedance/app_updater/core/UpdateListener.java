package com.bytedance.app_updater.core;

import com.bytedance.app_updater.AppUpdater;
import com.bytedance.app_updater.model.UpdateInfo;

/**
 *   更新监听接口
 */
public interface UpdateListener {

	/**
	 *   更新操作开始被回调
	 */
	void onStart();

	/**
	 *   当检测到可用的更新包后被回调
	 * @param info 包含更新包信息的对象
	 * @param updater AppUpdater实例
	 */
	void onUpdateAvailable(UpdateInfo info, AppUpdater updater);

	/**
	 *   出现了未明异常，上次操作中断后被回调
	 * @param error
	 */
	void onError(RuntimeException error);

	/**
	 *   没有可用更新，即无新版本，更新操作正常结束后被回调
	 */
	void onNoUpdate();

	/**
	 *   当用户点击了更新按钮后被回调
	 * @param info
	 * @param updater
	 */
	void onConfirm(UpdateInfo info, AppUpdater updater);

	/**
	 *  当用户明确指出停止下载时被回调
	 */
	void onCancel();

}
