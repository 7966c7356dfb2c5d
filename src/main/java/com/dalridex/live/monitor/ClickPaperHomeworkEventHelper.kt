/*
 * Sends the click_written_homework_practice event. Each non-null enter_from, class_id and button
 * value is written into params under the same key. params, paramsCat and paramsMet then go to
 * trackEventWithDefaults as the event data, category and meta.
 */
package com.dalridex.live.monitor

import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object ClickPaperHomeworkEventHelper {

    private val className = ClickPaperHomeworkEventHelper::class.java.simpleName

    fun logClickPaperHomework(
            enter_from: String? = null,
            class_id: String? = null,
            button: String? = null,
            params: JSONObject = JSONObject(),
            paramsCat: JSONObject = JSONObject(),
            paramsMet: JSONObject = JSONObject()
    ) {
        try {
            // params is mutated, so a caller-supplied object still holds these keys after the
            // call. The default objects are created fresh on every call.
            enter_from?.let { params.put("enter_from", it) }
            class_id?.let { params.put("class_id", it) }
            button?.let { params.put("button", it) }
        } catch (e: JSONException) {
            LogDelegator.e(className, "error in $className logClickPaperHomework ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "click_written_homework_practice",
                eventCat = paramsCat,
                eventMeta = paramsMet,
                eventData = params
        )
    }
}
