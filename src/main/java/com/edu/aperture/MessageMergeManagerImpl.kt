/*
 * Merges stream reports from several message sources into one audio/video state per user in each
 * room. Each MessageTag owns one bit, and a user's audio and video are bitmasks of the sources
 * that report them present. Ban flags are kept as separate per-source masks. notifyUserState
 * combines the two kinds of mask into a UserStream and passes it to the stream manager. A merge
 * refreshes the stream only when a mask turns empty or non-empty, or when the user is new.
 */
package com.edu.aperture

import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.MessageTag
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.rtc.api.UserStream

class MessageMergeManagerImpl constructor(
    private val streamManager: IValidStreamManager
) : IMessageMergeManager {

    /**
     * Each tag has its own power-of-two bit, so one mask can record several sources at once;
     * ROTATE and LINK_MIC both reporting audio give 1 or 2 = 3.
     */
    private val rotateBit = 1
    private val linkMicBit = 2
    private val miniGroupBit = 4
    private val privacyBit = 8
    private val customBit = 16

    private val userStates = HashMap<String, MutableMap<String, MessageUserState>>()
    /**
     * Ban masks are kept apart from userStates so a ban can be recorded before any stream report
     * exists for that user.
     */
    private val banStates = HashMap<String, MutableMap<String, BanState>>()

    /**
     * An empty list returns at once; otherwise each stream is merged in list order and may send
     * its own refresh.
     */
    override fun mergeMessages(roomId: String, tag: MessageTag, userStreamList: List<UserStream>) {
        if (userStreamList.isEmpty()) {
            return
        }
        userStreamList.forEach {
            mergeMessage(roomId, tag, it)
        }
    }

    /**
     * The first report for a room or uid creates state from this tag alone and always notifies,
     * even if both flags are false.
     */
    override fun mergeMessage(roomId: String, tag: MessageTag, userStream: UserStream) {
        if (!userStates.containsKey(roomId)) {
            val userStateMap = HashMap<String, MessageUserState>()
            val userState = createUserState(roomId, tag, userStream)
            userStateMap[userStream.uid] = userState
            userStates[roomId] = userStateMap
            notifyUserState(userState)
            return
        }
        if (userStates[roomId]?.containsKey(userStream.uid) == false) {
            val userState = createUserState(roomId, tag, userStream)
            userStates[roomId]?.put(userStream.uid, userState)
            notifyUserState(userState)
            return
        }

        val userState = userStates[roomId]?.get(userStream.uid) ?: createUserState(roomId, tag, userStream)
        var shouldUpdate = false
        // Only changes between zero and non-zero notify: audioState 2 plus ROTATE audio becomes 3,
        // with no refresh; clearing LINK_MIC gives 1, still no refresh; clearing ROTATE gives 0,
        // and then it refreshes.
        val bit = tag.toBit()
        val previousAudioIsEmptyState = userState.audioState == 0
        userState.audioState = if (userStream.hasAudio) userState.audioState.bitOr(bit) else userState.audioState.bitClear(bit)
        if (previousAudioIsEmptyState != (userState.audioState == 0)) {
            shouldUpdate = true
        }
        val previousVideoIsEmptyState = userState.videoState == 0
        userState.videoState = if (userStream.hasVideo) bit.bitOr(userState.videoState) else userState.videoState.bitClear(bit)
        if (previousVideoIsEmptyState != (userState.videoState == 0)) {
            shouldUpdate = true
        }
        ApertureUserStateLogger.logUserStateChange(ApertureLog, roomId, tag, userStream)
        if (shouldUpdate) {
            notifyUserState(userState)
        }
    }

    /**
     * Missing ban entries start at 0, and the tag's bit is set or cleared in each mask. If the
     * user has no stream state yet, the ban is stored and takes effect on that user's next notify.
     */
    override fun mergeMessageWithFlags(roomId: String, tag: MessageTag, uid: String, banAudio: Boolean, banVideo: Boolean) {
        // 更新ban状态
        val oldAudio = banStates[roomId]?.get(uid)?.banAudio ?: 0
        val oldVideo = banStates[roomId]?.get(uid)?.banVideo ?: 0
        val newAudioState = if (banAudio) oldAudio.bitOr(tag.toBit()) else oldAudio.bitClear(tag.toBit())
        val newVideoState = if (banVideo) oldVideo.bitOr(tag.toBit()) else oldVideo.bitClear(tag.toBit())
        if (!banStates.containsKey(roomId)) {
            banStates[roomId] = hashMapOf()
        }
        banStates[roomId]?.put(uid, BanState(roomId, uid, newAudioState, newVideoState))
        ApertureUserStateLogger.logBanStateChange(ApertureLog, roomId, tag, uid, banAudio, banVideo)
        val userState = userStates[roomId]?.get(uid)
        if (userState == null) {
            ApertureUserStateLogger.logBanStateFail(ApertureLog, userStates, roomId, uid, tag, banAudio, banVideo)
            return
        }
        // 通知更新
        notifyUserState(userState)
    }

    /**
     * Audio is reported only if some source reports it and no source bans it; audioState 4 with
     * banAudio 8 gives hasAudio false.
     */
    private fun notifyUserState(userState: MessageUserState) {
        val banState = banStates[userState.roomId]?.get(userState.uid)
        val banAudio = (banState?.banAudio ?: 0) != 0
        val banVideo = (banState?.banVideo ?: 0) != 0
        ApertureLog.info("updateUserStreamByState userState : ${userState}, banAudio : $banAudio, banVideo : $banVideo")
        ApertureUserStateLogger.logUpdateUserState(ApertureLog, userState.roomId, userState.uid, userState.audioState, userState.videoState, banState?.banAudio ?: 0, banState?.banVideo ?: 0)
        val userStream = UserStream(
            uid = userState.uid,
            hasAudio = userState.audioState != 0 && !banAudio,
            hasVideo = userState.videoState != 0 && !banVideo
        )
        streamManager.refreshStream(userState.roomId, userStream)
    }

    /**
     * This is a when expression, so it must cover every MessageTag constant; a new constant will
     * not compile until it is mapped to a bit.
     */
    private fun MessageTag.toBit() = when (this) {
        MessageTag.ROTATE -> rotateBit
        MessageTag.LINK_MIC -> linkMicBit
        MessageTag.MINI_GROUP -> miniGroupBit
        MessageTag.PRIVACY -> privacyBit
        MessageTag.CUSTOM -> customBit
    }

    private fun createUserState(roomId: String, tag: MessageTag, userStream: UserStream): MessageUserState {
        return MessageUserState(
            roomId = roomId,
            uid = userStream.uid,
            audioState = if (userStream.hasAudio) tag.toBit() else 0,
            videoState = if (userStream.hasVideo) tag.toBit() else 0
        )
    }

    /**
     * Removes only the given bits and leaves the rest: 3.bitClear(2) = 1.
     */
    private fun Int.bitClear(bits: Int): Int = this and bits.inv()
    private fun Int.bitOr(bits: Int): Int = this or bits

    /**
     * Each ban update replaces the whole entry; MessageUserState, by contrast, is changed in place
     * inside userStates.
     */
    data class BanState(
        val roomId: String,
        val uid: String,
        val banAudio: Int,
        val banVideo: Int
    )

    data class MessageUserState(
        val roomId: String,
        val uid: String,
        var audioState: Int,
        var videoState: Int
    )
}
