/*
 * Receives a board fetch's result: either the list of doodle events or the error.
 */
package com.edu.classroom.doodle.api

import com.edu.classroom.doodle.model.DoodleEvent
import org.json.JSONException

interface BoardGetCallback {
    @Throws(JSONException::class)
    fun onSuccess(result: ArrayList<DoodleEvent>)

    fun onError(throwable: Throwable)
}
