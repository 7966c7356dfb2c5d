/*
 * Logging contract passed to DoodleLoggerHost: named events with bundles, error monitoring with an
 * optional throwable, tagged messages, JSON service reports and a time source.
 */
package com.edu.classroom.doodle.out

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

interface IDoodleLogger {
    fun logEvent(event: String, bundle: Bundle)
    fun monitorErrorEvent(event: String, throwable: Throwable? = null, bundle: Bundle? = null)
    fun logMessage(tag: String, message: String)
    @Throws(JSONException::class)
    fun monitorService(commonData: JSONObject? = null, extraData: JSONObject? = null, customData: JSONObject? = null)
    fun currentTime(): Long
}
