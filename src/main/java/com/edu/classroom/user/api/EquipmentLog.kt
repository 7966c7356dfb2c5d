/*
 * Defines EquipmentLog, a singleton CommonLog created with the tag "equipment", which
 * EquipmentEventLog uses to write its events.
 */
package com.edu.classroom.user.api

import com.edu.classroom.base.log.CommonLog

object EquipmentLog : CommonLog("equipment")
