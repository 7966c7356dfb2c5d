/*
 * Handles states that should be unreachable. Both ensureNotReachHere overloads first log the stack
 * trace and request an ALog upload, and they rethrow the throwable in debug builds. Only after
 * that do they build an ENSURE crash body, assemble it through CrashContextAssembly and upload it
 * from a background task once runtime, header and storage data are added. Because the rethrow
 * comes first, debug builds never reach the crash report.
 */
package com.dalridex.live.monitor_impl

import android.util.Log
import com.bytedance.crash.CrashType
import com.bytedance.crash.entity.CrashBody
import com.bytedance.crash.entity.Header
import com.bytedance.crash.runtime.assembly.CrashContextAssembly
import com.bytedance.crash.upload.CrashUploader
import com.dalridex.live.components.context.NpyApkConfigDelegate
import com.dallaren.android.ALogModelHolder
import com.dallaren.android.IThrowableUtil
import com.dallaren.android.SlardarMonitorDelegator
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.runAsync

class ThrowableUtilImpl : IThrowableUtil {

    override fun ensureNotReachHere(msg: String, throwable: Throwable) {
        ensureNotReachHereImpl(throwable)
        ensureNotReachHereMonitorImpl(msg, throwable)
    }


    override fun ensureNotReachHere(throwable: Throwable) {
        ensureNotReachHereImpl(throwable)
        ensureNotReachHereMonitorImpl(throwable = throwable)
    }

    private fun ensureNotReachHereMonitorImpl(msg: String = "", throwable: Throwable) {
        val virtualCrashStack = StackTraceElement(javaClass.name,"","",0)
        val eventBody = CrashBody.wrapEnsure(virtualCrashStack,
                Log.getStackTraceString(throwable), msg, Thread.currentThread().name, true, "EnsureNotReachHere", "npth_force_apm_crash"
        )
        eventBody.addFilter("filter_key", "filter_value")
        eventBody.addCustom("custom_key", "custom_value")
        val longList: MutableList<Long> = ArrayList()
        eventBody.addCustomLongs("custom_long_key", longList)
        CrashContextAssembly.getInstance().assemblyCrash(CrashType.ENSURE, eventBody)
        // Fill in device details and report the event off the calling thread
        runAsync {
            // eventBody is completed here on another thread after being passed to assemblyCrash above,
            // so this block runs after the calling method has returned.
            val ctx = NpyApkConfigDelegate.context
            Header.addRuntimeInfo(ctx, eventBody.json)
            eventBody.setHeader(Header.createHeader(ctx))
            eventBody.addStorage(CrashUploader.getStorageInfo())
            CrashUploader.uploadEnsure(eventBody)
        }
    }

    private fun ensureNotReachHereImpl(throwable: Throwable) {
        LogDelegator.e("ENSURE", Log.getStackTraceString(throwable))
        // HOUR (2) and the limit from the current log model are passed as the hour window and the
        // upload limit.
        SlardarMonitorDelegator.uploadRecentAlog(HOUR, "ENSURE", ALogModelHolder.getLogModel().uploadCustomExceptionLimitHour)
        if (NpyApkConfigDelegate.isDebug) {
            throw throwable
        }
    }


    companion object {
        const val HOUR = 2
    }
}
