/*
 * Reports a video playback failure as the "dev_video_play_error" event. Up to five non-null values
 * (error, internalCode, tag, resUri, resourceType) are added to the data object, and then the
 * data, category and meta objects go to TrackerManagerDelegator.
 */
package com.dalridex.live.monitor

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object DevVideoPlayErrorEventHelper {

    private val className = this::class.java.simpleName

    fun logDevVideoPlayError(
        error: Int? = null,
        internalCode: Int? = null,
        tag: String? = null,
        resUri: String? = null,
        resourceType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // All puts share one try, so a JSONException skips the keys after the failing one. The
        // event below is still sent with the keys already added.
        try {
            if (error != null) {
                params.put("error", error)
            }
            if (internalCode != null) {
                params.put("internalCode", internalCode)
            }
            if (tag != null) {
                params.put("tag", tag)
            }
            if (resUri != null) {
                params.put("resUri", resUri)
            }
            if (resourceType != null) {
                params.put("resourceType", resourceType)
            }


        } catch (error: JSONException) {
            Log.e("TAG", "error in $className logDevVideoPlayError ${error.localizedMessage}")

        }

        TrackerManagerDelegator.trackEventWithDefaults(
            event = "dev_video_play_error",
            eventData = params,
            eventCat = paramsCat,
            eventMeta = paramsMet
        )

    }
}
