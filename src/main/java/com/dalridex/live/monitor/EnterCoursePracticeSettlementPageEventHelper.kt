/*
 * Reports entry into the course practice settlement page as enter_course_practice_settlement_page,
 * copying classId and pageType into params only when they are non-null.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object EnterCoursePracticeSettlementPageEventHelper {

    private val simpleName = this::class.java.simpleName

    /**
     * enter_course_practice_settlement_page
     *
     * 进入课程练习结算页
     *
     * @param classId 课次id
     * @param pageType 此页面的场景
     *
     */
    fun logEnterCoursePracticeSettlementPage(
        classId: String? = null,
        pageType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Default JSONObject arguments are built anew on each call. A params passed in by the
        // caller is changed in place, and any class_id or page_type key already in it is replaced.
        try {
            classId?.let { params.put("class_id", it) }
            pageType?.let { params.put("page_type", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $simpleName logEnterCoursePracticeSettlementPage ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_course_practice_settlement_page", paramsCat, paramsMet, params)
    }

}
