package com.bytedance.android.monitor.lynx.data.info

import com.bytedance.android.monitor.base.BaseMonitorInfo

/**
 * The entry a monitored Lynx view gets in the monitor cache: its container id and monitor type.
 */
class LynxMonitorInfo : BaseMonitorInfo() {
    var containerId: String = ""
    var monitorType: Int = 0
}
