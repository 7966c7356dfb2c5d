/*
 * Each call returns a new default ClassroomRTCSettings, never null here.
 */
package com.edu.classroom.base.settings

public class DefaultClassroomRTCSettings {
    public fun getClassroomRTCSettings(): ClassroomRTCSettings? {
        return ClassroomRTCSettings()
    }
}
