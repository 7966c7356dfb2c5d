/*
 * Reports courseware failures as one monitoring event plus one error log entry per call. Each
 * public entry point works out a common error code in one of three ways: from a raw download code
 * through a lookup table, from the throwable's type, or as a fixed value. It puts that code and
 * its message into a "common" JSON object and copies every Bundle entry into an "ext" JSON object.
 * It then sends both to ESDKMonitor under "classroom_courseware_service" and logs through
 * CoursewareLog. Nothing is stored between calls, so the methods can be called in any order.
 */
package com.edu.classroom.courseware.api.provider

import android.os.Bundle
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException
import com.bytedance.frameworks.baselib.network.http.cronet.impl.CronetIOException
import com.edu.classroom.base.network.ApiServerException
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import org.json.JSONObject
import java.io.PrintWriter
import java.io.StringWriter

class CourseWareErrorMonitor {

    companion object {
        /**
         * Unlike the other entry points, this writes into the caller's own common object,
         * replacing any existing values under the two error keys. It is also the only one that
         * adds the throwable's message and stack trace to ext. For example, code 1047 becomes
         * 8205.
         */
        fun monitorDownloadError(code: Int, common: JSONObject, context: Bundle?, throwable: Throwable?) {
            val commonErrCode = toCommonErrorCode(code)
            common.put("courseware_common_error_code", commonErrCode)
            common.put("courseware_common_error_msg", getErrorMessage(commonErrCode))
            val ext = JSONObject()
            // JSONObject.put with a null value removes the key, so Bundle entries whose value is
            // null are left out of ext.
            context?.keySet()?.forEach { key ->
                ext.put(key, context.get(key))
            }
            throwable?.let {
                // A throwable with a null message produces no error_msg key, by the same null rule
                // as above.
                ext.put("error_msg", it.message)
                ext.put("stackTrace", stackTraceToString(it))
            }
            ESDKMonitor.sendEvent("classroom_courseware_service",
                    common, null, ext)
            CoursewareLog.error("CourseWareErrorMonitor#monitorDownloadError, static course-ware download failed", throwable, context)
        }

        fun monitorQuizSubmitError(context: Bundle?, throwable: Throwable?) {
            // The code is chosen only from the throwable's type. A null throwable fails every
            // is-check and yields 8200.
            val commonErrCode = toErrorCode(throwable)
            val common = JSONObject().put("courseware_common_error_code", commonErrCode)
            common.put("courseware_common_error_msg", getErrorMessage(commonErrCode))
            val ext = JSONObject()
            context?.keySet()?.forEach { key ->
                ext.put(key, context.get(key))
            }
            ESDKMonitor.sendEvent("classroom_courseware_service",
                    common, null, ext)
            CoursewareLog.error("CourseWareErrorMonitor#quizSubmitError, quiz answer submit failed", throwable, context)
        }

        /**
         * This follows the same steps as monitorQuizSubmitError; only the log text differs.
         */
        fun monitorFetchError(context: Bundle?, throwable: Throwable?) {
            val commonErrCode = toErrorCode(throwable)
            val common = JSONObject().put("courseware_common_error_code", commonErrCode)
            common.put("courseware_common_error_msg", getErrorMessage(commonErrCode))
            val ext = JSONObject()
            context?.keySet()?.forEach { key ->
                ext.put(key, context.get(key))
            }
            ESDKMonitor.sendEvent("classroom_courseware_service",
                    common, null, ext)
            CoursewareLog.error("CourseWareErrorMonitor#fetchCourseWareError, fetch_courseware_list_failed", throwable, context)
        }

        fun monitorInteractiveTimeout(context: Bundle?) {
            // The code is fixed, and no throwable exists here, so the log call receives null for
            // it.
            val common = JSONObject().put("courseware_common_error_code",
                    8204)
                    .put("courseware_common_error_msg",
                            getErrorMessage(8204))
            val ext = JSONObject()
            context?.keySet()?.forEach { key ->
                ext.put(key, context.get(key))
            }
            ESDKMonitor.sendEvent("classroom_courseware_service",
                    common, null, ext)
            CoursewareLog.error("CourseWareErrorMonitor#interactiveTimeout, interactive course-ware render time out", null, context)
        }

        // Maps a download error code to a common courseware error code.
        private fun toCommonErrorCode(errorCode: Int): Int {
            // Codes in no list fall through to the else branch. For example, 1019 reaches the
            // inner when and gives 8202, while 1100, 0 or any negative code gives 8200.
            return when (errorCode) {
                1048, 1041, 1022, 1042, 1011, 1004, 1002 -> {
                    8201
                }
                1010, 1007, 1009, 1030, 1029, 1005, 1053, 1036, 1001, 1028, 1031 -> {
                    8203
                }
                1052, 1006 -> {
                    8206
                }
                1047 -> {
                    8205
                }
                else -> {
                    when {
                        errorCode == 1019 || errorCode == 1049 -> {
                            8202
                        }
                        else -> {
                            8200
                        }
                    }
                }
            }
        }

        /**
         * The result depends only on the common code. Any value not listed, such as 9999, falls
         * through to the final return and gets the same text as 8200.
         */
        private fun getErrorMessage(commonErrCode: Int): String {
            when (commonErrCode) {
                8201 -> {
                    return "\u7f51\u7edc\u9519\u8bef"
                }
                8202 -> {
                    return "\u7f51\u7edc\u4e0d\u53ef\u7528"
                }
                8203 -> {
                    return "\u521b\u5efa\u6587\u4ef6\u5939\u5931\u8d25"
                }
                8206 -> {
                    return "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3"
                }
                8205 -> {
                    return "\u670d\u52a1\u7aef\u9519\u8bef"
                }
                8204 -> {
                    return "\u52a0\u8f7d\u8d85\u65f6"
                }
                8200 -> {
                    return "\u5176\u4ed6\u9519\u8bef"
                }
            }
            return "\u5176\u4ed6\u9519\u8bef"
        }

        private fun toErrorCode(throwable: Throwable?): Int {
            // The first matching branch wins, so the order of the checks decides the result for
            // any exception type that matches more than one. For example, an ApiServerException
            // gives 8205.
            return when {
                throwable is CronetIOException -> 8201
                throwable is HttpResponseException -> 8202
                throwable is ApiServerException -> 8205
                else -> 8200
            }
        }

        private fun stackTraceToString(throwable: Throwable): String {
            // The 256 is only the starting buffer size; the StringWriter grows to fit the whole
            // trace.
            val sw = StringWriter(256)
            val pw = PrintWriter(sw, false)
            throwable.printStackTrace(pw)
            // Flushing makes sure everything printed has reached the StringWriter before toString
            // reads it.
            pw.flush()
            return sw.toString()
        }
    }
}
