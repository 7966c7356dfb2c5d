/*
 * CommonLog singleton tagged "record", used as the log for AIRecordPlayStatusLogger.
 */
package com.edu.classroom.airecord.utils

import com.edu.classroom.base.log.CommonLog

object AIRecordLog : CommonLog("record")
