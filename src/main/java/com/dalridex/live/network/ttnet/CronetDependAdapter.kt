/*
 * Supplies the Cronet stack with app identity values and logging hooks. Each getter reads
 * NpyApkConfigDelegate, AppAccountDelegate or the tracker service at the moment it is called.
 * initCronet hands the one instance, created through the private constructor, to both
 * CronetDependManager and CronetAppProviderManager, so both managers query the same adapter.
 * TTNetInitTaskHooker calls initCronet right after registering TTNetDependService.
 */
package com.dalridex.live.network.ttnet

import com.bytedance.common.utility.Logger
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.ttnet.cronet.AbsCronetDependAdapter
import com.dalridex.live.components.account.AppAccountDelegate
import com.dalridex.live.components.context.NpyApkConfigDelegate
import org.chromium.CronetAppProviderManager

class CronetDependAdapter private constructor() : AbsCronetDependAdapter() {

    companion object {
        private val instance = CronetDependAdapter()

        fun getAdapter(): CronetDependAdapter {
            return instance
        }

        fun initCronet() {
            // Any Throwable, including class-loading errors, is caught and logged as a warning, so
            // the caller continues. If the first setAdapter throws, the second is skipped.
            try {
                org.chromium.CronetDependManager.inst().setAdapter(getAdapter())
                CronetAppProviderManager.inst().setAdapter(getAdapter())
            } catch (error: Throwable) {
                Logger.w("CronetDependAdapter", "load CronetDependManager exception: $error")
            }
        }
    }

    override fun sendAppMonitorEvent(logContent: String, logType: String) {
        try {
            // The monitor payload is logged only when debug logging is on; otherwise the event is
            // dropped.
            if (Logger.debug()) {
                Logger.d("CronetDependAdapter", "Get monitor json = $logContent logType = $logType")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun getDeviceId(): String {
        // serverDeviceId must be set before this is queried; a null value throws
        // NullPointerException here.
        return NpyApkConfigDelegate.serverDeviceId!!
    }

    override fun getGetDomainDefaultJSON(): String? {
        return ""
    }

    override fun getAppId(): String? {
        return NpyApkConfigDelegate.aid.toString()
    }

    override fun getAppName(): String? {
        return NpyApkConfigDelegate.appName
    }

    override fun getIId(): String? {
        return NpyApkConfigDelegate.installId
    }

    override fun getChannel(): String? {
        return NpyApkConfigDelegate.channel
    }

    override fun getVersionCode(): String? {
        return NpyApkConfigDelegate.versionCode.toString()
    }

    override fun getVersionName(): String? {
        return NpyApkConfigDelegate.versionName
    }

    override fun getUpdateVersionCode(): String? {
        return NpyApkConfigDelegate.updateVersionCode.toString()
    }

    /**
     * This and getAbVersion report the same updateVersionCode value as getUpdateVersionCode.
     */
    override fun getManifestVersionCode(): String? {
        return NpyApkConfigDelegate.updateVersionCode.toString()
    }

    override fun getAbVersion(): String? {
        return NpyApkConfigDelegate.updateVersionCode.toString()
    }

    override fun getUUID(): String {
        // Requires IBdtrackerService to be registered, because the result is dereferenced without
        // a null check. The value comes from the tracker's device id, a different source from
        // getDeviceId's serverDeviceId.
        val service = ServiceManager.getService(IBdtrackerService::class.java)
        return service.deviceId
    }

    override fun getAbClient(): String? {
        return ""
    }

    override fun getAbFlag(): String? {
        return ""
    }

    override fun getUserId(): String? {
        return AppAccountDelegate.getUserId().toString()
    }

    override fun getAbFeature(): String? {
        return ""
    }

    override fun getOpenUdid(): String? {
        return ""
    }

    override fun loggerDebug(): Boolean {
        return Logger.debug()
    }
}
