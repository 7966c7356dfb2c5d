/*
 * Logger singleton that passes two fixed tags to CommonLog.
 */
package com.edu.classroom.wschannel

import com.edu.classroom.base.log.CommonLog

object WsChannelLog : CommonLog("classroom_wschannel", "wschannel_log")
