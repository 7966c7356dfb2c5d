/*
 * Tracks enter_preview when the preview page opens. The class id, entry source and first-entry
 * flag are sent in params, and the duration in the meta object.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterPreviewEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_preview
     *
     * 进入预习页
     *
     * @param classId 课程id
     * @param duration 时长
     * @param enterFrom 入场来源
     * @param isFirst 是否首次入场
     *
     */
    fun logEnterPreview(
        classId: String? = null,
        duration: Int? = null,
        enterFrom: String? = null,
        isFirst: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            classId?.let { params.put("class_id", it) }
            // duration is written to paramsMet rather than params, so a caller-supplied meta
            // object gains a duration key or has it overwritten.
            duration?.let { paramsMet.put("duration", it) }
            enterFrom?.let { params.put("enter_from", it) }
            // isFirst is sent as a string, not a boolean.
            isFirst?.let { params.put("is_first", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterPreview ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_preview", paramsCat, paramsMet, params)
    }

}
