package com.bytedance.bdp.appbase.service.protocol.device.manager

import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener

/** Phone calls: opens the dialer with a number; the outcome arrives through the listener. */
interface ICallManager {
    fun jumpPhoneCallPage(phoneNumber: String, simpleOperateListener: SimpleOperateListener)
}
