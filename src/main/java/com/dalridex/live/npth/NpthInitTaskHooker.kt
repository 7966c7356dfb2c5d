/*
 * Initializes the Npth crash-reporting SDK from an init-task hook and supplies it with app and
 * user identity. hook() looks up the AppInfoProvider service once and wraps it in a Ref holder
 * that CommonParams keeps. It then calls Npth.init with the launch Application and registers a
 * callback that logs every crash. Npth queries CommonParams for the user, device and session ids,
 * which are read fresh from IBdtrackerService on each call, and for app-build fields taken from
 * the shared AppInfoProvider. Each non-trivial method first hands the call to Robust's PatchProxy
 * and returns the patched result when PatchProxy reports it as supported.
 */
package com.dalridex.live.npth

import android.content.Context
import android.text.TextUtils
import com.bytedance.crash.CrashType
import com.bytedance.crash.ICommonParams
import com.bytedance.crash.ICrashCallback
import com.bytedance.crash.Npth
import com.bytedance.mpaas.app.AppInfoProvider
import com.bytedance.mpaas.app.LaunchApplication
import com.bytedance.mpaas.applog.IBdtrackerService
import com.bytedance.news.common.service.manager.ServiceManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.init.tasks.NpthInitTaskHook
import kotlin.jvm.internal.Ref

class NpthInitTaskHooker: NpthInitTaskHook {

    companion object {

        /**
         * Redirect that hook() passes to PatchProxy; this file only reads it and never assigns it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Log tag for the crash message that the registered callback writes.
     */
    private val TAG = "mPaaSInit"

    override fun after() {

    }

    override fun before() {

    }

    /**
     * Returns true once Npth is initialized and the callback is registered; the Boolean comes from
     * the patch only when PatchProxy reports the call as supported.
     */
    override fun hook(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 22266)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // The provider sits in a Ref so CommonParams can read the same instance later;
            // getCommonParams reads element without a null check, so the service must be
            // registered before Npth asks for common params.
            val appInfo: Ref.ObjectRef<AppInfoProvider> = Ref.ObjectRef()
            appInfo.element = ServiceManager.getService(AppInfoProvider::class.java)
            // reportJavaCrash() from the APK config supplies the third init argument, and both
            // trailing flags are always true.
            Npth.init(
                LaunchApplication.sApplication,
                CommonParams(appInfo),
                NpyApkConfigDelegate.reportJavaCrash(),
                true,
                true,
            )
            // Registered after init and for CrashType.ALL, so Npth passes every crash kind here,
            // and each one is written to the error log with its message.
            Npth.registerCrashCallback(object : ICrashCallback {

                // This redirect belongs to the anonymous callback and is separate from the outer
                // class's changeQuickRedirect.
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onCrash(type: CrashType, message: String?, thread: java.lang.Thread?) {
                    if (PatchProxy.proxy(arrayOf(type, message, thread), this, patchRedirect, false, 22271).isSupported) {
                        return
                    }
                    LogDelegator.e(TAG, "crash :$message")
                }
            }, CrashType.ALL)
            true
        }

    }

    class CommonParams(private val config: Ref.ObjectRef<AppInfoProvider>) : ICommonParams {

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null


        }

        /**
         * Parses the tracker's user id string as a Long. A missing service, an empty id and a
         * non-numeric id all give 0; for example, "12345" gives 12345 and "abc" gives 0.
         */
        override fun getUserId(): Long {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22267)
            return if (result.isSupported) {
                result.result as Long
            } else {
                val bdTrackerService = ServiceManager.getService(IBdtrackerService::class.java)
                bdTrackerService?.let {
                    val userId = it.userId
                    if (TextUtils.isEmpty(userId)) {
                        0L
                    } else {
                        try {
                            userId.toLong()
                        } catch (e: NumberFormatException) {
                            0L
                        }
                    }
                } ?: 0L
            }
        }

        /**
         * Device id taken directly from the tracker service; null when the service cannot be
         * found.
         */
        override fun getDeviceId(): String? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22268)
            return if (result.isSupported) {
                result.result as String?
            } else {
                val bdTrackerService = ServiceManager.getService(IBdtrackerService::class.java)
                bdTrackerService?.let {
                    it.deviceId
                } ?: null
            }
        }

        /**
         * Builds a new insertion-ordered map on every call, so Npth receives the six build keys in
         * the order they are written below.
         */
        override fun getCommonParams(): MutableMap<String, Any>? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22269)
            return if (result.isSupported) {
                result.result as MutableMap<String, Any>?
            } else {
                val params: MutableMap<String, Any> = LinkedHashMap()
                params["aid"] = config.element.getAid()
                params["channel"] = config.element.getChannel()
                params["release_build"] = config.element.getBuildVersion()
                params["app_version"] = config.element.getVersionName()
                params["version_code"] = config.element.getVersionCode()
                params["update_version_code"] = config.element.getUpdateVersionCode()

                params
            }
        }

        /**
         * Session id from the tracker service, or null when the service cannot be found.
         */
        override fun getSessionId(): String? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 22270)
            return if (result.isSupported) {
                result.result as String?
            } else {
                val bdTrackerService = ServiceManager.getService(IBdtrackerService::class.java)
                bdTrackerService?.let {
                    it.sessionId
                } ?: null
            }
        }

        /**
         * No patch or plugin info is reported; both getters return null.
         */
        override fun getPatchInfo(): MutableList<String>? {
            return null
        }

        override fun getPluginInfo(): MutableMap<String, Int>? {
            return null
        }
    }
}
