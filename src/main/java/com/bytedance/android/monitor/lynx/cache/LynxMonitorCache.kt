/*
 * Caches one LynxMonitorInfo per LynxView and fills its container id from the monitor's view info
 * provider on first request. Both lookups are synchronized on this cache, so concurrent callers
 * share a single entry.
 */
package com.bytedance.android.monitor.lynx.cache

import com.bytedance.android.monitor.lynx.LynxMonitor
import com.bytedance.android.monitor.lynx.data.info.LynxMonitorInfo
import com.lynx.tasm.LynxView

internal class LynxMonitorCache : BaseLynxCache<LynxMonitorInfo>() {

    override fun create(view: LynxView): LynxMonitorInfo {
        val viewInfo = LynxMonitor.instance.viewInfoProvider.getInfo(view)
        return LynxMonitorInfo().apply {
            // Views that the provider knows nothing about get an empty container id.
            containerId = viewInfo?.containerId ?: ""
            monitorType = 999
        }
    }

    @Synchronized
    override fun getOrCreate(view: LynxView): LynxMonitorInfo {
        return super.getOrCreate(view)
    }

    @Synchronized
    override fun get(view: LynxView): LynxMonitorInfo? {
        return super.get(view)
    }
}
