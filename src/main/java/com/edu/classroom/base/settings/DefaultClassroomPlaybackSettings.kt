/*
 * Each call returns a new default PlaybackSetting, never null here.
 */
package com.edu.classroom.base.settings

public class DefaultClassroomPlaybackSettings {
    public fun getPlaybackSetting(): PlaybackSetting? {
        return PlaybackSetting()
    }
}
