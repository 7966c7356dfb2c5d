package com.edu.classroom.playback

import io.reactivex.Completable

/**
 * Drives the playback's synchronised players: the teacher's video and the students' (link-mic)
 * videos that follow it on the teacher's timeline.
 */
interface SyncPlayerController : ISyncPlayStatusManager {

    fun addPlayStatusListener(statusListener: IPlayStatusListener)

    fun removePlayStatusListener(statusListener: IPlayStatusListener)

    override fun addListener(listener: IPlayStatusListener) = addPlayStatusListener(listener)

    override fun removeListener(listener: IPlayStatusListener) = removePlayStatusListener(listener)

    /**
     * Sets up the teacher's video (prepared from [enterRoomTime], ms) and the students' and
     * extension videos; completes once the teacher's video is prepared.
     */
    fun init(teacherVideoInfo: EduVideoInfo,
             studentVideoInfos: List<EduVideoInfo>,
             extVideoInfos: List<EduVideoInfo>,
             enterRoomTime: Int): Completable?

    fun prepare(teacherVideoInfo: EduVideoInfo,
                studentVideoInfos: List<EduVideoInfo>,
                extVideoInfos: List<EduVideoInfo>,
                startPlayTime: Int): Completable? =
            init(teacherVideoInfo, studentVideoInfos, extVideoInfos, startPlayTime)

    fun start()

    fun pause()

    fun resume() = start()

    fun release()

    fun setStartTime(enterRoomTime: Int)

    fun seek(seekTime: Int)

    fun seekTo(position: Int) = seek(position)

    fun setPlaySpeed(speed: Float)

    fun setTeacherMuted(mute: Boolean)

    fun setStudentMuted(uid: String, muted: Boolean, tag: IPlaybackVideoProvider.VideoTag?)

    fun setStreamMuted(uid: String, muted: Boolean, tag: IPlaybackVideoProvider.VideoTag?) =
            setStudentMuted(uid, muted, tag)
}
