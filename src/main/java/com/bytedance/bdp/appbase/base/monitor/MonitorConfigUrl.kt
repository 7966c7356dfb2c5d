package com.bytedance.bdp.appbase.base.monitor

/**
 * Where the platform's SDK monitor fetches its config and reports; empty until the host adds its
 * addresses.
 */
object MonitorConfigUrl {
    val reportUrls: MutableList<String> = mutableListOf()
}
