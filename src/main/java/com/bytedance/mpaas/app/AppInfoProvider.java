/*
 * Contract, looked up as an IService, for reading the host's app id, channel, versions, name and
 * debuggable flag.
 */
package com.bytedance.mpaas.app;

import com.bytedance.news.common.service.manager.IService;

/**
 * 宿主 AppInfo 的接口
 */

public interface AppInfoProvider extends IService {
    String getAid();

    String getChannel();

    String getBuildVersion();

    String getUpdateVersionCode();

    String getVersionCode();

    String getVersionName();

    String getAppName();

    boolean isApkDebuggable();

}
