/*
 * Reports homepage course events (replay taps, resource loads, list loads and list renders)
 * through TrackerManagerDelegator.trackEventWithDefaults. Each method writes its non-null
 * arguments into the data, category or meta JSON object, which the caller can supply or the method
 * creates. It then sends the event under a fixed name even if a JSON put failed. Where present,
 * duration goes to meta and errNo to category, and every other field is event data.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevHomepageListEventHelper {
    /**
     * Simple class name of this object, inserted into the JSON error log messages below.
     */
    private val className: String = javaClass.simpleName
    /**
     * Only the data object is filled here. paramsCat and paramsMet are passed to the tracker
     * exactly as the caller supplied them, and they are empty by default. classId and position are
     * stored as strings while the status and type fields are ints, so the JSON value type differs
     * per key.
     */
    fun logDevHomepageCourseReplayClick(
        classId: String? = null,
        courseType: Int? = null,
        position: String? = null,
        replayStatus: Int? = null,
        replayType: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()){
        try {
            classId?.let {
                params.put("class_id", it)
            }
            courseType?.let {
                params.put("course_type", it)
            }
            position?.let {
                params.put("position", it)
            }
            replayStatus?.let {
                params.put("replay_status", it)
            }
            replayType?.let {
                params.put("replay_type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevHomepageCourseReplayClick ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_homepage_course_replay_click", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
    /**
     * The widest variant, with nine optional fields: duration goes to meta, errNo to category and
     * the other seven to data. For example, errNo=5, errTips="x" and success=0 give category
     * {"err_no":5} and data {"err_tips":"x","success":0}.
     */
    fun logDevHomepageCourseResLoad(
        classId: String? = null,
        courseType: Int? = null,
        duration: Int? = null,
        errNo: Int? = null,
        errTips: String? = null,
        position: String? = null,
        resType: Int? = null,
        success: Int? = null,
        type: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()){
        // The puts run in parameter order, so if one throws, the later fields are skipped but the
        // event is still sent.
        try {
            classId?.let {
                params.put("class_id", it)
            }
            courseType?.let {
                params.put("course_type", it)
            }
            duration?.let {
                paramsMet.put("duration", it)
            }
            errNo?.let {
                paramsCat.put("err_no", it)
            }
            errTips?.let {
                params.put("err_tips", it)
            }
            position?.let {
                params.put("position", it)
            }
            resType?.let {
                params.put("res_type", it)
            }
            success?.let {
                params.put("success", it)
            }
            type?.let {
                params.put("type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevHomepageCourseResLoad ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_homepage_course_res_load", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
    /**
     * first and index are stored in the data object as given, and nothing here checks them against
     * size.
     */
    fun logDevHomepageCourseListLoad(
        duration: Int? = null,
        errNo: Int? = null,
        errTips: String? = null,
        first: Int? = null,
        index: Int? = null,
        size: Int? = null,
        success: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()){
        try {
            duration?.let {
                paramsMet.put("duration", it)
            }
            errNo?.let {
                paramsCat.put("err_no", it)
            }
            errTips?.let {
                params.put("err_tips", it)
            }
            first?.let {
                params.put("first", it)
            }
            index?.let {
                params.put("index", it)
            }
            size?.let {
                params.put("size", it)
            }
            success?.let {
                params.put("success", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevHomepageCourseListLoad ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_homepage_course_list_load", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
    /**
     * adapter is an Int stored under "adapter" in data, and duration goes to meta as in the other
     * methods.
     */
    fun logDevHomepageCourseListRender(
        duration: Int? = null,
        adapter: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()){
        try {
            duration?.let {
                paramsMet.put("duration", it)
            }
            adapter?.let {
                params.put("adapter", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevHomepageCourseListRender ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_homepage_course_list_render", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
}
