/*
 * Callback contract for courseware progress and state; onStateChanged may throw JSONException, and
 * its defaults let callers pass only the state.
 */
package com.edu.classroom.npy.courseware_ui

import org.json.JSONException

interface ICourseWareStateListener{
    /**
     * 进度回调方法
     */
    fun onStateProgress(progress: Int)

    /**
     * 状态回调方法
     */
    @Throws(JSONException::class)
    fun onStateChanged(state: CourseWareState, code: Int = 0, msg: String = "")

}
