/*
 * Drives a single-channel RTC engine. createEngineInstance sets the environment mode and creates
 * the one engine, and every later call goes straight to it. The engine must exist before any other
 * call because onerEngine is lateinit. Room ids passed in are mostly ignored. The only room state
 * is joinedRoomId: joinRoomWithToken sets it, leaveChannel clears it, and getConnectionState,
 * joinChannel and setLogFile2 read it.
 */
package com.edu.classroom

import android.content.Context
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.IClassroomRTCRoom
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.ss.video.rtc.oner.OnerEngine
import com.ss.video.rtc.oner.handler.OnerEngineHandler

class ClassroomOnerSDK : AbsClassroomOnerSDK() {

    override lateinit var onerEngine: OnerEngine

    private var onerHandler: OnerEngineHandler? = null

    override fun createEngineInstance(context: Context, appId: String?, handler: IClassroomOnerEngineHandler?, env: ClassroomOnerDefines.EnvironmentMode): Any {
        OnerEngine.setEnvironmentMode(
                env.convertToEnvironmentMode()
        )
        // With a null handler, null is passed to OnerEngine.create.
        onerHandler = handler?.convertToOnerEngineHandler(false)
        onerEngine = OnerEngine.create(context, appId, onerHandler, null)
        return onerEngine
    }

    override fun isMulti(): Boolean {
        return false
    }

    /**
     * roomId is unused; the stream type applies to userId in the one channel.
     */
    fun setRemoteVideoStream(roomId: String, userId: String?, streamType: Int): Int {
        return onerEngine.setRemoteVideoStream(userId, streamType)
    }

    // The single-room engine has no separate RTC rooms.
    override fun createRoom(roomId: String, userId: String?, token: String?): IClassroomRTCRoom? {
        return null
    }

    override fun setClientRole(roomId: String, role: ClassroomOnerDefines.ClientRole): Int {
        return onerEngine.setClientRole(role.convertToClientRole())
    }

    override fun joinRoomWithToken(token: String?, roomId: String, userId: String?): Int {
        // Recorded before the join result is known, so it holds roomId even when joinChannel
        // returns an error code.
        joinedRoomId = roomId
        return onerEngine.joinChannel(token)
    }

    override fun leaveChannel(reason: String?): Int {
        // The engine's own return value is discarded and reason is unused; this always returns 0.
        onerEngine.leaveChannel()
        joinedRoomId = null
        return 0
    }

    override fun setupRemoteVideo(uid: String, canvas: ClassroomOnerVideoCanvas): Int {
        // uid is unused; the canvas alone tells the engine which view to set up.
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
     * As the RTC engines call it: mutes or unmutes the video of user token in room streamUrl.
     * unpublish returns 0 without calling the engine.
     */
    override fun publishStream(streamUrl: String, token: String?, enableHASL: Boolean): Int {
        return muteRemoteVideo(streamUrl, token, enableHASL)
    }

    override fun unpublishStream(roomId: String): Int {
        return 0
    }

    /** The room joined last, null before a join and after leaving. */
    private var joinedRoomId: String? = null

    /**
     * Nothing to tear down, since createRoom never creates a room here; always 0.
     */
    override fun destroyRoom(roomId: String): Int {
        return 0
    }

    /**
     * Connected means a join was requested and leaveChannel has not run since.
     */
    override fun getConnectionState(): String {
        return if (joinedRoomId != null) "CONNECTED" else "DISCONNECTED"
    }

    override fun isEngineReady(): Boolean {
        return ::onerEngine.isInitialized
    }

    // The RTC engines' per-room calls: the single engine has one channel, the room joined last.
    override fun joinChannel(roomId: String?, uid: String?): Int = if (joinedRoomId != null && joinedRoomId == roomId) 0 else -1

    /**
     * Leaves only when roomId equals the joined room, passing roomId as the reason that
     * leaveChannel ignores, so a match returns 0 and anything else returns -1.
     */
    override fun setLogFile2(roomId: String?): Int = if (joinedRoomId != null && joinedRoomId == roomId) leaveChannel(roomId) else -1

    // The single engine publishes with the broadcaster role (setClientRole); nothing more to send.
    override fun sendMessage(roomId: String?): Int = 0

    /**
     * roomId is unused; mutes or unmutes uid's remote audio in the single channel.
     */
    override fun joinChannelMuted(roomId: String, uid: String?, muted: Boolean): Int = muteRemoteAudio(roomId, uid, muted)

    /**
     * The room id does not pick a room; the stream type applies to uid in the one channel.
     */
    override fun joinChannelWithUid(roomId: String?, uid: String?, streamType: Int): Int = setRemoteVideoStream(roomId ?: "", uid, streamType)

    companion object

}
