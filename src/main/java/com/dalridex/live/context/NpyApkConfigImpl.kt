/*
 * Supplies app identity, device and runtime settings to two configuration interfaces by reading
 * live values from registered services, the application object and the default locale. Every
 * property is a getter, so each read queries its source again and nothing is cached. Numeric ids
 * arrive as strings and are parsed, with 0 used when parsing fails. The BOE flag and clearKey are
 * gated on isAdminMode, which is fixed to false here, so they yield false and "".
 */
package com.dalridex.live.context

import android.app.Application
import android.content.Context
import android.os.Process
import com.bytedance.mpaas.app.AppInfoProvider
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.news.common.service.manager.ServiceManager
import com.dalridex.live.biz_api_admin_api.AdminApi
import com.dalridex.live.components.context.INpyApkConfig
import com.dallaren.android.appcontext.IAppConfig
import java.util.Locale

class NpyApkConfigImpl : INpyApkConfig, IAppConfig {
    /**
     * Read from the tracker service on every access, not stored.
     */
    override val installId: String get() =
        ServiceManager.getService(IBdtrackerService::class.java).installId

    override val aid: Int get() {
        val aid = ServiceManager.getService(AppInfoProvider::class.java).aid

        // A non-numeric aid such as "abc" becomes 0, while "1128" becomes 1128.
        return aid.toIntOrNull() ?: 0
    }

    override val appName: String get() =
        ServiceManager.getService(AppInfoProvider::class.java).appName

    override val application: Application get() =
        LaunchApplication.sApplication

    override val channel: String get() =
        ServiceManager.getService(AppInfoProvider::class.java).channel

    override val context: Context get() =
        application.applicationContext

    override val feedBackAppKey: String get() = ""

    /**
     * A human-readable language name such as "English", not a code like "en".
     */
    override val language: String get() =
        Locale.getDefault().displayLanguage

    override val packageName: String get() =
        context.packageName

    override val pid: Int get() =
        Process.myPid()

    override val isAdminMode: Boolean get() = false

    override val buildInfo: String get() = ""

    override val apkBuildDate: String get() = "2021-07-18 02:55"

    /**
     * The locale's country code, such as "US". It can be empty when the default locale has no
     * country.
     */
    override val region: String get() =
        Locale.getDefault().country

    /**
     * Unlike installId, a missing tracker service or device id falls back to "" through the safe
     * call.
     */
    override val serverDeviceId: String get() =
        ServiceManager.getService(IBdtrackerService::class.java)?.deviceId ?: ""

    override fun reportJavaCrash(): Boolean = true

    override val updateVersionCode: Int get() {
        val versionCode = ServiceManager.getService(AppInfoProvider::class.java).updateVersionCode

        // Same parse rule as aid: unparseable text gives 0.
        return versionCode.toIntOrNull() ?: 0
    }

    override val versionCode: Int get() {
        val versionCode = ServiceManager.getService(AppInfoProvider::class.java).versionCode

        // Same parse rule: "120" gives 120, and "" gives 0.
        return versionCode.toIntOrNull() ?: 0
    }

    override val versionName: String get() =
        ServiceManager.getService(AppInfoProvider::class.java).versionName

    override val isDebug: Boolean get() =
        ServiceManager.getService(AppInfoProvider::class.java).isApkDebuggable

    // In admin mode, defaults to true when the admin service is missing.
    override val isUseBoe: Boolean get() = if (isAdminMode) {
        ServiceManager.getService(AdminApi::class.java)?.isUseBoe() ?: true
    } else {
        // Outside admin mode BOE is off whatever the admin service reports. With isAdminMode
        // false, this branch is always taken.
        false
    }

    /**
     * Gated by admin mode like isUseBoe: outside admin mode it is always "", and a missing admin
     * service also gives "".
     */
    override val clearKey: String get() = if (isAdminMode) {
        ServiceManager.getService(AdminApi::class.java)?.getClearKey() ?: ""
    } else {
        ""
    }
}
