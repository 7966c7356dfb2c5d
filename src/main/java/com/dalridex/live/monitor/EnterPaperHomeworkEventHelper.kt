/*
 * Tracks enter_written_homework when paper homework is opened. enterFrom, status and classId go
 * into params only when non-null, and the event is sent through trackEventWithDefaults.
 */
package com.dalridex.live.monitor

import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterPaperHomeworkEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_written_homework
     *
     * 进入纸质作业
     *
     * @param enterFrom 进入来源
     * @param status 类型
     * @param classId 全局id
     *
     */
    fun logEnterPaperHomework(
        enterFrom: String? = null,
        status: String? = null,
        classId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // The three puts share one try, so a failure on enter_from leaves status and class_id
        // unset while the event is still reported.
        try {
            enterFrom?.let { params.put("enter_from", it) }
            status?.let { params.put("status", it) }
            classId?.let { params.put("class_id", it) }
        } catch (e: JSONException) {
            LogDelegator.e("TAG", "error in $simpleName logEnterPaperHomework ${e.localizedMessage}")
        }
        // Named arguments keep params as eventData even though the call lists it first.
        TrackerManagerDelegator.trackEventWithDefaults(
            "enter_written_homework",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )
    }

}
