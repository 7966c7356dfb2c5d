package com.dalridex.live.monitor

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

/**
 * Entering the calculation breakthrough record (the list of past challenges).
 */
class BreakthroughRecordLogger private constructor() {
    companion object {
        val instance: BreakthroughRecordLogger by lazy { BreakthroughRecordLogger() }
    }

    fun logBreakthroughRecord() {
        TrackerManagerDelegator.teaTrackEvent("enter_calculation_breakthrough_record", JSONObject())
    }
}
