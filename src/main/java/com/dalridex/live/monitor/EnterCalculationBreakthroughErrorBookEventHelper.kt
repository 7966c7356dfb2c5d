package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object EnterCalculationBreakthroughErrorBookEventHelper {
    private val className = this::class.java.simpleName

    fun logEnterCalculationBreakthroughErrorBook(
    ) {
        // Sends with one fresh empty JSONObject and no category or metric objects.
        TrackerManagerDelegator.teaTrackEvent("enter_calculation_breakthrough_error_book", JSONObject())
    }

}
