/*
 * Drops every analytics event except one allowed name, and tags each kept event with a live teach
 * mode and a login flag before AbsAppLog receives it.
 */
package com.edu.npy.room.feedback.applog

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FeedbackAppLog : AbsAppLog() {
    override fun onEvent(event: String, params: Bundle?) {
        if (PatchProxy.proxy(arrayOf(event, params), this, patchRedirect, false, 13599).isSupported) return
        // Any other event name returns here, so it never reaches the superclass.
        if (!allowedEvents.contains(event)) return
        val bundle = if (params != null) {
            params
        } else {
            Bundle()
        }
        // A non-null caller Bundle gets these two keys written into it directly.
        bundle.putString("teach_mode", "live")
        bundle.putString("is_login", "1")
        super.onEvent(event, bundle)
    }

    private val allowedEvents: List<String> = listOf("sdkclass_student_evaluate_class")

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getAllowedEvents(): List<String> = allowedEvents
}
