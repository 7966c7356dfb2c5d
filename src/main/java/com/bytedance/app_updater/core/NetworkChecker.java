/*
 * DefaultDownloadListener asks it whether to notify or install, and whether to show progress.
 */
package com.bytedance.app_updater.core;

public interface NetworkChecker {

	boolean isForeground();

	boolean isBackground();

}
