/*
 * Load callbacks, either as a raw integer or as a CocosLoadState with an error code defaulting to
 * 0 and an empty message.
 */
package com.edu.classroom.courseware.api.provider.keynote.lego.cocos

import org.json.JSONException

interface ICocosLoadStateListener {
    fun onLoadState(status: Int)

    @Throws(JSONException::class)
    fun onCourseWareState(
        status: CocosLoadState,
        errorCode: Int = 0,
        message: String = ""
    )
}
