/*
 * Tracks enter_i_am_teacher, filling params from enterFrom, status and classId whenever each is
 * non-null.
 */
package com.dalridex.live.monitor

import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterLecturerEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_i_am_teacher
     *
     * 进入作为老师教
     *
     * @param enterFrom 入场来源
     * @param status 类型
     * @param classId 课程id
     *
     */
    fun logEnterLecturer(
        enterFrom: String? = null,
        status: String? = null,
        classId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            enterFrom?.let { params.put("enter_from", it) }
            status?.let { params.put("status", it) }
            classId?.let { params.put("class_id", it) }
        } catch (e: JSONException) {
            // Unlike the helpers that use android.util.Log, this one sends errors through
            // LogDelegator.
            LogDelegator.e("TAG", "error in $simpleName logEnterLecturer ${e.localizedMessage}")
        }
        // Named arguments send params as eventData, paramsCat as eventCat and paramsMet as
        // eventMeta, whatever order trackEventWithDefaults declares them in.
        TrackerManagerDelegator.trackEventWithDefaults(
            "enter_i_am_teacher",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )
    }

}
