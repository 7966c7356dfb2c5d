/*
 * Text details for ClassroomStatus.Close: a tip and an extra string.
 */
package com.edu.classroom.room.module

data class CloseInfo(val tips: String, val extra: String)
