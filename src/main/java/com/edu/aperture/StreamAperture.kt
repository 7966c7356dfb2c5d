/*
 * Decides, for each RTC room and user, whether the user stream and the peer stream are enabled,
 * and publishes the known streams through LiveData. A user's preference is looked up in priority
 * order: first the whitelist, then the default-room streams (which include the teacher), then the
 * room's own streams. If no entry is found, both streams are enabled. The public mutators run
 * through runOnMain, and they do nothing while the valid-stream flag is off. The RTC callbacks
 * also do nothing in that case. They apply the matching entry on whatever thread the RTC manager
 * calls them.
 */
package com.edu.aperture

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.base.config.ClassroomConfig
import com.edu.classroom.base.utils.SharedPref
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.rtc.api.IRtcManager
import com.edu.classroom.rtc.api.IStreamChangeListener
import com.edu.classroom.rtc.api.UserStream

/**
 * RTC模块适配器
 */
class StreamAperture(rtcManager: IRtcManager) : IValidStreamManager, IStreamChangeListener {

    var rtcManager: IRtcManager = rtcManager
        private set

    private var teacherStream: UserStream? = null
    /**
     * Maps a room id to a map from user id to stream. refreshStream fills it, and getRoomStreams
     * creates each room's inner map on first use.
     */
    private val roomUserStreams = hashMapOf<String, HashMap<String, UserStream>>()
    private val defaultRoomStreams = hashMapOf<String, UserStream>() // 由模块调用加入的流，老师的流也在这里
    /**
     * Whitelist entries apply in every room and override both the default-room streams and the
     * room's own streams.
     */
    private val whiteListStreams = hashMapOf<String, UserStream>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * This flag is read once at construction. In debug builds a shared-preference value overrides
     * the settings default, so changing it later only takes effect on a new instance.
     */
    private val validStreamEnabled: Boolean = if (ClassroomConfig.get().debugConfig.isDebug) {
        SharedPref.get(ClassroomConfig.get().context)
            .getBoolean(
                "rtc_valid_stream_enable",
                ClassroomConfig.get().settings.rtcSettings.validStreamEnabled
            )
    } else {
        ClassroomConfig.get().settings.rtcSettings.validStreamEnabled
    }
    private val mutableStreams = MutableLiveData<HashMap<String, HashMap<String, UserStream>>>()
    /**
     * Observers receive one shared map. Its inner maps are the live room maps, not copies, so
     * later changes can show up before the next notification.
     */
    val streamsLiveData: LiveData<HashMap<String, HashMap<String, UserStream>>> = mutableStreams

    init {
        rtcManager.addStreamChangeListener(this)
        // The init block must follow the property declarations, because Kotlin initializes them in
        // order. Otherwise mutableStreams would still be null here. LiveData's setValue also
        // requires that the constructor runs on the main thread.
        notifyLiveData()
    }

    override fun hasValidStreams(): Boolean {
        return validStreamEnabled
    }

    /**
     * The teacher is also stored in defaultRoomStreams, so that syncRoom, which never reads
     * teacherStream, still finds it. This method does not notify the LiveData.
     */
    override fun updateTeacherStream(roomId: String, stream: UserStream) = runOnMain {
        teacherStream = stream
        ApertureLog.info("updateTeacherStream : $stream")
        rtcManager.setUserStreamEnabled(roomId, stream.userId, !stream.isHighStream)
        rtcManager.setPeerStreamEnabled(roomId, stream.userId, !stream.isSimulcast)
        defaultRoomStreams[stream.userId] = stream
    }

    override fun refreshStream(roomId: String, userStream: UserStream) = runOnMain {
        // After storing the entry, the whole room is synced, because whitelist or default entries
        // may override it.
        getRoomStreams(roomId)[userStream.userId] = userStream
        ApertureLog.info("addUserStream : $roomUserStreams")
        syncRoom(roomId)
        notifyLiveData()
    }

    /**
     * A whitelist change affects every room, so every room the RTC manager reports is re-synced.
     */
    override fun addValidStream(userStream: UserStream) = runOnMain {
        whiteListStreams[userStream.userId] = userStream
        ApertureLog.d("addStreamInWhiteList : $userStream")
        syncAllRooms()
    }

    override fun removeValidStream(uid: String) = runOnMain {
        whiteListStreams.remove(uid)
        ApertureLog.d("removeStreamInWhiteList : $uid")
        syncAllRooms()
    }

    override fun replaceStream(roomId: String, userStream: UserStream) = runOnMain {
        defaultRoomStreams[userStream.userId] = userStream
        ApertureLog.d("addExtStream : $defaultRoomStreams")
        rtcManager.setUserStreamEnabled(roomId, userStream.userId, !userStream.isHighStream)
        rtcManager.setPeerStreamEnabled(roomId, userStream.userId, !userStream.isSimulcast)
        notifyLiveData()
    }

