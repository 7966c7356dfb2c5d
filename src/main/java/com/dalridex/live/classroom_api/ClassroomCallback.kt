/*
 * Callback that reports whether entering a classroom succeeded.
 */
package com.dalridex.live.classroom_api

interface ClassroomCallback {
    fun onResult(enterSuccess: Boolean)
}
