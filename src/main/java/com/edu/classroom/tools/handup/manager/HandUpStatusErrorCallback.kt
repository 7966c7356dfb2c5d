/*
 * Logs a failed hand-up status query and prints its stack trace; a null error is only logged.
 */
package com.edu.classroom.tools.handup.manager

import com.edu.classroom.tools.handup.log.HandsUpLog

internal object HandUpStatusErrorCallback : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        HandsUpLog.info("get_hand_up_status error ${error?.message}")
        error?.printStackTrace()
    }
}
