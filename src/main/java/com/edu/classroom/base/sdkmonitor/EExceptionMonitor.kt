/*
 * Reports unexpected conditions. A call that carries a throwable or a non-empty code is logged
 * locally, and every call is then forwarded to the installed monitor callback if one has been set.
 */
package com.edu.classroom.base.sdkmonitor

import com.edu.classroom.base.log.CommonLog

object EExceptionMonitor {
    private lateinit var monitor: (Throwable?, serverCode: String?, context: Map<String, String>?) -> Unit

    fun setMonitor(proxy: (Throwable?, serverCode: String?, context: Map<String, String>?) -> Unit) {
        monitor = proxy
    }

    fun ensureNotReachHere(
        e: Throwable? = null,
        serviceCode: String? = null,
        contextExtra: Map<String, String>? = null,
    ) {
        if (e != null || serviceCode.orEmpty().isNotEmpty()) {
            CommonLog("ExceptionMonitor").error(serviceCode.orEmpty(), e)
        }

        // Calls made before setMonitor skip forwarding instead of throwing on the uninitialized
        // lateinit.
        if (::monitor.isInitialized) {
            monitor.invoke(e, serviceCode, contextExtra)
        }
    }
}
