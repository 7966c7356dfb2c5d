package com.bytedance.android.monitor.lynx.data.info

import com.bytedance.android.monitor.base.BaseMonitorInfo

/**
 * The entry a monitored Lynx view gets in the simple cache.
 */
class LynxSimpleInfo : BaseMonitorInfo()
