/*
 * Lists the five reasons a ClassroomStatus.Close can carry.
 */
package com.edu.classroom.room.module

enum class CloseType {
    Normal,
    ForceClose,
    Fallback,
    KickOut,
    Illegal
}
