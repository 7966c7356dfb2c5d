/*
 * Each call returns a new default ClassroomTTPlayerSettings, never null here.
 */
package com.edu.classroom.base.settings

public class DefaultClassroomTTPlayerSettings {
    public fun getClassroomTTPlayerSettings(): ClassroomTTPlayerSettings? {
        return ClassroomTTPlayerSettings()
    }
}
