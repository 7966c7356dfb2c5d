package com.bytedance.mpaas.commonmonitor

import com.bytedance.mpaas.monitor.ISDKMonitorService

/**
 * The service table's ISDKMonitorService; SDKs report through the APM SDK it stands for.
 */
class SDKMonitorService : ISDKMonitorService
