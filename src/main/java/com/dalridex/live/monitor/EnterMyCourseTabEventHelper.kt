/*
 * Tracks the my-course tab view as enter_my_course_tab, with optional level and tab_name fields in
 * params.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterMyCourseTabEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_my_course_tab
     *
     * 我的课程tab
     *
     * @param level 年级
     * @param tabName 一级tab
     *
     */
    fun logEnterMyCourseTab(
        level: String? = null,
        tabName: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Only params is filled here. paramsCat and paramsMet pass unchanged to teaTrackEvent,
        // which takes them by position ahead of params: category, meta, then data.
        try {
            level?.let { params.put("level", it) }
            tabName?.let { params.put("tab_name", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterMyCourseTab ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_my_course_tab", paramsCat, paramsMet, params)
    }

}
