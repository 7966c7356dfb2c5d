/*
 * Drives a multi-room RTC engine and keeps each room it creates in a map keyed by room id.
 * createEngineInstance must run first: it sets the environment mode, builds the engine and
 * installs the converted handlers. createRoom must then register a room before it can be joined,
 * given a role, muted or published, since almost every per-room helper looks its id up and returns
 * -1 when it is absent. leaveRoom leaves, destroys and forgets a room, so later calls on that id
 * fail. The proxy overrides at the end map onto these helpers, and leaveChannel and
 * getConnectionState act on all rooms at once.
 */
package com.edu.classroom

import android.content.Context
import com.edu.classroom.compat.IClassroomOnerEngineHandler
import com.edu.classroom.compat.IClassroomRTCRoom
import com.edu.classroom.compat.IMultiRoomOnerSDKProxy
import com.edu.classroom.compat.oner.ClassroomOnerDefines
import com.edu.classroom.compat.oner.ClassroomOnerVideoCanvas
import com.ss.video.rtc.oner.OnerDefines
import com.ss.video.rtc.oner.OnerEngine
import com.ss.video.rtc.oner.RtcRoom
import com.ss.video.rtc.oner.handler.MultiRoomEngineHandler
import com.ss.video.rtc.oner.handler.OnerRtcRoomEventHandler
import com.ss.video.rtc.oner.multiengine.MultiRoomEngine

class ClassroomMultiOnerSDK : AbsClassroomOnerSDK(), IMultiRoomOnerSDKProxy {

    /**
     * Set only by createEngineInstance; reading it earlier throws, which isEngineReady checks for.
     */
    override lateinit var onerEngine: OnerEngine

    private var onerHandler: MultiRoomEngineHandler? = null
    private var roomEventHandler: OnerRtcRoomEventHandler? = null
    /**
     * Calling createRoom again with the same id overwrites the stored room without leaving or
     * destroying the earlier one.
     */
    private val rooms = HashMap<String, RtcRoom>()

    /**
     * The environment mode is set before the engine is created. With a null handler, both the
     * engine handler and the room event handler stay null and are passed on as null.
     */
    override fun createEngineInstance(context: Context, appId: String?, handler: IClassroomOnerEngineHandler?, env: ClassroomOnerDefines.EnvironmentMode): Any {
        OnerEngine.setEnvironmentMode(
                env.convertToEnvironmentMode()
        )
        onerHandler = handler?.convertToMultiEngineHandler()
        // createRoom and the room-event setup below cast this engine to MultiRoomEngine.
        onerEngine = OnerEngine.createMultiEngine(context, appId, onerHandler)
        onerEngine.setChannelProfile( OnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING)

        roomEventHandler = handler?.convertToOnerRtcRoomEventHandler()
        (onerEngine as MultiRoomEngine).setOnerRtcRoomEventHandler(roomEventHandler)
        return onerEngine
    }
    override fun isMulti(): Boolean {
        return true
    }

    // Stream type selection is not applied per room here.
    fun setRemoteVideoStream(roomId: String, userId: String?, streamType: Int): Int {
        return 0
    }

    override fun createRoom(roomId: String, userId: String?, token: String?): IClassroomRTCRoom? {
        // Returns null when userId or token is null. Otherwise it creates the room, stores it
        // under roomId, and returns the converted wrapper of that same room.
        return if (userId == null || roomId == null || token == null) null else (this.onerEngine as MultiRoomEngine).createRtcRoom(userId, roomId, token).let {
            rooms[roomId] = it
            it.convertToIClassroomRTCRoom()
        }
    }

    override fun setClientRole(roomId: String, role: ClassroomOnerDefines.ClientRole): Int {
        return rooms[roomId]?.let {
            it.setClientRole(role?.convertToClientRole())
        } ?: -1
    }

    fun joinRoom(roomId: String, token: String?): Int {
        return rooms[roomId]?.let {
            it.joinChannel()
        } ?: -1
    }

