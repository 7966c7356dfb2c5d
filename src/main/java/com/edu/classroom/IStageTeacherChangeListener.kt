/*
 * Callback for teacher stage changes; the info it receives may be null.
 */
package com.edu.classroom

import edu.drariza.stage.TeacherStageInfo

interface IStageTeacherChangeListener {
  fun onTeacherStageChanged(info: TeacherStageInfo?)
}
