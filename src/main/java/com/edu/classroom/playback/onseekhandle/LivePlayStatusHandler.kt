/*
 * Implements PlayStatusHandler with both callbacks doing nothing once PatchProxy declines the
 * call, so starting or stopping a PlayStatusWrapper here neither registers a player listener nor
 * forwards any events, unlike the playback handler that fans them out.
 */
package com.edu.classroom.playback.onseekhandle

import com.edu.classroom.handler.PlayStatusHandler
import com.edu.classroom.playback.PlayStatusWrapper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LivePlayStatusHandler : PlayStatusHandler {
    override fun onPlayStatusStart(wrapper: PlayStatusWrapper) {
        if (PatchProxy.proxy(arrayOf<Any>(wrapper), this, quickRedirect, false, 7905).isSupported) {
            return
        }
    }

    override fun onPlayStatusStop(wrapper: PlayStatusWrapper) {
        if (PatchProxy.proxy(arrayOf<Any>(wrapper), this, quickRedirect, false, 7906).isSupported) {
            return
        }
    }

    companion object {

        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
