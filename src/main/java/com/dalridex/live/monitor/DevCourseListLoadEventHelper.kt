/*
 * Reports the results of loading course lists at three levels (level, unit and course) to
 * TrackerManagerDelegator, with one fixed event name per method. Each method takes nullable fields
 * and three JSON objects. It copies each non-null field into one of those objects and passes them
 * to trackEventWithDefaults as event data, category and meta. The methods share no state except
 * the object's simple class name, which appears in error logs.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevCourseListLoadEventHelper {
    /**
     * Simple name of this singleton's class, used in this object only to mark which helper wrote a
     * JSON error log line.
     */
    private val className: String = javaClass.simpleName
    /**
     * A null argument is left out of the event entirely rather than written as a JSON null.
     * duration goes to the meta object, errNo to the category object, and errTips, size and
     * success to the data object. For example, duration=120 and success=1 give meta
     * {"duration":120} and data {"success":1}, and leave the category object unchanged. Objects
     * supplied by the caller are written into in place, and a key already present is replaced.
     */
    fun logDevCourseLevelListLoad(
        duration: Int? = null,
        errNo: Int? = null,
        errTips: String? = null,
        size: Int? = null,
        success: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()){
        // A JSONException skips the remaining puts, but the event below is still sent with
        // whatever fields were added before the failure.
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
            size?.let {
                params.put("size", it)
            }
            success?.let {
                params.put("success", it)
            }
        } catch (e: JSONException) {
            // The log uses the literal tag "TAG", and the exception is not rethrown, so the method
            // carries on to the tracking call.
            Log.e("TAG", "error in $className logDevCourseLevelListLoad ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_level_list_load", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
    /**
     * Routes fields the same way as the level variant, and also writes type to the data object.
     */
    fun logDevCourseUnitListLoad(
        duration: Int? = null,
        errNo: Int? = null,
        errTips: String? = null,
        size: Int? = null,
        success: Int? = null,
        type: Int? = null,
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
            size?.let {
                params.put("size", it)
            }
            success?.let {
                params.put("success", it)
            }
            type?.let {
                params.put("type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseUnitListLoad ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_unit_list_load", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
    /**
     * Routes fields the same way as the level variant, and also writes courseType to the data
     * object under "course_type".
     */
    fun logDevCourseCourseListLoad(
        duration: Int? = null,
        errNo: Int? = null,
        errTips: String? = null,
        size: Int? = null,
        success: Int? = null,
        courseType: Int? = null,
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
            size?.let {
                params.put("size", it)
            }
            success?.let {
                params.put("success", it)
            }
            courseType?.let {
                params.put("course_type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseCourseListLoad ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_course_list_load", eventData = params,eventCat = paramsCat,eventMeta = paramsMet)
    }
}
