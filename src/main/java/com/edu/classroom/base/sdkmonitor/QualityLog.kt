/*
 * Single shared CommonLog instance, constructed with "room".
 */
package com.edu.classroom.base.sdkmonitor

import com.edu.classroom.base.log.CommonLog

object QualityLog : CommonLog("room")
