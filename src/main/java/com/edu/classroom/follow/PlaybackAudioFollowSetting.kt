package com.edu.classroom.follow

import com.edu.classroom.follow.api.IAudioFollowSetting
import edu.drariza.common.InteractiveScene

/** Follow-along in a playback room: its recordings are reported for the playback scene. */
class PlaybackAudioFollowSetting : IAudioFollowSetting {
    override fun getScene(): InteractiveScene = InteractiveScene.InteractiveScenePlayback
}
