/*
 * Turns user-stream and ban events into structured log entries: each function packs its arguments
 * into a Bundle under fixed snake_case keys and hands it to the given CommonLog under a fixed
 * event name. The object keeps no state, so its functions may be called in any order.
 */
package com.edu.aperture

import android.os.Bundle
import com.edu.classroom.MessageTag
import com.edu.classroom.base.log.CommonLog
import com.edu.classroom.rtc.api.UserStream

/**
 * Logs of the merged user stream states kept by [MessageMergeManagerImpl]: each merged message,
 * each ban change, a ban for a user with no state yet, and each state sent to the stream manager.
 */
object ApertureUserStateLogger {

    /**
     * The tag is logged by its enum name, and only the uid and the two has flags are read from the
     * stream.
     */
    fun logUserStateChange(log: CommonLog, roomId: String, tag: MessageTag, userStream: UserStream) {
        log.info("aperture_user_state_change", Bundle().apply {
            putString("room_id", roomId)
            putString("tag", tag.name)
            putString("uid", userStream.uid)
            putBoolean("has_audio", userStream.hasAudio)
            putBoolean("has_video", userStream.hasVideo)
        })
    }

    /**
     * Logs the requested ban pair for one uid. Only the arguments given are recorded, not the
     * user's merged stream state.
     */
    fun logBanStateChange(log: CommonLog, roomId: String, tag: MessageTag, uid: String, banAudio: Boolean, banVideo: Boolean) {
        log.info("aperture_ban_state_change", Bundle().apply {
            putString("room_id", roomId)
            putString("tag", tag.name)
            putString("uid", uid)
            putBoolean("ban_audio", banAudio)
            putBoolean("ban_video", banVideo)
        })
    }

    /**
     * This is the only warning-level entry. The whole state map is flattened with toString into
     * one string value, so the entry grows with the number of users held.
     */
    fun logBanStateFail(
        log: CommonLog,
        userStates: Map<String, Map<String, Any>>,
        roomId: String,
        uid: String,
        tag: MessageTag,
        banAudio: Boolean,
        banVideo: Boolean
    ) {
        log.warn("aperture_ban_state_fail", Bundle().apply {
            putString("room_id", roomId)
            putString("tag", tag.name)
            putString("uid", uid)
            putBoolean("ban_audio", banAudio)
            putBoolean("ban_video", banVideo)
            putString("user_states", userStates.toString())
        })
    }

    /**
     * Unlike the ban-change entry, states and ban flags arrive as Ints and are logged as ints,
     * with no tag.
     */
    fun logUpdateUserState(log: CommonLog, roomId: String, uid: String, audioState: Int, videoState: Int, banAudio: Int, banVideo: Int) {
        log.info("aperture_update_user_state", Bundle().apply {
            putString("room_id", roomId)
            putString("uid", uid)
            putInt("audio_state", audioState)
            putInt("video_state", videoState)
            putInt("ban_audio", banAudio)
            putInt("ban_video", banVideo)
        })
    }
}