    /**
     * An unknown roomId makes all three steps do nothing.
     */
    fun leaveRoom(roomId: String) {
        rooms[roomId]?.leaveChannel()
        rooms[roomId]?.destroy()
        rooms.remove(roomId)
    }

    fun setupRemoteCanvas(roomId: String, canvas: ClassroomOnerVideoCanvas?): Int {
        return rooms[roomId]?.let {
            it.setupRemoteVideo(canvas?.convertToOnerVideoCanvas())
        } ?: -1
    }

    fun muteRemoteAudio(roomId: String, userId: String?, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteRemoteAudioStream(userId, mute)
        } ?: -1
    }

    fun muteAllRemoteAudioInRoom(roomId: String, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteAllRemoteAudioStreams(mute)
        } ?: -1
    }

    fun muteRemoteVideo(roomId: String, userId: String?, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteRemoteVideoStream(userId, mute)
        } ?: -1
    }

    fun muteAllRemoteVideoInRoom(roomId: String, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteAllRemoteVideoStreams(mute)
        } ?: -1
    }

    fun publish(roomId: String): Int {
        return rooms[roomId]?.let {
            it.publish()
        } ?: -1
    }

    fun unpublish(roomId: String): Int {
        return rooms[roomId]?.let {
            it.unpublish()
        } ?: -1
    }

    // The proxy's calls, each on the room it names (the created rooms stand for the engine's channel).
    override fun joinRoomWithToken(token: String?, roomId: String, userId: String?) = joinRoom(roomId, token)

    override fun leaveChannel(reason: String?): Int {
        // The keys are copied first because leaveRoom removes entries; iterating the live key set
        // while removing would throw ConcurrentModificationException.
        rooms.keys.toList().forEach { leaveRoom(it) }
        return 0
    }

    /**
     * uid is not used; the target room is taken from the canvas's channelId.
     */
    override fun setupRemoteVideo(uid: String, canvas: ClassroomOnerVideoCanvas) = setupRemoteCanvas(canvas.channelId ?: "", canvas)

    // As the RTC engines call it: mutes or unmutes the video of user token in room streamUrl.
    override fun publishStream(streamUrl: String, token: String?, enableHASL: Boolean) = muteRemoteVideo(streamUrl, token, enableHASL)

    override fun unpublishStream(roomId: String) = unpublish(roomId)

    override fun destroyRoom(roomId: String): Int {
        leaveRoom(roomId)
        return 0
    }

    /**
     * Any stored room counts as connected, whether or not joinRoom was called on it.
     */
    override fun getConnectionState() = if (rooms.isNotEmpty()) "CONNECTED" else "DISCONNECTED"

    /**
     * True once createEngineInstance has assigned the engine.
     */
    override fun isEngineReady() = ::onerEngine.isInitialized

    // The RTC engines' per-room calls, each on the room it names.
    override fun joinChannel(roomId: String?, uid: String?): Int = if (rooms.containsKey(roomId)) 0 else -1

    /**
     * Leaves, destroys and removes the named room, returning 0; a null or unknown id gives -1.
     */
    override fun setLogFile2(roomId: String?): Int {
        if (roomId == null || !rooms.containsKey(roomId)) return -1
        leaveRoom(roomId)
        return 0
    }

    /**
     * Publishes the local stream in the named room; -1 if no such room is stored.
     */
    override fun sendMessage(roomId: String?): Int = publish(roomId ?: "")

    /**
     * Mutes or unmutes the remote audio of uid in the room, returning -1 for an unknown room.
     */
    override fun joinChannelMuted(roomId: String, uid: String?, muted: Boolean): Int = muteRemoteAudio(roomId, uid, muted)

    /**
     * Goes to setRemoteVideoStream, which returns 0 for any room.
     */
    override fun joinChannelWithUid(roomId: String?, uid: String?, streamType: Int): Int = setRemoteVideoStream(roomId ?: "", uid, streamType)

}
