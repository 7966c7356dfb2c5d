/*
 * Builds the classroom RTC engine. Two flags pick a single-room or multi-room engine and a PRODUCT
 * or BOE environment. The creation time is measured and sent as a monitor event, and a failure is
 * reported before the exception is rethrown. The engine then subscribes to a string taken from
 * ClassroomConfig's URL config and is returned inside a WrappedEngine together with its handler
 * proxy. Every method here first offers the call to PatchProxy, and a supported patch result
 * replaces its body.
 */
package com.edu.classroom.base.rtccommon

import android.content.Context
import android.os.SystemClock
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.compat.IOnerSDKProxy
import com.edu.classroom.compat.OnerEngineProvider
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * Keeps no per-instance state; each createEngine call builds a fresh ProxyOnerProvider.
 */
class ClassroomEngineProvider : IOnerEngineProvider {
    companion object {
        /**
         * Static, so every instance's PatchProxy calls consult the same redirector.
         */
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    override fun createEngine(
        context: Context,
        appId: String,
        daeIsOnline: Boolean,
        shouldReconnect: Boolean,
        isRecordClass: Boolean
    ): WrappedEngine {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(
                context,
                appId,
                daeIsOnline,
                shouldReconnect,
                isRecordClass
            ),
            this,
            redirector,
            false,
            1741
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as WrappedEngine
        }
        // The same proxy is given to the engine as its handler and stored in WrappedEngine as
        // proxyEngineHandler.
        val proxyOnerProvider = ProxyOnerProvider()
        var startTime: Long
        var engine: IOnerSDKProxy? = null
        startTime = System.currentTimeMillis()
        try {
            engine = createSdkProxy(
                context,
                appId,
                daeIsOnline,
                shouldReconnect,
                isRecordClass,
                proxyOnerProvider
            )
            // Both outcomes report load type 0 with elapsed wall-clock milliseconds, using status
            // 0 for success and 1 for failure. For example, a throw after 120 ms reports (0, 120,
            // 1) and is then rethrown.
            reportLoad(0, System.currentTimeMillis() - startTime, 0)
        } catch (e: Exception) {
            reportLoad(0, System.currentTimeMillis() - startTime, 1)
            throw e
        }
        // engine is non-null here because a failed creation has already rethrown. The cast throws
        // if the URL config yields anything other than a String.
        engine!!.subscribeStream(
            ClassroomConfig.getInstance().getUrlConfig().get()
                .invoke() as String
        )
        // preload carries shouldReconnect. createTime uses elapsedRealtime, so unlike the timing
        // above it is unaffected by wall-clock changes.
        return WrappedEngine(
            appId = appId,
            onLine = daeIsOnline,
            engine = engine!!,
            proxyEngineHandler = proxyOnerProvider,
            preload = shouldReconnect,
            createTime = SystemClock.elapsedRealtime()
        )
    }

    private fun createSdkProxy(
        context: Context,
        appId: String,
        daeIsOnline: Boolean,
        shouldReconnect: Boolean,
        isRecordClass: Boolean,
        proxyOnerProvider: ProxyOnerProvider
    ): IOnerSDKProxy {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(
                context, appId, daeIsOnline, shouldReconnect, isRecordClass,
                proxyOnerProvider
            ), this, redirector, false, 1742
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as IOnerSDKProxy
        }
        val engine: IOnerSDKProxy
        // daeIsOnline picks PRODUCT or BOE, and isRecordClass picks getMultiRoomEngine or
        // getEngine. For example, online and recorded gives a multi-room PRODUCT engine.
        engine = if (daeIsOnline) {
            if (isRecordClass) {
                OnerEngineProvider.getMultiRoomEngine(
                    context,
                    appId,
                    proxyOnerProvider,
                    ClassroomOnerDefines.EnvironmentMode.PRODUCT
                )
            } else {
                OnerEngineProvider.getEngine(
                    context,
                    appId,
                    proxyOnerProvider,
                    ClassroomOnerDefines.EnvironmentMode.PRODUCT
                )
            }
        } else {
            if (isRecordClass) {
                OnerEngineProvider.getMultiRoomEngine(
                    context,
                    appId,
                    proxyOnerProvider,
                    ClassroomOnerDefines.EnvironmentMode.BOE
                )
            } else {
                OnerEngineProvider.getEngine(
                    context,
                    appId,
                    proxyOnerProvider,
                    ClassroomOnerDefines.EnvironmentMode.BOE
                )
            }
        }
        return engine
    }

    /**
     * 上报rtc加载事件
     */
    private fun reportLoad(type: Int, duration: Long, status: Int) {
        if (PatchProxy.proxy(
                arrayOf(type, duration, status),
                this,
                redirector,
                false,
                1743
            ).isSupported
        ) {
            return
        }
        // load_type and load_result form the category object and the duration forms metrics,
        // filling sendEvent's two JSON arguments.
        val category = JSONObject()
        category.put("load_type", type)
        category.put("load_result", status)
        val metrics = JSONObject().put("load_time", duration)
        ESDKMonitor.sendEvent("classroom_rtc_service", category, metrics)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf(), this, redirector, false, 1744).isSupported) {
            return
        }
        // Release goes through the static OnerEngineProvider rather than any single WrappedEngine.
        OnerEngineProvider.release()
    }
}
