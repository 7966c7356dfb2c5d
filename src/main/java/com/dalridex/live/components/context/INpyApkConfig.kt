/*
 * Service contract that extends IAppConfig with an APK build date, a clearKey value, an install id
 * and a crash-reporting flag. NpyApkConfigDelegate resolves an implementation of it through the
 * service manager.
 */
package com.dalridex.live.components.context

import com.bytedance.news.common.service.manager.IService
import com.dallaren.android.appcontext.IAppConfig

interface INpyApkConfig : IService, IAppConfig {
    /**
     * 获取建包时间
     */
    val apkBuildDate: String

    val clearKey: String

    /**
     *  获取安装id
     */
    val installId: String

    /**
     * 是否需要上报java崩溃
     */
    fun reportJavaCrash(): Boolean
}
