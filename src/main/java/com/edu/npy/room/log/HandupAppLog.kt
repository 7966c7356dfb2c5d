/*
 * Filters app-log events before they reach AbsAppLog. onEvent returns early when a Robust patch
 * claims the call through PatchProxy, then drops every event outside allowedEvents. Any other
 * event goes on with a non-null Bundle, and getAllowedEvents returns that same one-entry list.
 */
package com.edu.npy.room.log

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HandupAppLog : AbsAppLog() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val allowedEvents: List<String> = listOf("sdkclass_click_refresh")

    override fun onEvent(event: String, params: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(event, params),
                this,
                changeQuickRedirect,
                false,
                15628
            ).isSupported
        ) {
            return
        }
        if (!allowedEvents.contains(event)) {
            return
        }
        super.onEvent(event, params ?: Bundle())
    }

    override fun getAllowedEvents(): List<String> = allowedEvents
}
