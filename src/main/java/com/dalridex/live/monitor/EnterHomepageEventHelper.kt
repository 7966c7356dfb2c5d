/*
 * Tracks enter_homepage with optional class_id and status fields. Called with no arguments, it
 * sends the event with three empty objects.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterHomepageEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_homepage
     *
     * 进入首页
     *
     * @param classId 课程 id
     * @param status 状态
     *
     */
    fun logEnterHomepage(
        classId: String? = null,
        status: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // classId is put before status. If the first put throws, status is never written, and the
        // failure is only logged under the tag "TAG".
        try {
            classId?.let { params.put("class_id", it) }
            status?.let { params.put("status", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterHomepage ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_homepage", paramsCat, paramsMet, params)
    }

}
