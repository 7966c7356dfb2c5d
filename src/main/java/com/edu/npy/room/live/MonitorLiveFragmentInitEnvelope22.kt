/*
 * Keeps an EnvelopeMonitorFragment's monitorUserId in step with a stream of string pairs. Each
 * emitted pair's second value is written to the fragment, and the first is ignored.
 */
package com.edu.npy.room.live

import com.edu.npy.room.live.envelope.EnvelopeMonitorFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.lifecycle.Observer

class MonitorLiveFragmentInitEnvelope22(private val fragment: EnvelopeMonitorFragment) :
        Observer<Pair<String, String>> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(userInfo: Pair<String, String>?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf(userInfo), this, changeQuickRedirect, false, 14222)
        if (patchProxyResult.isSupported) {
            return
        }
        // A null emission throws at !!, so emitters must send a pair.
        fragment.monitorUserId = userInfo!!.second
    }
}
