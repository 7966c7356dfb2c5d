/*
 * Groups device capabilities behind per-capability manager getters on a context-bound service. The
 * clipboard, location and phone-call managers are created once with the service and shared by
 * every caller. The network, sensor and screen-capture getters throw UnsupportedOperationException
 * here, so those managers exist only in subclasses that override them. The phone-call manager does
 * its work on the main thread and reports the result through its listener.
 */
package com.bytedance.bdp.appbase.service.protocol.device

import com.bytedance.bdp.appbase.base.bdptask.BdpPool
import com.bytedance.bdp.appbase.base.utils.PhoneCallHelper
import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService
import com.bytedance.bdp.appbase.context.service.operate.SimpleOperateListener
import com.bytedance.bdp.appbase.context.service.operate.sync.BaseOperateResult
import com.bytedance.bdp.appbase.service.protocol.device.manager.ICallManager
import com.bytedance.bdp.appbase.service.protocol.device.manager.ICaptureScreenManager
import com.bytedance.bdp.appbase.service.protocol.device.manager.IClipboardManager
import com.bytedance.bdp.appbase.service.protocol.device.manager.ILocationManager
import com.bytedance.bdp.appbase.service.protocol.device.manager.INetworkManagerCn
import com.bytedance.bdp.appbase.service.protocol.device.manager.ISensorManager

/**
 * App 内部整体与设备信息和能力相关的功能集合，
 * 包括网络、剪切板、陀螺仪等。
 */
open class DeviceServiceCn(context: BdpAppContext): ContextService<BdpAppContext>(context) {



    private val clipboardManager = ClipboardManagerImpl(context)
    private val locationManager = LocationManagerImpl(context)
    private val callManager = object : ICallManager {
        override fun jumpPhoneCallPage(
            phoneNumber: String,
            simpleOperateListener: SimpleOperateListener
        ) {
            // The call is posted through BdpPool to the main thread, so the listener is invoked
            // from inside that block rather than directly by jumpPhoneCallPage.
            BdpPool.runOnMain(appContext) {
                // Any Throwable from PhoneCallHelper becomes a native-exception result, so a
                // failure still completes the listener.
                try {
                    PhoneCallHelper.markPhoneCall(context.applicationContext, phoneNumber)
                    simpleOperateListener.onCompleted(BaseOperateResult.createOK())
                } catch (e: Throwable) {
                    simpleOperateListener.onCompleted(BaseOperateResult.createNativeException(e))
                }
            }
        }
    }

    /**
     * 剪切板管理器
     */
    fun getClipboardManager(): IClipboardManager {
        return clipboardManager
    }

    /**
     * The base version always throws; callers may use this only on a subclass that overrides it.
     */
    open fun getNetworkManagerCn(): INetworkManagerCn {
        throw UnsupportedOperationException("override method in sub classes")
    }

    fun getLocationManager(): ILocationManager {
        return locationManager
    }

    open fun getSensorManager(): ISensorManager {
        throw UnsupportedOperationException("override method in sub classes")
    }

    fun getCallManager(): ICallManager {
        return callManager
    }

    /**
     * 截屏管理器
     */
    open fun getCaptureScreenManager(): ICaptureScreenManager {
        throw UnsupportedOperationException("override method in sub classes")
    }

    override fun onDestroy() {

    }
}
