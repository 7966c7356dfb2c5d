package com.edu.classroom.compat

import com.edu.classroom.compat.oner.ClassroomOnerAudioFrame

/** Receives the engine's audio frames: recorded, mixed and played back (null when none). */
interface IClassroomOnerAudioFrameObserver {
    fun onRecordAudioFrame(audioFrame: ClassroomOnerAudioFrame?)

    fun onMixedAudioFrame(audioFrame: ClassroomOnerAudioFrame?)

    fun onPlaybackAudioFrame(audioFrame: ClassroomOnerAudioFrame?)
}
