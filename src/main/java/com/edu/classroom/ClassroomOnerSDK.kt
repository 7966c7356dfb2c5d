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

    override fun createEngineInstance(context: Context, appId: String?, handler: IClassroomOnerEngineHandler?, env: ClassroomOnerDefines.EnvironmentMode): Any {
        OnerEngine.setEnvironmentMode(
                env.convertToEnvironmentMode()
        )
        onerHandler = handler?.convertToOnerEngineHandler(false)
        // The handler must be converted before create, which takes it as an argument.
        onerEngine = OnerEngine.create(context, appId, onerHandler, null)
        return onerEngine
    }

    override fun isMulti(): Boolean {
        return false
    }

    fun setRemoteVideoStream(roomId: String, userId: String?, streamType: Int): Int {
        return onerEngine.setRemoteVideoStream(userId, streamType)
    }

    // The single-room engine has no separate RTC rooms.
    override fun createRoom(roomId: String, userId: String, token: String): IClassroomRTCRoom? {
        return null
    }

    override fun setClientRole(roomId: String, role: ClassroomOnerDefines.ClientRole): Int {
        return onerEngine.setClientRole(role.convertToClientRole())
    }

    override fun joinRoomWithToken(token: String, roomId: String, userId: String): Int {
        joinedRoomId = roomId
        // The token goes straight to joinChannel, since there is no room object holding one.
        return onerEngine.joinChannel(token)
    }

    override fun leaveChannel(reason: String?): Int {
        onerEngine.leaveChannel()
        joinedRoomId = null
        return 0
    }

    override fun setupRemoteVideo(uid: String, canvas: ClassroomOnerVideoCanvas): Int {
        return onerEngine.setupRemoteVideo(canvas.convertToOnerVideoCanvas())
    }

    fun muteRemoteAudio(roomId: String, userId: String?, mute: Boolean): Int {
        return onerEngine.muteRemoteAudioStream(userId, mute)
    }

    fun muteAllRemoteAudioInRoom(roomId: String, mute: Boolean): Int {
        return onerEngine.muteAllRemoteAudioStreams(mute)
    }

    fun muteRemoteVideo(roomId: String, userId: String?, mute: Boolean): Int {
        return onerEngine.muteRemoteVideoStream(userId, mute)
    }

    fun muteAllRemoteVideoInRoom(roomId: String, mute: Boolean): Int {
        return onerEngine.muteAllRemoteVideoStreams(mute)
    }

    /**
     * Returns 0 without calling the engine; the same holds for unpublish.
     */
    override fun publishStream(streamUrl: String, token: String, enableHASL: Boolean): Int {
        return 0
    }

    override fun unpublishStream(roomId: String): Int {
        return 0
    }

    /** The room joined last, null before a join and after leaving. */
    private var joinedRoomId: String? = null

    override fun destroyRoom(roomId: String): Int {
        return 0
    }

    override fun getConnectionState(): String {
        return if (joinedRoomId != null) "CONNECTED" else "DISCONNECTED"
    }

    override fun isEngineReady(): Boolean {
        return ::onerEngine.isInitialized
    }

    companion object

}
