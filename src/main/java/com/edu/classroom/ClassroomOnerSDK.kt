package com.edu.classroom

import android.content.Context
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.IClassroomRTCRoom
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.ss.video.rtc.oner.OnerEngine
import com.ss.video.rtc.oner.handler.OnerEngineHandler

/**
 * Uses one engine for everything, so roomId is ignored by every method.
 */
class ClassroomOnerSDK : AbsClassroomOnerSDK() {

    /**
     * Calling any method before initialize throws UninitializedPropertyAccessException.
     */
    override lateinit var onerEngine: OnerEngine

    private var onerHandler: OnerEngineHandler? = null

    override fun initialize(context: Context, appId: String?, handler: IClassroomOnerEngineHandler?, env: ClassroomOnerDefines.EnvironmentMode) {
        OnerEngine.setEnvironmentMode(
                convertToEnvironmentMode(env)
        )
        onerHandler = handler?.convertToOnerEngineHandler(false)
        // The handler must be converted before create, which takes it as an argument.
        onerEngine = OnerEngine.create(context, appId, onerHandler, null)
    }

    override fun isMultiRoom(): Boolean {
        return false
    }

    override fun setRemoteVideoStream(roomId: String, userId: String?, streamType: Int): Int {
        return onerEngine.setRemoteVideoStream(userId, streamType)
    }

    // The single-room engine has no separate RTC rooms.
    override fun createRoom(roomId: String?, userId: String?, token: String?): IClassroomRTCRoom? {
        return null
    }

    override fun setClientRole(roomId: String, role: ClassroomOnerDefines.ClientRole?): Int {
        return onerEngine.setClientRole(role?.convertToClientRole())
    }

    override fun joinRoom(roomId: String, token: String?): Int {
        // The token goes straight to joinChannel, since there is no room object holding one.
        return onerEngine.joinChannel(token)
    }

    override fun leaveRoom(roomId: String) {
        onerEngine.leaveChannel()
    }

    override fun setupRemoteCanvas(roomId: String, canvas: ClassroomOnerVideoCanvas?): Int {
        return onerEngine.setupRemoteVideo(canvas?.convertToOnerVideoCanvas())
    }

    override fun muteRemoteAudio(roomId: String, userId: String?, mute: Boolean): Int {
        return onerEngine.muteRemoteAudioStream(userId, mute)
    }

    override fun muteAllRemoteAudioInRoom(roomId: String, mute: Boolean): Int {
        return onerEngine.muteAllRemoteAudioStreams(mute)
    }

    override fun muteRemoteVideo(roomId: String, userId: String?, mute: Boolean): Int {
        return onerEngine.muteRemoteVideoStream(userId, mute)
    }

    override fun muteAllRemoteVideoInRoom(roomId: String, mute: Boolean): Int {
        return onerEngine.muteAllRemoteVideoStreams(mute)
    }

    /**
     * Returns 0 without calling the engine; the same holds for unpublish.
     */
    override fun publish(roomId: String): Int {
        return 0
    }

    override fun unpublish(roomId: String): Int {
        return 0
    }

    companion object

}
