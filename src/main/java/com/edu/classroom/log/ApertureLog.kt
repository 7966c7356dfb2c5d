package com.edu.classroom.log

import com.edu.classroom.base.log.CommonLog

/**
 * All aperture events go through this CommonLog created with aperture.
 */
object ApertureLog : CommonLog("aperture") {
    /** This log, under the name some callers read it by. */
    val instance: ApertureLog
        get() = this
}
