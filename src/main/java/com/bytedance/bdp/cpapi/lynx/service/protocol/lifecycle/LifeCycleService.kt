package com.bytedance.bdp.cpapi.lynx.service.protocol.lifecycle

import com.bytedance.bdp.appbase.context.BdpAppContext
import com.bytedance.bdp.appbase.context.service.ContextService

/**
 * Launch and exit of a card/mini app: its cold-launch option (kept across hot launches) and leaving
 * it.
 */
abstract class LifeCycleService(context: BdpAppContext) : ContextService<BdpAppContext>(context) {
    abstract fun getColdLaunchOption(): ColdLaunchOption?

    abstract fun saveColdLaunchOption()

    abstract fun updateOptionsWhenHotLaunch()

    /** The outcome arrives through the callback. */
    abstract fun exitMiniProgram(force: Boolean, callback: Callback)

    interface Callback
}
