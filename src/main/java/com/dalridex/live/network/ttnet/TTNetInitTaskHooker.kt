/*
 * Before TTNet initializes, registers TTNetDependService with TTNetInit and then runs initCronet.
 * after() does nothing, and hook() returns false.
 */
package com.dalridex.live.network.ttnet

import com.bytedance.ttnet.TTNetInit
import com.ss.android.init.tasks.TTNetInitTaskHook

class TTNetInitTaskHooker : TTNetInitTaskHook {
    override fun before() {
        TTNetInit.setTTNetDepend(TTNetDependService())
        CronetDependAdapter.initCronet()
    }

    override fun after() {}

    override fun hook(): Boolean {
        return false
    }
}
