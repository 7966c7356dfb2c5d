/*
 * Hooks into the common monitor initialisation steps. beforeInit, afterInit and afterStart are
 * left empty, and beforeStart is used only to log and to register a memory widget.
 */
package com.dalridex.live.monitor_impl

import com.bytedance.apm.config.ApmConfig
import com.bytedance.apm.config.ApmStartConfig
import com.bytedance.memory.MemoryWidget
import com.bytedance.memory.MemoryWidgetConfig
import com.bytedance.services.apm.api.IWidget
import com.dallaren.android.log.LogDelegator
import com.ss.android.init.tasks.CommonMonitorInitTaskHook

class CommonMonitorInitTaskHooker : CommonMonitorInitTaskHook {
    override fun beforeInit(builder: ApmConfig.Builder) {
    }

    override fun afterInit() {

    }

    override fun beforeStart(builder: ApmStartConfig.Builder) {
        LogDelegator.i(TAG, "CommonMonitorInit beforeStart")
        // The widget is built from a default MemoryWidgetConfig and added to the start config
        // builder before APM starts.
        builder.addWidget(MemoryWidget(MemoryWidgetConfig.newBuilder().build(), null) as IWidget)
    }

    override fun afterStart() {
    }

    companion object {
        const val TAG = "CommonMonitorInit"
    }
}
