/*
 * Applies private-chat stream changes in a live room. The teacher's stream is refreshed directly
 * through the valid-stream manager. Every other uid's change goes through the message merge
 * manager under the PRIVACY tag. Each call is logged before it is applied.
 */
package com.edu.aperture.private_chat.injection

import com.edu.aperture.private_chat.dispatcher.PrivateChatFeed
import com.edu.aperture.private_chat.logBanAudio
import com.edu.aperture.private_chat.logMuteAudio
import com.edu.classroom.IMessageMergeManager
import com.edu.classroom.IValidStreamManager
import com.edu.classroom.MessageTag
import com.edu.classroom.base.di.ClassroomScope
import com.edu.classroom.log.ApertureLog
import com.edu.classroom.room.RoomManager
import com.edu.classroom.rtc.api.UserStream
import com.edu.classroom.texture_manager.VideoTextureManager
import com.edu.classroom.user.api.IUserInfoManager

@ClassroomScope
class ValidStreamPrivateChatProvider(
    private val roomId: String,
    private val validStreamManager: IValidStreamManager,
    roomManager: RoomManager,
    userInfoManager: IUserInfoManager,
    dispatcher: PrivateChatFeed,
    private val messageMergeManager: IMessageMergeManager,
    videoTextureManager: VideoTextureManager
) : BasePrivateChatProvider(roomManager, userInfoManager, dispatcher, videoTextureManager) {

    /**
     * open true yields UserStream(uid, true, true). The log records the inverse of open as the
     * mute flag.
     */
    override fun setStreamOpen(uid: String, open: Boolean) {
        ApertureLog.logMuteAudio(roomId, uid, !open)
        if (isTeacher(uid)) {
            validStreamManager.refreshStream(roomId, UserStream(uid, open, true))
        } else {
            messageMergeManager.mergeMessage(roomId, MessageTag.PRIVACY, UserStream(uid, open, true))
        }
    }

    /**
     * closed is inverted for the teacher's UserStream, so closed true refreshes it with false.
     * Students get closed as a flag through mergeMessageWithFlags, with a trailing false.
     */
    override fun setStreamClosed(uid: String, closed: Boolean) {
        ApertureLog.logBanAudio(roomId, uid, closed)
        if (isTeacher(uid)) {
            validStreamManager.refreshStream(roomId, UserStream(uid, !closed, true))
        } else {
            messageMergeManager.mergeMessageWithFlags(roomId, MessageTag.PRIVACY, uid, closed, false)
        }
    }

}
