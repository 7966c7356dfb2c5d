/*
 * Filters app-log events down to the single student-submit event and stamps it with a live teach
 * mode and a login flag before the base AbsAppLog handles it.
 */
package com.edu.npy.answer.ui.log

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog

class TextAnswerAppLog : AbsAppLog() {
    private val allowedEvents: List<String> = listOf("sdkclass_student_submit_answer")
    override fun onEvent(event: String, bundle: Bundle?) {
        if (event !in allowedEvents) return

        // A passed Bundle is written to in place, so the caller's own bundle also gains both keys;
        // a null bundle is replaced by a fresh one.
        val logBundle = bundle ?: Bundle()
        logBundle.putString("teach_mode", "live")
        logBundle.putString("is_login", "1") //固定填 "1"
        super.onEvent(event, logBundle)
    }

    override fun getAllowedEvents(): List<String> = allowedEvents
}
