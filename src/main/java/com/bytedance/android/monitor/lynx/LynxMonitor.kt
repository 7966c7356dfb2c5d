package com.bytedance.android.monitor.lynx

import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewClient
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * Watches registered Lynx views: their load, first screen and errors are reported, with the
 * view's business id and the time since the page started, to the monitor of the view's config.
 */
class LynxMonitor private constructor() {
    private val configs = WeakHashMap<LynxView, LynxMonitorConfig>()

    fun getConfig(view: LynxView): LynxMonitorConfig? = synchronized(configs) { configs[view] }

    /** What is known of a view (its container id): by default its registered config. */
    fun interface ViewInfoProvider {
        fun getInfo(view: LynxView): LynxMonitorConfig?
    }

    var viewInfoProvider: ViewInfoProvider = ViewInfoProvider { getConfig(it) }

    fun register(view: LynxView, config: LynxMonitorConfig) {
        synchronized(configs) {
            // A view is watched once; registering again only replaces its config.
            if (configs.put(view, config) != null) return
        }
        view.addLynxViewClient(object : LynxViewClient() {
            private var pageStart = System.currentTimeMillis()

            override fun onPageStart(url: String?) {
                pageStart = System.currentTimeMillis()
            }

            override fun onLoadSuccess() {
                report(view, "lynx_load", STATUS_OK, null)
            }

            override fun onFirstScreen() {
                report(view, "lynx_first_screen", STATUS_OK, null)
            }

            override fun onReceivedError(error: LynxError?) {
                report(view, "lynx_error", error?.errorCode ?: STATUS_ERROR, error?.msg)
            }

            private fun report(view: LynxView, service: String, status: Int, message: String?) {
                val config = getConfig(view) ?: return
                val duration = JSONObject().put("duration", System.currentTimeMillis() - pageStart)
                val extra = JSONObject().put("bid", config.bid)
                if (message != null) extra.put("error_msg", message)
                config.monitor.monitorStatusAndDuration(service, status, duration, extra)
            }
        })
    }

    companion object {
        const val STATUS_OK = 0
        const val STATUS_ERROR = -1

        @JvmStatic
        val instance = LynxMonitor()

        @JvmStatic
        fun registerLynxView(view: LynxView, config: LynxMonitorConfig) {
            instance.register(view, config)
        }
    }
}
