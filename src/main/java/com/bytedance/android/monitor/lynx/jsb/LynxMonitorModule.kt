package com.bytedance.android.monitor.lynx.jsb

import com.lynx.jsbridge.LynxContextModule
import com.lynx.tasm.behavior.LynxContext

/**
 * The "hybridMonitor" native module of a Lynx view; its param is the view's LynxViewProvider.
 */
class LynxMonitorModule(context: LynxContext, param: Any?) : LynxContextModule(context) {
    val viewProvider: LynxViewProvider? = param as? LynxViewProvider
}
