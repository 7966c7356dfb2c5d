/*
 * Logs hand-up events as info entries under the "handsup" tag of a shared CommonLog singleton.
 */
package com.edu.classroom.tools.handup.log

import android.os.Bundle
import com.edu.classroom.base.log.CommonLog

object HandsUpLog : CommonLog(tag = "handsup") {

    /**
     * Each event passes an empty Bundle, so only the message string tells the three events apart.
     */
    fun sendHandUpEvent() {
        val bundle = Bundle()
        info(msg = "hands_up", bundle = bundle)
    }

    fun sendHandUpSuccessEvent() {
        val bundle = Bundle()
        info(msg = "hands_up_success", bundle = bundle)
    }

    fun sendHandUpFailedEvent() {
        val bundle = Bundle()
        info(msg = "hands_up_failed", bundle = bundle)
    }
}