    override fun onStreamTypeChanged(roomId: String, userId: String) {
        if (hasValidStreams() && userId != null) {
            // teacherStream is used only when its userId matches. For example, a whitelisted user
            // with isHighStream true gets setUserStreamEnabled false.
            val stream = teacherStream?.takeIf { it.userId == userId }
                ?: whiteListStreams[userId]
                ?: defaultRoomStreams[userId]
                ?: getRoomStreams(roomId)[userId]
            rtcManager.setUserStreamEnabled(roomId, userId, stream == null || !stream.isHighStream)
            rtcManager.setPeerStreamEnabled(roomId, userId, stream == null || !stream.isSimulcast)
        }
    }

    override fun onStreamRemoved(roomId: String, userId: String) {
        if (hasValidStreams() && userId != null) {
            val stream = teacherStream?.takeIf { it.userId == userId }
                ?: whiteListStreams[userId]
                ?: defaultRoomStreams[userId]
                ?: getRoomStreams(roomId)[userId]
            // This callback only updates the user-stream flag, and onStreamAdded only updates the
            // peer-stream flag.
            rtcManager.setUserStreamEnabled(roomId, userId, stream == null || !stream.isHighStream)
        }
    }

    override fun onStreamsReset() {
    }

    override fun onStreamAdded(roomId: String, userId: String) {
        if (hasValidStreams() && userId != null) {
            val stream = teacherStream?.takeIf { it.userId == userId }
                ?: whiteListStreams[userId]
                ?: defaultRoomStreams[userId]
                ?: getRoomStreams(roomId)[userId]
            rtcManager.setPeerStreamEnabled(roomId, userId, stream == null || !stream.isSimulcast)
        }
    }

    override fun onConnectionLost() {
    }

    private fun syncAllRooms() {
        // Only rooms that the RTC manager reports are visited. Rooms that exist only in
        // roomUserStreams are skipped.
        rtcManager.getAllUserStreams()?.let {
            it.entries.forEach { entry ->
                syncRoom(entry.key)
            }
        }
        notifyLiveData()
    }

    private fun syncRoom(roomId: String) {
        // The first pass covers the users the RTC manager reports in this room. Users with no
        // entry get both streams enabled.
        rtcManager.getUserStreams(roomId)?.let { streams ->
            streams.entries.forEach {
                val stream = whiteListStreams[it.key] ?: defaultRoomStreams[it.key]
                        ?: getRoomStreams(roomId)[it.key]
                if (stream != null) {
                    rtcManager.setUserStreamEnabled(roomId, it.key, !stream.isHighStream)
                    rtcManager.setPeerStreamEnabled(roomId, it.key, !stream.isSimulcast)
                } else {
                    rtcManager.setUserStreamEnabled(roomId, it.key, true)
                    rtcManager.setPeerStreamEnabled(roomId, it.key, true)
                }
            }
        }
        // The second pass covers the locally registered room streams. Whitelist and default
        // entries take precedence. The room's own entry is applied only if the RTC manager does
        // not report that user, because the first pass already handled reported users. Example:
        // RTC reports A and B, A is whitelisted with isHighStream true and isSimulcast false, and
        // the room map holds C. Then A gets user false and peer true, B gets both true, and C gets
        // its own flags.
        getRoomStreams(roomId).values.forEach {
            val stream = whiteListStreams[it.userId] ?: defaultRoomStreams[it.userId]
            if (stream != null) {
                rtcManager.setUserStreamEnabled(roomId, it.userId, !stream.isHighStream)
                rtcManager.setPeerStreamEnabled(roomId, it.userId, !stream.isSimulcast)
            } else if (rtcManager.getUserStreams(roomId)?.get(it.userId) == null) {
                rtcManager.setUserStreamEnabled(roomId, it.userId, !it.isHighStream)
                rtcManager.setPeerStreamEnabled(roomId, it.userId, !it.isSimulcast)
            }
        }
    }

    private fun runOnMain(block: () -> Unit) {
        // While the flag is off the block is dropped, even when the call comes from the main
        // thread.
        if (hasValidStreams().not()) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            // A call made off the main thread returns before the state changes, because the block
            // runs later on the main looper.
            mainHandler.post(MainThreadRunnable(block))
        }
    }

    /**
     * A lookup alone can add an empty room entry, which then appears in the next LiveData value.
     */
    private fun getRoomStreams(roomId: String): HashMap<String, UserStream> =
        roomUserStreams[roomId] ?: hashMapOf<String, UserStream>().also {
            roomUserStreams[roomId] = it
        }

    // 不属于任何房间的流以空字符串为键
    private fun notifyLiveData() {
        if (mutableStreams.value == null) {
            // The first call creates the map. Later calls clear and refill that same instance and
            // assign it again, which still notifies the observers.
            mutableStreams.value = hashMapOf<String, HashMap<String, UserStream>>().apply {
                putAll(roomUserStreams)
                if (defaultRoomStreams.isNotEmpty()) {
                    put("", defaultRoomStreams)
                }
            }
        } else {
            mutableStreams.value = mutableStreams.value?.apply {
                clear()
                putAll(roomUserStreams)
                if (defaultRoomStreams.isNotEmpty()) {
                    put("", defaultRoomStreams)
                }
            }
        }
    }

    private class MainThreadRunnable(private val block: () -> Unit) : Runnable {
        override fun run() {
            block()
        }

    }
}
