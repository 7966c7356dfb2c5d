/*
 * Long-press listener that asks the given MessageMonitorFragment to show its root view. It does
 * nothing beyond returning when that fragment is null.
 */
package com.edu.npy.room.live

import android.view.View
import com.edu.npy.room.live.monitor.messagemonitor.MessageMonitorFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MonitorLiveFragmentInitMessageMonitorViewLambda1(private val messageMonitorFragment: MessageMonitorFragment?) : View.OnLongClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onLongClick(v: View?): Boolean {
        val patchProxyResult = PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 14223)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        messageMonitorFragment?.showRootView()
        // Returning false tells Android the long click was not consumed, so the view's own
        // long-press handling can still run.
        return false
    }
}
