/*
 * Sends the click_homepage_get_course tracking event with an empty property object and no per-call
 * data.
 */
package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object GetTrialEventHelper {
    private val simpleName = GetTrialEventHelper::class.java.simpleName

    fun logClickHomepageGetCourse(
    ) {
        TrackerManagerDelegator.teaTrackEvent("click_homepage_get_course", JSONObject())
    }
}
