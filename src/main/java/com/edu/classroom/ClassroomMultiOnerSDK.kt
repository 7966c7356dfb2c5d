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
     * Calling any method before initialize throws UninitializedPropertyAccessException.
     */
    override lateinit var onerEngine: OnerEngine

    private var onerHandler: MultiRoomEngineHandler? = null
    private var roomEventHandler: OnerRtcRoomEventHandler? = null
    /**
     * Holds rooms made by createRoom, keyed by roomId. A second createRoom with the same id
     * overwrites the entry.
     */
    private val rooms = HashMap<String, RtcRoom>()

    override fun initialize(context: Context, appId: String?, handler: IClassroomOnerEngineHandler?, env: ClassroomOnerDefines.EnvironmentMode) {
        OnerEngine.setEnvironmentMode(
                convertToEnvironmentMode(env)
        )
        onerHandler = handler?.convertToMultiEngineHandler()
        // The handler is converted first because createMultiEngine takes it at creation.
        onerEngine = OnerEngine.createMultiEngine(context, appId, onerHandler)
        onerEngine.setChannelProfile( OnerDefines.ChannelProfile.CHANNEL_PROFILE_LIVE_BROADCASTING)

        // The cast relies on createMultiEngine returning a MultiRoomEngine.
        roomEventHandler = handler?.convertToOnerRtcRoomEventHandler()
        (onerEngine as MultiRoomEngine).setOnerRtcRoomEventHandler(roomEventHandler)

    }
    override fun isMultiRoom(): Boolean {
        return true
    }

    // Stream type selection is not applied per room here.
    override fun setRemoteVideoStream(roomId: String, userId: String?, streamType: Int): Int {
        return 0
    }

    override fun createRoom(roomId: String?, userId: String?, token: String?): IClassroomRTCRoom? {
        // Returns null if any argument is null. createRtcRoom takes userId before roomId.
        return if (userId == null || roomId == null || token == null) null else (this.onerEngine as MultiRoomEngine).createRtcRoom(userId, roomId, token).let {
            rooms[roomId] = it
            it.convertToIClassroomRTCRoom()
        }
    }

    override fun setClientRole(roomId: String, role: ClassroomOnerDefines.ClientRole?): Int {
        // Every per-room call returns -1 when roomId has no entry, either because it was never
        // created or was already left.
        return rooms[roomId]?.let {
            it.setClientRole(role?.convertToClientRole())
        } ?: -1
    }

    /**
     * The token is not used here; the room already got one in createRoom.
     */
    override fun joinRoom(roomId: String, token: String?): Int {
        return rooms[roomId]?.let {
            it.joinChannel()
        } ?: -1
    }

    /**
     * Leaves, then destroys, then forgets the room. Does nothing for an unknown roomId.
     */
    override fun leaveRoom(roomId: String) {
        rooms[roomId]?.leaveChannel()
        rooms[roomId]?.destroy()
        rooms.remove(roomId)
    }

    override fun setupRemoteCanvas(roomId: String, canvas: ClassroomOnerVideoCanvas?): Int {
        return rooms[roomId]?.let {
            it.setupRemoteVideo(canvas?.convertToOnerVideoCanvas())
        } ?: -1
    }

    override fun muteRemoteAudio(roomId: String, userId: String?, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteRemoteAudioStream(userId, mute)
        } ?: -1
    }

    override fun muteAllRemoteAudioInRoom(roomId: String, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteAllRemoteAudioStreams(mute)
        } ?: -1
    }

    override fun muteRemoteVideo(roomId: String, userId: String?, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteRemoteVideoStream(userId, mute)
        } ?: -1
    }

    override fun muteAllRemoteVideoInRoom(roomId: String, mute: Boolean): Int {
        return rooms[roomId]?.let {
            it.muteAllRemoteVideoStreams(mute)
        } ?: -1
    }

    override fun publish(roomId: String): Int {
        return rooms[roomId]?.let {
            it.publish()
        } ?: -1
    }

    override fun unpublish(roomId: String): Int {
        return rooms[roomId]?.let {
            it.unpublish()
        } ?: -1
    }

}
