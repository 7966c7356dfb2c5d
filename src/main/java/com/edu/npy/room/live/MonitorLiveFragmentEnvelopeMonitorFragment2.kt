/*
 * Supplies an EnvelopeMonitorFragment as a no-argument function. Each invoke returns PatchProxy's
 * result when the proxy reports the call as supported. Otherwise it returns the value of
 * EnvelopeMonitorFragment.newInstance().
 */
package com.edu.npy.room.live

import com.edu.npy.room.live.envelope.EnvelopeMonitorFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class MonitorLiveFragmentEnvelopeMonitorFragment2 : Lambda<EnvelopeMonitorFragment>(0), (() -> EnvelopeMonitorFragment) {

    /**
     * Starts as null and is handed to PatchProxy on every invoke.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): EnvelopeMonitorFragment {
        val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 14207)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as EnvelopeMonitorFragment
        }
        return EnvelopeMonitorFragment.newInstance()
    }
}
