package com.edu.classroom.log

import com.edu.classroom.base.log.CommonLog

/**
 * All aperture events go through this CommonLog created with aperture.
 */
object ApertureLog : CommonLog("aperture")
