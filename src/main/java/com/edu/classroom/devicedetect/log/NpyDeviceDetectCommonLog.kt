/*
 * A single shared logger object that passes the tag "devicedetect" to ClassroomLogger.
 */
package com.edu.classroom.devicedetect.log

import com.edu.room.base.feedback.ClassroomLogger

object NpyDeviceDetectCommonLog : ClassroomLogger("devicedetect")
