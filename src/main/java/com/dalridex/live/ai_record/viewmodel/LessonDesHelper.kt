/*
 * Returns the course's description, or the shared fallback resource string when the description is
 * null or empty, matching the lesson list's rule.
 */
package com.dalridex.live.ai_record.viewmodel

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon
import com.dalridex.live.ai_record.R
import com.dalridex.live.components.context.NpyApkConfigDelegate

fun Pb_NpyApiCommon.RecordCourseStruct.getLessonDes(): String {
    return if (description.isNullOrEmpty()) {
        NpyApkConfigDelegate.context.resources.getString(R.string.ai_record_ai_lesson_desc)
    } else {
        description
    }
}
