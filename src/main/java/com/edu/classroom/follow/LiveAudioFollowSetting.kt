package com.edu.classroom.follow

import com.edu.classroom.follow.api.IAudioFollowSetting
import edu.drariza.common.InteractiveScene

/** Follow-along in a live room: its recordings are reported for the live scene. */
class LiveAudioFollowSetting : IAudioFollowSetting {
    override fun getScene(): InteractiveScene = InteractiveScene.InteractiveSceneLive
}
