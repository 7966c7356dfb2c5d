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
    override fun getInstallId(): String =
        ServiceManager.getService(IBdtrackerService::class.java).installId

    override fun getAid(): Int {
        val aid = ServiceManager.getService(AppInfoProvider::class.java).aid

        // A non-numeric or out-of-range aid gives 0 instead of throwing, e.g. "1128" gives 1128
        // and "abc" gives 0.
        return aid.toIntOrNull() ?: 0
    }

    override fun getAppName(): String =
        ServiceManager.getService(AppInfoProvider::class.java).appName

    override fun getApplication(): Application =
        LaunchApplication.sApplication

    override fun getChannel(): String =
        ServiceManager.getService(AppInfoProvider::class.java).channel

    override fun getContext(): Context =
        getApplication().applicationContext

    override fun getFeedBackAppKey(): String = ""

    /**
     * Human-readable language name in the default locale, e.g. "English", not an ISO code like
     * "en".
     */
    override fun getLanguage(): String =
        Locale.getDefault().displayLanguage

    override fun getPackageName(): String =
        getContext().packageName

    override fun getPid(): Int =
        Process.myPid()

    /**
     * Always false, so isUseBoe always returns false and getClearKey always returns an empty
     * string.
     */
    override fun isAdminMode(): Boolean = false

    override fun getBuildInfo(): String = ""

    override fun getApkBuildDate(): String = "2021-07-18 02:55"

    /**
     * ISO country code such as "US"; empty when the default locale has no country.
     */
    override fun getRegion(): String =
        Locale.getDefault().country

    /**
     * The safe call turns a missing tracker service into an empty id instead of a crash.
     */
    override fun getServerDeviceId(): String =
        ServiceManager.getService(IBdtrackerService::class.java)?.deviceId ?: ""

    override fun reportJavaCrash(): Boolean = true

    override fun getUpdateVersionCode(): Int {
        val versionCode = ServiceManager.getService(AppInfoProvider::class.java).updateVersionCode

        // Same parsing rule as getAid: unparseable values become 0.
        return versionCode.toIntOrNull() ?: 0
    }

    override fun getVersionCode(): Int {
        val versionCode = ServiceManager.getService(AppInfoProvider::class.java).versionCode

        return versionCode.toIntOrNull() ?: 0
    }

    override fun getVersionName(): String =
        ServiceManager.getService(AppInfoProvider::class.java).versionName

    override fun isDebug(): Boolean =
        ServiceManager.getService(AppInfoProvider::class.java).isApkDebuggable

    // In admin mode, defaults to true when the admin service is missing.
    override fun isUseBoe(): Boolean = if (isAdminMode()) {
        ServiceManager.getService(AdminApi::class.java)?.isUseBoe ?: true
    } else {
        false
    }

    override fun getClearKey(): String = if (isAdminMode()) {
        ServiceManager.getService(AdminApi::class.java)?.clearKey ?: ""
    } else {
        ""
    }
}
