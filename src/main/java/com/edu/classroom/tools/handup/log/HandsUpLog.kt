package com.edu.classroom.tools.handup.log

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog

/**
 * Every event logs under tag "handsup" with a new empty Bundle as extra, never null.
 */
object HandsUpLog : CommonLog(logTag = "handsup") {

    fun sendHandUpEvent() {
        val bundle = Bundle()
        info(eventName = "hands_up", extra = bundle)
    }

    fun sendHandUpSuccessEvent() {
        val bundle = Bundle()
        info(eventName = "hands_up_success", extra = bundle)
    }

    fun sendHandUpFailedEvent() {
        val bundle = Bundle()
        info(eventName = "hands_up_failed", extra = bundle)
    }
}
