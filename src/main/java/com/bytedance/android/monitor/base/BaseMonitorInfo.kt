package com.bytedance.android.monitor.base

/**
 * What the monitor keeps about one monitored view (one entry of a view cache).
 */
open class BaseMonitorInfo
