/*
 * Room-lifecycle-aware rotation manager that accepts listeners for stage teacher changes and
 * rotating user changes, and can stop rotating.
 */
package com.edu.classroom

import com.edu.classroom.room.RoomLifecycleListener

interface IRotateApertureFsmManager : RoomLifecycleListener {

  fun addStageTeacherChangeListener(listener: IStageTeacherChangeListener)

  fun addRotateUsersChangeListener(listener: IRotateUsersChangeListener)


  fun stopRotate()
}
