/*
 * Declares an abstract context-bound service whose subclasses set up the Canvas 2D environment and
 * report success or failure through a callback.
 */
package com.bytedance.bdp.appbase.service.protocol.canvas

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * 小程序Canvas(Canvas2D) 支持功能
 */
abstract class CanvasServiceCn constructor(context: BdpAppContext): ContextService<BdpAppContext>(context) {
    interface CanvasCallback {
        fun onSuccess()

        fun onFail(e: Exception)
    }
    abstract fun createCanvasEnvSync(callback: CanvasCallback)
}
