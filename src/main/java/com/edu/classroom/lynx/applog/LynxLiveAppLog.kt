/*
 * Checks live-class analytics events against a fixed allow list. Each accepted event is tagged
 * with teach_mode "live" and is_login "1" before being handed to the base logger. Any other event
 * name is dropped without a trace.
 */
package com.edu.classroom.lynx.applog

import android.os.Bundle
import com.edu.classroom.base.applog.AbsAppLog

class LynxLiveAppLog : AbsAppLog() {

    /**
     * An event name missing from this list is silently ignored by onEvent, so a new event must be
     * added here before it can be reported.
     */
    private val allowedEvents = listOf(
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

    override fun getAllowedEvents(): List<String> {
        return allowedEvents
    }

    override fun onEvent(event: String, bundle: Bundle?) {
        // Only events listed above are reported
        if (!getAllowedEvents().contains(event)) {
            return
        }

        // A null bundle is replaced with an empty one. A non-null bundle is the caller's own
        // object, so the two keys below are written into it and overwrite any existing values.
        val bundle = bundle ?: Bundle()
        bundle.putString("teach_mode", "live")
        bundle.putString("is_login", "1")

        super.onEvent(event, bundle)
    }
}
