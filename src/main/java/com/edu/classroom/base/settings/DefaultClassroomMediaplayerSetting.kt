/*
 * Each call returns a new default ClassroomMediaplayerSetting, never null here.
 */
package com.edu.classroom.base.settings

class DefaultClassroomMediaplayerSetting {

  fun getClassroomMediaplayerSetting(): ClassroomMediaplayerSetting? {
    return ClassroomMediaplayerSetting()
  }

}
