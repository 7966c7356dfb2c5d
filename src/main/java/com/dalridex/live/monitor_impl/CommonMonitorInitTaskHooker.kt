package com.dalridex.live.monitor_impl

import com.bytedance.apm.config.b_2
import com.bytedance.apm.config.d_2
import com.bytedance.memory.MemoryWidget
import com.bytedance.services.apm.api.g
import com.dallaren.android.log.LogDelegator
import com.ss.android.init.tasks.CommonMonitorInitTaskHook

class CommonMonitorInitTaskHooker : CommonMonitorInitTaskHook {
    override fun beforeInit(builder: b_2.a_2) {
    }

    override fun afterInit() {

    }

    /**
     * This is the only hook with an effect. A MemoryWidget is handed to the builder before
     * monitoring starts, and the other three hooks are empty.
     */
    override fun beforeStart(builder: d_2.a_2) {
        LogDelegator.i(TAG, "CommonMonitorInit beforeStart")
        builder.a(MemoryWidget(com.bytedance.memory.f.a_2.h().a(), null) as g)
    }

    override fun afterStart() {
    }

    companion object {
        const val TAG = "CommonMonitorInit"
    }
}
