/*
 * Declares the app-wide values that one implementation supplies, such as process, package, version
 * and channel data. Extending IService lets the service manager return that implementation, as
 * AppConfigDelegate does.
 */
package com.dallaren.android.appcontext

import android.app.Application
import android.content.Context
import com.bytedance.news.common.service.manager.IService

/**
 *
@Description: 通用信息
 */

interface IAppConfig : IService {
    val application: Application
    val context: Context
    val isDebug: Boolean
    val isUseBoe: Boolean
    val isAdminMode: Boolean
    val pid: Int
    val packageName: String

    val aid: Int
    val channel: String
    val language: String
    val region: String
    val versionCode: Int
    val versionName: String
    val appName: String
    val buildInfo: String
    val updateVersionCode: Int
    val feedBackAppKey: String
    val serverDeviceId: String
}
