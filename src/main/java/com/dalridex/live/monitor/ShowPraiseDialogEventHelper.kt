/*
 * Sends the popup_good_reputation tracking event with an empty property object and no data from
 * the caller.
 */
package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object ShowPraiseDialogEventHelper {
    private val simpleName = ShowPraiseDialogEventHelper::class.java.simpleName

    fun logPopupGoodReputation(
    ) {
        TrackerManagerDelegator.teaTrackEvent("popup_good_reputation", JSONObject())
    }
}
