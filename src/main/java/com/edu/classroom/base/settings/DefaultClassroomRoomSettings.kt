/*
 * Each call returns a new default RoomSetting, never null here.
 */
package com.edu.classroom.base.settings

public class DefaultClassroomRoomSettings {
    public fun getRoomSetting(): RoomSetting? {
        return RoomSetting()
    }
}
