/*
 * A single CommonLog instance named rtc, which RtcEventLog writes through.
 */
package com.edu.classroom.rtc.api

import com.edu.classroom.base.log.CommonLog

object RtcLog : CommonLog("rtc")
