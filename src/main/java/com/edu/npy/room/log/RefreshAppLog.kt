/*
 * This is the same filter as HandupAppLog: after the Robust early return, onEvent forwards only
 * "sdkclass_click_refresh" and swaps a null Bundle for an empty one. allowedEvents is declared
 * below onEvent but is set during construction, so it is ready before any call.
 */
package com.edu.npy.room.log

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RefreshAppLog : AbsAppLog() {
    override fun onEvent(event: String, params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(event, params),
                this,
                changeQuickRedirect,
                false,
                15666
            ).isSupported
        ) {
            return
        }
        if (!allowedEvents.contains(event)){
            return
        }
        super.onEvent(event, params ?: Bundle())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val allowedEvents: List<String> = listOf<String>("sdkclass_click_refresh")

    override fun getAllowedEvents(): List<String> = allowedEvents
}
