package com.edu.classroom.board

import android.os.Bundle
import com.edu.classroom.base.ntp.RealTime
import com.edu.classroom.base.sdkmonitor.ESDKMonitor
import com.edu.classroom.doodle.out.IDoodleLogger
import org.json.JSONObject

/**
 * The doodle's log and monitor calls go to the classroom's board log and monitor; its clock is the
 * classroom's server-synced time.
 */
class DoodleLoggerImpl : IDoodleLogger {

    override fun logEvent(event: String, bundle: Bundle) {
        BoardLog.info(event, bundle)
    }

    override fun monitorErrorEvent(event: String, throwable: Throwable?, bundle: Bundle?) {
        BoardLog.error(event, throwable, bundle)
    }

    override fun logMessage(tag: String, message: String) {
        BoardLog.debug("$tag: $message")
    }

    override fun monitorService(commonData: JSONObject?, extraData: JSONObject?, customData: JSONObject?) {
        ESDKMonitor.sendMonitor("classroom_board_service", 0, extraData, customData ?: commonData)
    }

    override fun currentTime(): Long = RealTime.currentTimeMillis()
}
