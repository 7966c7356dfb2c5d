/*
 * Sends the result of a feedback submission as a monitor event. The status value is stored under a
 * key that depends on whether the submission succeeded.
 */
package com.edu.classroom.feedback.api.utils

import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import org.json.JSONObject

object FeedbackEventService {

    class FeedbackStatus {
        companion object
    }

    fun reportFeedbackResult(success: Boolean, status: Int) {
        ESDKMonitor.sendEvent(
                "classroom_feedback_service",
                JSONObject().apply {
                    // On success the status goes under the v2 key, and on failure under the v1
                    // key.
                    put(
                            if (success) "feedback_result_v2" else "feedback_result_v1",
                            status
                    )
                }
        )
    }


}
