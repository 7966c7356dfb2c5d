/*
 * Lets only the two device test analytics events through and tags each with fixed teach_mode and
 * is_login values before the base logger sends it.
 */
package com.edu.classroom.devicedetect.applog

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DetectAppLog : AbsAppLog() {
    private val allowedEvents: List<String> =
        listOf("sdkclass_student_device_test_click", "sdkclass_student_device_test_end")

    override fun getAllowedEvents(): List<String> = allowedEvents

    override fun onEvent(event: String, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(event, bundle), this, changeQuickRedirect, false, 5713).isSupported) return
        if (!allowedEvents.contains(event)) return
        // A null bundle is replaced by a new one, but a given bundle is changed in place, so the
        // caller's Bundle gains the two keys.
        val params = bundle ?: Bundle()
        params.putString("teach_mode", "live")
        params.putString("is_login", "1")
        super.onEvent(event, params)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
