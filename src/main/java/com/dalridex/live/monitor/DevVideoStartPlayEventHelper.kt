/*
 * Sends the "dev_video_start_play" event, adding the optional tag to the data object and passing
 * the category and meta objects through unchanged.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevVideoStartPlayEventHelper {

    private val className = this::class.java.simpleName

    /**
     * With tag = "main" and no other arguments, the data sent is {"tag":"main"} and both other
     * objects are empty; a null tag sends an empty data object.
     */
    fun logDevVideoStartPlay(
        tag: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (tag != null) {
                params.put("tag", tag)
            }


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logDevVideoStartPlay ${error.localizedMessage}")

        }

        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_video_start_play",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )

    }
}
