/*
 * Filters analytics events for live classes before passing them to the base logger. An event whose
 * name is not in the allow-list is dropped without reaching AbsAppLog. Each event that passes gets
 * teach_mode set to live and is_login set to 1, then goes to AbsAppLog.onEvent.
 */
package com.edu.classroom.teach.applog

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog

class LiveAppLog : AbsAppLog() {
    private val allowedEvents: List<String> = listOf(
            "sdkclass_reload",
            "sdkclass_enter_class",
            "sdkclass_stay_class",
            "sdkclass_exit_class",
            "sdkclass_submit_exercise_result",
            "sdkclass_send_msg",
            "sdkclass_send_msg_result",
            "sdkclass_responder_show",
            "sdkclass_click_to_respond",
            "sdkclass_wifi_swich_4g",
            "sdkclass_respond_result",
            "sdkclass_answer_machine_window_show",
            "sdkclass_submit_answer_result",
            "sdkclass_close_answer_machine_window",
            "sdkclass_show_exercise",
            "sdkclass_click_rank",
            "sdkclass_click_set",
            "sdkclass_click_set_detail",
            "sdkclass_click_rank_tab",
            "sdkclass_raise_hand",
            "sdkclass_fun_auth_set",
            "sdkclass_train_report_close",
            "sdkclass_student_evaluate_class",
            "sdkclass_popup_device_equipment_abnormal"
    )

    override fun onEvent(event: String, bundle: Bundle?) {
        // The lookup is a linear scan of the list, and unknown names return silently.
        if (!allowedEvents.contains(event)) {
            return
        }
        // A null bundle is replaced so the two tags are still added; a non-null bundle is written
        // in place, so the caller's bundle gains both keys.
        val eventBundle = bundle ?: Bundle()
        eventBundle.putString("teach_mode", "live")
        eventBundle.putString("is_login", "1")
        super.onEvent(event, eventBundle)
    }

    /**
     * Returns the same list the filter checks, so it matches exactly what onEvent accepts.
     */
    override fun getAllowedEvents(): List<String> = allowedEvents
}
