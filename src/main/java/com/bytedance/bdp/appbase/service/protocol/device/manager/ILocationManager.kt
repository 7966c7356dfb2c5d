package com.bytedance.bdp.appbase.service.protocol.device.manager

/** Location abilities of the device. */
interface ILocationManager {
    fun isGpsProviderEnable(): Boolean
}
